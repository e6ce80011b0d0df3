/*
 * Binds the notification settings screen: six clickable rows, each showing a value text, under an
 * included settings header. A ContextHolder view model (variable 73, bit 0x2) supplies the Context
 * that turns stored preferences into enabled, disabled or formatted texts. A NotificationSettings
 * screen (variable 50, bit 0x4) handles row clicks. onValueSelected maps the row id to a
 * FlexibleDialogFragment intent for a presenter handler class and starts it for a result, while
 * v(), t() and F() also reach into the header binding.
 */
package app.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.q_2;
import androidx.fragment.app.x;
import androidx.lifecycle.LifecycleOwner;

import api.client.SettingsHelper;
import app.di.AppContainer;
import app.format.DurationFormatter;
import app.maps.MapSupport;
import app.model.IconHeaderItem;
import app.text.IntParser;
import app.time.ColorUtils;
import app.ui2.ContextHolder;
import app.util.AppUtils;
import androidx.databinding.ViewDataBinding.IncludedLayouts;
import ui.debug.IntListener;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.datepicker.h0_2;
import com.sybemex.jiffy.NotificationSettings;
import com.sybemex.jiffy.data.entity.PreferenceName;
import com.sybemex.jiffy.fragments.dialogs.EndOfDayNotificationDialogPresenterHandler;
import com.sybemex.jiffy.fragments.dialogs.FlexibleDialogFragment;
import com.sybemex.jiffy.fragments.dialogs.LongBreakNotificationDialogPresenterHandler;
import com.sybemex.jiffy.fragments.dialogs.LongRunningNotificationDialogPresenterHandler;
import com.sybemex.jiffy.fragments.dialogs.LunchNotificationDialogPresenterHandler;
import com.sybemex.jiffy.fragments.dialogs.PausedNotificationDialogPresenterHandler;
import com.sybemex.jiffy.fragments.dialogs.StartOfDayNotificationDialogPresenterHandler;

public final class NotificationSettingsFragmentBinding extends NotificationSettingsBinding implements IntListener {

    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;

    /**
     * Binding of the included settings_header layout; l() feeds it the IconHeaderItem, and several
     * lifecycle calls are forwarded to it.
     */
    @NonNull
    public final ItemActionBinding header;
    @NonNull
    public final TextView midWorkDayPauseDurationValue;
    @NonNull
    public final TextView midWorkDayPauseValue;
    @NonNull
    public final TextView pausedNotificationValue;
    @NonNull
    public final TextView startOfDayValue;
    @NonNull
    public final TextView entryRunningValue;
    @NonNull
    public final TextView endOfDayValue;
    public final h0_2 longBreakClickListener;
    public final h0_2 endOfDayClickListener;
    public final h0_2 startOfDayClickListener;
    public final h0_2 lunchClickListener;
    public final h0_2 longRunningClickListener;
    public final h0_2 pausedClickListener;
    public long dirtyFlags;

    static {
        // Sized for the same 19 slots the constructor passes to q_2.z; slot 1 lists the
        // settings_header layout against slot 14, which the private constructor casts to
        // ItemActionBinding.
        INCLUDES = new IncludedLayouts(19);
        INCLUDES.M(1, new String[] {"settings_header"}, new int[] {14},
                new int[] {com.sybemex.jiffy.R.layout.settings_header});
        // Views looked up by id take slots 15 to 18, after slots 0 to 14, which hold the root,
        // rows, value texts and header.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(com.sybemex.jiffy.R.id.appBarLayout, 15);
        VIEWS_WITH_IDS.put(com.sybemex.jiffy.R.id.toolbar, 16);
        VIEWS_WITH_IDS.put(com.sybemex.jiffy.R.id.scroller, 17);
        VIEWS_WITH_IDS.put(com.sybemex.jiffy.R.id.settingsAccount, 18);
    }

    public NotificationSettingsFragmentBinding(@NonNull final View view) {
        this(view, q_2.z(view, 19, INCLUDES, VIEWS_WITH_IDS));
    }

    private NotificationSettingsFragmentBinding(@NonNull final View view, @NonNull final Object[] bindings) {
        super(null, view, (AppBarLayout) bindings[15], (NestedScrollView) bindings[17], (LinearLayout) bindings[4],
                (LinearLayout) bindings[8], (LinearLayout) bindings[6], (LinearLayout) bindings[12],
                (LinearLayout) bindings[10], (LinearLayout) bindings[2], (Toolbar) bindings[16]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        // Slot 14 holds the included layout's binding object rather than a view, hence the
        // ItemActionBinding cast.
        this.header = (ItemActionBinding) bindings[14];
        if (this.header != null) {
            this.header.mContainingBinding = this;
        }
        // Value texts sit in the odd slots 3 to 13, each right after its row LinearLayout, which
        // the super constructor receives from the even slots 2 to 12.
        this.midWorkDayPauseDurationValue = (TextView) bindings[11];
        this.midWorkDayPauseDurationValue.setTag(null);
        this.midWorkDayPauseValue = (TextView) bindings[13];
        this.midWorkDayPauseValue.setTag(null);
        this.pausedNotificationValue = (TextView) bindings[3];
        this.pausedNotificationValue.setTag(null);
        this.startOfDayValue = (TextView) bindings[5];
        this.startOfDayValue.setTag(null);
        this.entryRunningValue = (TextView) bindings[7];
        this.entryRunningValue.setTag(null);
        this.endOfDayValue = (TextView) bindings[9];
        this.endOfDayValue.setTag(null);
        this.layoutOne.setTag(null);
        this.layoutTwo.setTag(null);
        this.layoutThree.setTag(null);
        this.layoutFour.setTag(null);
        this.layoutFive.setTag(null);
        this.layoutSix.setTag(null);
        view.setTag(com.sybemex.jiffy.R.id.dataBinding, this);
        // Each listener is built with this binding and one of the ids 1 to 6 that onValueSelected
        // switches on; l() attaches them only on the first bind.
        this.longBreakClickListener = new h0_2(6, 1, this);
        this.endOfDayClickListener = new h0_2(4, 1, this);
        this.startOfDayClickListener = new h0_2(2, 1, this);
        this.lunchClickListener = new h0_2(5, 1, this);
        this.longRunningClickListener = new h0_2(3, 1, this);
        this.pausedClickListener = new h0_2(1, 1, this);
        // Runs after the listeners exist because the 0x8 bit it sets is what makes l() attach them
        // to the rows.
        this.v();
    }

    @Override
    public final boolean A(final int localFieldId, final int fieldId, final Object object) {
        // Only observer slot 0 is watched: the IconHeaderItem that l() passes to I(0, ...). A
        // field-0 change there sets bit 0x1, which makes l() hand the header item to the header
        // binding again.
        switch (localFieldId) {
            case 0:
                return this.onChangeHeader((IconHeaderItem)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeHeader(final IconHeaderItem iconHeaderItem, final int n) {
        switch (n) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void F(@Nullable final LifecycleOwner lifecycleOwner) {
        // Passes the same lifecycle owner to the included header binding after the super call.
        super.F(lifecycleOwner);
        this.header.F(lifecycleOwner);
    }

    @Override
    public final boolean G(final int n, @Nullable final Object o) {
        boolean b = true;
        switch (n) {
            // Each accepted id goes through its setter, which also sets the dirty bit and calls
            // notifyPropertyChanged; other ids return false.
            case 73:
                this.setViewModel((ContextHolder)o);
                break;
            case 50:
                this.setSettings((NotificationSettings)o);
                break;
            default:
                b = false;
        }
        return b;
    }

    @Override
    public final void setSettings(@Nullable final NotificationSettings settings) {
        this.settings = settings;
        synchronized (this) {
            // No mask in l() includes bit 0x4, because onValueSelected reads this.settings when a
            // row is clicked, so a new screen takes effect on the next click without rebinding.
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(50);
        super.D();
    }

    @Override
    public final void setViewModel(@Nullable final ContextHolder viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 makes l() recompute the six value texts and rebuild the header item from the
            // new view model.
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(73);
        super.D();
    }

    @Override
    public final void onValueSelected(final int n) {
        final x settings;
        // Row ids map to handler classes and request codes as follows: 1 paused with 2, 2 start of
        // day with 1, 3 long running with 3, 4 end of day with 4, 5 lunch with 6 and 6 long break
        // with 5. With no settings screen set, a click does nothing.
        switch (n) {
            case 6: {
                settings = this.settings;
                if (settings != null) {
                    settings.startActivityForResult(FlexibleDialogFragment.createIntent(settings.o0(), LongBreakNotificationDialogPresenterHandler.class), 5);
                    break;
                }
                break;
            }
            case 5: {
                settings = this.settings;
                if (settings != null) {
                    settings.startActivityForResult(FlexibleDialogFragment.createIntent(settings.o0(), LunchNotificationDialogPresenterHandler.class), 6);
                    break;
                }
                break;
            }
            case 4: {
                settings = this.settings;
                if (settings != null) {
                    settings.startActivityForResult(FlexibleDialogFragment.createIntent(settings.o0(), EndOfDayNotificationDialogPresenterHandler.class), 4);
                    break;
                }
                break;
            }
            case 3: {
                settings = this.settings;
                if (settings != null) {
                    settings.startActivityForResult(FlexibleDialogFragment.createIntent(settings.o0(), LongRunningNotificationDialogPresenterHandler.class), 3);
                    break;
                }
                break;
            }
            case 2: {
                settings = this.settings;
                if (settings != null) {
                    settings.startActivityForResult(FlexibleDialogFragment.createIntent(settings.o0(), StartOfDayNotificationDialogPresenterHandler.class), 1);
                    break;
                }
                break;
            }
            case 1: {
                settings = this.settings;
                if (settings != null) {
                    settings.startActivityForResult(FlexibleDialogFragment.createIntent(settings.o0(), PausedNotificationDialogPresenterHandler.class), 2);
                    break;
                }
                break;
            }
        }
    }

    @Override
    public final void l() {
        // The flags are snapshotted and cleared under the lock first, so bits set during the pass
        // stay in dirtyFlags for the next one.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ContextHolder viewModel = this.viewModel;
        String entryRunningText = null;
        String pausedText = null;
        String startOfDayText = null;
        String endOfDayText = null;
        String midWorkDayPauseText = null;
        String midWorkDayPauseDurationText = null;
        IconHeaderItem headerItem = null;
        // 0x2: view model changed, 0x1: header item changed, 0x8: full rebind
        if ((dirtyFlags & 0xBL) != 0x0L) {
            // Mask 0xA leaves out the header bit, so a header-only change skips the preference
            // reads; without a view model, all six texts stay null.
            if ((dirtyFlags & 0xAL) != 0x0L && viewModel != null) {
                // true is the default passed in, so the enabled string shows unless false is
                // stored under this key.
                final boolean b = SettingsHelper.preferences.getBoolean("showingPausedNotification", true);
                final Context context = viewModel.context;
                if (b) {
                    pausedText = context.getString(com.sybemex.jiffy.R.string.enabled);
                } else {
                    pausedText = context.getString(com.sybemex.jiffy.R.string.disabled);
                }
                final String startOfDayOffset = AppContainer.getPreferenceStore()
                        .getPreference(PreferenceName.StartOfDayNotificationMinutesOffset).value;
                // A null stored value or a null parse result shows disabled. Any parsed number, 0
                // included, gives a time from AppUtils.formatTime with the stored start-of-day
                // time and this offset.
                final Integer startOfDayMinutes = startOfDayOffset != null ? IntParser.parseOrNull(startOfDayOffset) : null;
                final Context context2 = viewModel.context;
                if (startOfDayMinutes == null) {
                    startOfDayText = context2.getString(com.sybemex.jiffy.R.string.disabled);
                }
                else {
                    startOfDayText = AppUtils.formatTime(context2, AppContainer.getPreferenceStore().getStartOfDayTime(), (int)startOfDayMinutes);
                }
                final String endOfDayOffset = AppContainer.getPreferenceStore()
                        .getPreference(PreferenceName.EndOfDayNotificationMinutesOffset).value;
                final Integer endOfDayMinutes = endOfDayOffset != null ? IntParser.parseOrNull(endOfDayOffset) : null;
                final Context context3 = viewModel.context;
                if (endOfDayMinutes == null) {
                    endOfDayText = context3.getString(com.sybemex.jiffy.R.string.disabled);
                }
                else {
                    // End of day shows the offset alone through DurationFormatter.formatOffset,
                    // without a base time.
                    endOfDayText = DurationFormatter.formatOffset(context3, (int)endOfDayMinutes);
                }
                final String midWorkDayPauseOffset = AppContainer.getPreferenceStore()
                        .getPreference(PreferenceName.MidWorkDayPauseNotificationMinutesOffset).value;
                final Integer midWorkDayPauseMinutes = midWorkDayPauseOffset != null ? IntParser.parseOrNull(midWorkDayPauseOffset) : null;
                final Context context4 = viewModel.context;
                if (midWorkDayPauseMinutes == null) {
                    midWorkDayPauseText = context4.getString(com.sybemex.jiffy.R.string.disabled);
                }
                else {
                    // Same rule as start of day, but combining the offset with the stored
                    // mid-work-day pause time.
                    midWorkDayPauseText = AppUtils.formatTime(context4, AppContainer.getPreferenceStore().getMidWorkDayPauseTime(), (int)midWorkDayPauseMinutes);
                }
                final String midWorkDayPauseDurationOffset = AppContainer.getPreferenceStore()
                        .getPreference(PreferenceName.MidWorkDayPauseDurationNotificationMinutesOffset).value;
                final Integer midWorkDayPauseDurationMinutes = midWorkDayPauseDurationOffset != null ? IntParser.parseOrNull(midWorkDayPauseDurationOffset) : null;
                final Context context5 = viewModel.context;
                if (midWorkDayPauseDurationMinutes == null) {
                    midWorkDayPauseDurationText = context5.getString(com.sybemex.jiffy.R.string.disabled);
                }
                else {
                    // The offset is added to the stored pause duration before formatting: a stored
                    // duration of 30 and an offset of 15 pass 45 to ColorUtils.formatDuration.
                    midWorkDayPauseDurationText = ColorUtils.formatDuration(context5, AppContainer.getPreferenceStore().getMidWorkDayPauseDuration() + midWorkDayPauseDurationMinutes);
                }
                final String entryRunningWarning = AppContainer.getPreferenceStore()
                        .getPreference(PreferenceName.EntryRunningLengthMinutesWarning).value;
                final Integer entryRunningMinutes = entryRunningWarning != null ? IntParser.parseOrNull(entryRunningWarning) : null;
                final Context context6 = viewModel.context;
                // Unlike the offsets above, this value must be positive: a parsed value of 0 or
                // less shows disabled, while 90 is passed as 90 to DurationFormatter.formatLength.
                if (entryRunningMinutes != null && entryRunningMinutes > 0) {
                    entryRunningText = DurationFormatter.formatLength(context6, entryRunningMinutes);
                }
                else {
                    entryRunningText = context6.getString(com.sybemex.jiffy.R.string.disabled);
                }
            }
            // The header item is rebuilt for any of bits 0xB and stays null without a view model;
            // I(0, ...) receives it under the same slot number A() switches on.
            if (viewModel != null) {
                headerItem = new IconHeaderItem("NotificationSettingsHeader", com.sybemex.jiffy.R.drawable.ic_illustration_notifications, null, null, null, null);
            }
            this.I(0, headerItem);
        }
        if ((dirtyFlags & 0xBL) != 0x0L) {
            this.header.setItem(headerItem);
        }
        if ((dirtyFlags & 0xAL) != 0x0L) {
            MapSupport.setTextIfChanged(this.midWorkDayPauseDurationValue, midWorkDayPauseText);
            MapSupport.setTextIfChanged(this.midWorkDayPauseValue, midWorkDayPauseDurationText);
            MapSupport.setTextIfChanged(this.pausedNotificationValue, pausedText);
            MapSupport.setTextIfChanged(this.startOfDayValue, startOfDayText);
            MapSupport.setTextIfChanged(this.entryRunningValue, entryRunningText);
            MapSupport.setTextIfChanged(this.endOfDayValue, endOfDayText);
        }
        // Only v() sets 0x8, so the row listeners are attached once per full rebind and not on
        // later variable changes.
        if ((dirtyFlags & 0x8L) != 0x0L) {
            this.layoutOne.setOnClickListener(this.startOfDayClickListener);
            this.layoutTwo.setOnClickListener(this.endOfDayClickListener);
            this.layoutThree.setOnClickListener(this.longRunningClickListener);
            this.layoutFour.setOnClickListener(this.longBreakClickListener);
            this.layoutFive.setOnClickListener(this.lunchClickListener);
            this.layoutSix.setOnClickListener(this.pausedClickListener);
        }
        // header.m() is called on every pass, whichever bits were set.
        this.header.m();
    }

    @Override
    public final boolean t() {
        synchronized (this) {
            if (this.dirtyFlags != 0x0L) {
                return true;
            }
        }
        // Pending changes in the included header count too, so t() is true if either binding has
        // any.
        return this.header.t();
    }

    @Override
    public final void v() {
        synchronized (this) {
            // 0x8 is the full-rebind bit that every mask in l() includes; the included binding's
            // v() is called as well, before super.D().
            this.dirtyFlags = 8L;
        }
        this.header.v();
        super.D();
    }
}
