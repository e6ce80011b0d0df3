/*
 * Binds a notification settings screen with six clickable rows and six texts that show each
 * notification's current setting, read from the preference repository. The constructor resolves
 * the views from 19 slots, creates one ClickCallback per row and leaves only dirty bit 0x8, so the
 * first pass of j attaches the listeners. setViewModel and setSettings store their value, set bits
 * 0x2 and 0x4 and notify. j then takes and clears the flags under the lock and refreshes only the
 * parts whose bits are set. A row click opens its own dialog screen through the settings
 * fragment's startActivityForResult.
 */
package unnamed;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.sybemex.jiffy.NotificationSettings;
import com.sybemex.jiffy.R;
import androidx.lifecycle.LifecycleOwner;

import app.billing.PreferenceStore;
import app.binding.SettingsHeaderBinding;
import app.maps.MapSupport;
import app.model.IconHeaderItem;
import app.ui2.ContextHolder;
import app.util.AppUtils;
import com.sybemex.jiffy.data.entity.PreferenceName;
import com.sybemex.jiffy.fragments.dialogs.EndOfDayNotificationDialogPresenterHandler;
import com.sybemex.jiffy.fragments.dialogs.LongBreakNotificationDialogPresenterHandler;
import com.sybemex.jiffy.fragments.dialogs.LongRunningNotificationDialogPresenterHandler;
import com.sybemex.jiffy.fragments.dialogs.LunchNotificationDialogPresenterHandler;
import com.sybemex.jiffy.fragments.dialogs.PausedNotificationDialogPresenterHandler;
import com.sybemex.jiffy.fragments.dialogs.StartOfDayNotificationDialogPresenterHandler;

public final class NotificationSettingsBinding extends androidx.databinding.a implements EditTaskBindingOwner {

  public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;

  public static final SparseIntArray VIEW_IDS;

  static {
    INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
    // Registers the single included layout, settings_header, for slot 14 under slot 1. The 19
    // matches the slot count passed to u.
    INCLUDES.D(
        1,
        new String[]{"settings_header"},
        new int[]{14},
        new int[]{R.layout.settings_header});
    // Views without expressions get fixed slots 15 to 18. settingsAccount in slot 18 is resolved
    // but kept in no field.
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.appBarLayout, 15);
    VIEW_IDS.put(R.id.toolbar, 16);
    VIEW_IDS.put(R.id.scroller, 17);
    VIEW_IDS.put(R.id.settingsAccount, 18);
  }

  public final AppBarLayout appBarLayout;

  public final NestedScrollView scroller;

  public final Toolbar toolbar;

  public final TextView midWorkDayPauseText;

  public final TextView midWorkDayPauseDurationText;

  public final TextView pausedText;

  public final TextView startOfDayText;

  public final TextView entryLengthText;

  public final TextView endOfDayText;

  public final LinearLayout endOfDayRow;

  public final LinearLayout longBreakRow;

  public final LinearLayout lunchRow;

  public final LinearLayout pausedRow;

  public final LinearLayout startOfDayRow;

  public final LinearLayout longRunningRow;

  public final app.binding.ItemActionBinding settingsHeader;

  public ContextHolder viewModel;

  public final ClickCallback pausedListener;

  public final ClickCallback endOfDayListener;

  public final ClickCallback startOfDayListener;

  public final ClickCallback lunchListener;

  public final ClickCallback longRunningListener;

  public final ClickCallback longBreakListener;

  public NotificationSettings settings;

  /**
   * Bit meanings: 0x1 the header item changed, 0x2 viewModel was set, 0x4 settings was set, 0x8
   * the first bind. Every write to these bits happens inside synchronized(this).
   */
  public long dirtyFlags;

  public NotificationSettingsBinding(final View root) {
    super(1, root, null);

    // Each array index is a slot number, and each cast below expects that slot to hold the stated
    // view type.
    final Object[] bindings = androidx.databinding.a.u(root, 19, INCLUDES, VIEW_IDS);
    this.appBarLayout = (AppBarLayout) bindings[15];
    this.scroller = (NestedScrollView) bindings[17];
    this.toolbar = (Toolbar) bindings[16];
    // -1 sets every bit for now. The locked block further down narrows the flags to 0x8.
    this.dirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    ((LinearLayout) bindings[1]).setTag(null);
    this.midWorkDayPauseText = (TextView) bindings[11];
    this.midWorkDayPauseText.setTag(null);
    this.pausedText = (TextView) bindings[3];
    this.pausedText.setTag(null);
    this.startOfDayText = (TextView) bindings[5];
    this.startOfDayText.setTag(null);
    this.startOfDayRow = (LinearLayout) bindings[4];
    this.startOfDayRow.setTag(null);
    this.endOfDayRow = (LinearLayout) bindings[8];
    this.endOfDayRow.setTag(null);
    this.longRunningRow = (LinearLayout) bindings[6];
    this.longRunningRow.setTag(null);
    this.longBreakRow = (LinearLayout) bindings[12];
    this.longBreakRow.setTag(null);
    this.lunchRow = (LinearLayout) bindings[10];
    this.lunchRow.setTag(null);
    this.pausedRow = (LinearLayout) bindings[2];
    this.pausedRow.setTag(null);
    settingsHeader = (app.binding.ItemActionBinding) bindings[14];
    if (settingsHeader != null) {
      settingsHeader.u = this;
    }
    this.midWorkDayPauseDurationText = (TextView) bindings[13];
    this.midWorkDayPauseDurationText.setTag(null);
    this.entryLengthText = (TextView) bindings[7];
    this.entryLengthText.setTag(null);
    this.endOfDayText = (TextView) bindings[9];
    this.endOfDayText.setTag(null);
    A(root);

    // listeners
    longBreakListener = new ClickCallback(this, 6);
    // Each callback carries the id that onCallbackClick switches on: 1 paused, 2 start of day, 3
    // long running, 4 end of day, 5 lunch, 6 long break.
    endOfDayListener = new ClickCallback(this, 4);
    startOfDayListener = new ClickCallback(this, 2);
    lunchListener = new ClickCallback(this, 5);
    longRunningListener = new ClickCallback(this, 3);
    pausedListener = new ClickCallback(this, 1);

    synchronized (this) {
      // 0x8 lies in both masks that j tests, 0xb and 0xa, so the first pass attaches listeners and
      // also fills the header and texts.
      dirtyFlags = 0x8L;
    }
    settingsHeader.I();
    x();
  }

  @Override
  public final boolean B(final int variableId, final Object variable) {
    // Variable id 73 selects the view model and 50 the settings. Any other id returns false as not
    // handled.
    if (73 == variableId) {
      setViewModel((ContextHolder) variable);
      return true;
    } else if (50 == variableId) {
      setSettings((NotificationSettings) variable);
      return true;
    } else {
      return false;
    }
  }

  public final void setViewModel(final ContextHolder viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // 0x2 is in both 0xb and 0xa, so a new view model rebuilds the header item and all six
      // texts.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(73);
    x();
  }

  @Override
  public final void y(final LifecycleOwner lifecycleOwner) {
    super.y(lifecycleOwner);
    // After the superclass, the same lifecycle owner goes to the included header binding through
    // F.
    settingsHeader.F(lifecycleOwner);
  }

  public final void setSettings(final NotificationSettings settings) {
    this.settings = settings;
    synchronized (this) {
      // 0x4 is in neither mask that j tests. The settings field is read only when a row is
      // clicked.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(50);
    x();
  }

  @Override
  public final boolean v(final int localFieldId, final int start, final Object obj) {
    // Only local field 0, the header item, is handled. Any other field returns false.
    switch (localFieldId) {
      case 0:
        return onChangeHeaderBean((IconHeaderItem) obj, start);
      default:
        return false;
    }
  }

  private boolean onChangeHeaderBean(final IconHeaderItem headerData,
      final int fieldId) {
    // Only field id 0 marks the header dirty with 0x1. Other ids change nothing and return false.
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public final void j() {
    long dirtyFlags = 0;
    synchronized (this) {
      // The flags are copied and cleared in one locked step, so a change arriving during the rest
      // of the pass sets bits for the next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    IconHeaderItem headerBeanViewModel = null;
    String settingsPauseAfterText = null;
    String settingsPauseAfterDurationText = null;
    String settingsText = null;
    String settingsStartOfDayOffsetText = null;
    String settingsEntryLengthText = null;
    String settingsStopAfterText = null;

    final ContextHolder viewModel = this.viewModel;
    // 0xb covers the header, view model and first bind. Inside it, 0xa narrows to view model and
    // first bind, and the texts also need a non-null viewModel.
    if ((dirtyFlags & 0xbL) != 0) {
      if ((dirtyFlags & 0xaL) != 0 && viewModel != null) {
        // paused notification
        final boolean showingPaused =
            api.client.SettingsHelper.preferences.getBoolean("showingPausedNotification", true);
        // The flag is read with default true, so a missing key shows as enabled.
        final Context pausedContext = viewModel.context;
        settingsText = showingPaused ? pausedContext.getString(R.string.enabled)
            : pausedContext.getString(R.string.disabled);

        // start of day notification
        final Context startOfDayContext = viewModel.context;
        final PreferenceStore startOfDayRepository = ServiceLocator.getPreferenceRepository();
        final String startOfDayValue =
            startOfDayRepository.getPreference(PreferenceName.StartOfDayNotificationMinutesOffset).value;
        // toIntOrNull makes a missing or non-numeric value null, and null shows disabled. A stored
        // "30" is formatted against the start of day with offset 30, while "abc" shows disabled.
        final Integer startOfDayOffset = startOfDayValue != null ? kotlin.text.StringsKt.toIntOrNull(startOfDayValue) : null;
        if (startOfDayOffset == null) {
          settingsStartOfDayOffsetText = startOfDayContext.getString(R.string.disabled);
        } else {
          final int offset = startOfDayOffset;
          settingsStartOfDayOffsetText = AppUtils.formatTime(startOfDayContext,
              ServiceLocator.getPreferenceRepository().getStartOfDay(), offset);
        }

        // end of day notification
        final PreferenceStore endOfDayRepository = ServiceLocator.getPreferenceRepository();
        final String endOfDayValue =
            endOfDayRepository.getPreference(PreferenceName.EndOfDayNotificationMinutesOffset).value;
        final Integer endOfDayOffset = endOfDayValue != null ? kotlin.text.StringsKt.toIntOrNull(endOfDayValue) : null;
        final Context endOfDayContext = viewModel.context;
        // End of day shows the offset as a count of minutes through formatMinutes, not as a clock
        // time.
        settingsStopAfterText = endOfDayOffset == null
            ? endOfDayContext.getString(R.string.disabled)
            : ColumnListUtil.formatMinutes(endOfDayContext, endOfDayOffset.intValue());

        // mid work day pause notification
        final Context pauseContext = viewModel.context;
        final PreferenceStore pauseRepository = ServiceLocator.getPreferenceRepository();
        final String pauseValue =
            pauseRepository.getPreference(PreferenceName.MidWorkDayPauseNotificationMinutesOffset).value;
        final Integer pauseOffset = pauseValue != null ? kotlin.text.StringsKt.toIntOrNull(pauseValue) : null;
        if (pauseOffset == null) {
          settingsPauseAfterText = pauseContext.getString(R.string.disabled);
        } else {
          final int offset = pauseOffset;
          // Like start of day, but the offset is applied to the repository's mid work day pause
          // time.
          settingsPauseAfterText = AppUtils.formatTime(pauseContext,
              ServiceLocator.getPreferenceRepository().getMidWorkDayPauseTime(), offset);
        }

        // mid work day pause duration notification
        final Context pauseDurationContext = viewModel.context;
        final PreferenceStore pauseDurationRepository = ServiceLocator.getPreferenceRepository();
        final String pauseDurationValue = pauseDurationRepository
            .get(PreferenceName.MidWorkDayPauseDurationNotificationMinutesOffset).value;
        final Integer pauseDurationOffset =
            pauseDurationValue != null ? kotlin.text.StringsKt.toIntOrNull(pauseDurationValue) : null;
        if (pauseDurationOffset == null) {
          settingsPauseAfterDurationText = pauseDurationContext.getString(R.string.disabled);
        } else {
          final int pauseDuration =
              ServiceLocator.getPreferenceRepository().getMidWorkDayPauseDuration();
          // The shown value is the offset plus the configured pause duration, so offset 10 with
          // duration 30 formats 40.
          settingsPauseAfterDurationText = Analytics.formatDuration(pauseDurationContext,
              pauseDurationOffset.intValue() + pauseDuration);
        }

        // long running entry warning
        final Context entryLengthContext = viewModel.context;
        final PreferenceStore entryLengthRepository = ServiceLocator.getPreferenceRepository();
        final String entryLengthValue =
            entryLengthRepository.getPreference(PreferenceName.EntryRunningLengthMinutesWarning).value;
        final Integer entryLength = entryLengthValue != null ? kotlin.text.StringsKt.toIntOrNull(entryLengthValue) : null;
        // Here zero or negative minutes also count as disabled, not only null, so "0" shows
        // disabled.
        settingsEntryLengthText = entryLength != null && entryLength.intValue() > 0
            ? ColumnListUtil.formatMinutes(entryLengthContext, entryLength.intValue())
            : entryLengthContext.getString(R.string.disabled);
      }

      if (viewModel != null) {
        // A fresh header item is built on each pass through this block that has a viewModel.
        // Without one, null goes to F and to the header's variable 73.
        headerBeanViewModel = new IconHeaderItem("NotificationSettingsHeader",
            R.drawable.ic_illustration_notifications, null, null, null, null);
      }
      // Index 0 here matches case 0 in v, which handles an IconHeaderItem.
      F(0, headerBeanViewModel);
    }
    if ((dirtyFlags & 0xbL) != 0) {
      this.settingsHeader.setVariable(73, headerBeanViewModel);
    }
    if ((dirtyFlags & 0x8L) != 0) {
      // Listeners are attached only when 0x8 is set. The constructor is the only place shown that
      // sets that bit, after which the pass clears it.
      this.startOfDayRow.setOnClickListener(startOfDayListener);
      this.endOfDayRow.setOnClickListener(endOfDayListener);
      this.longRunningRow.setOnClickListener(longRunningListener);
      this.longBreakRow.setOnClickListener(longBreakListener);
      this.lunchRow.setOnClickListener(lunchListener);
      this.pausedRow.setOnClickListener(pausedListener);
    }
    if ((dirtyFlags & 0xaL) != 0) {
      // When viewModel is null, every text receives null, since the values start as null.
      MapSupport.setTextIfChanged(this.midWorkDayPauseText, settingsPauseAfterText);
      MapSupport.setTextIfChanged(this.midWorkDayPauseDurationText, settingsPauseAfterDurationText);
      MapSupport.setTextIfChanged(this.pausedText, settingsText);
      MapSupport.setTextIfChanged(this.startOfDayText, settingsStartOfDayOffsetText);
      MapSupport.setTextIfChanged(this.entryLengthText, settingsEntryLengthText);
      MapSupport.setTextIfChanged(this.endOfDayText, settingsStopAfterText);
    }
    // The header's m is called on every pass, whatever the flags were.
    this.settingsHeader.m();
  }

  @Override
  public final void onCallbackClick(final int klikkId) {
    // settings is read at click time, so while it is null every click does nothing.
    NotificationSettings settings = this.settings;
    // Request codes differ from callback ids: paused 2, start of day 1, long running 3, end of day
    // 4, lunch 6, long break 5.
    switch (klikkId) {
      case 1: {
        if (settings != null) {
          settings.startActivityForResult(DialogFragment.createIntent(settings.requireActivity(), PausedNotificationDialogPresenterHandler.class), 2);
        }
        break;
      }
      case 2: {
        if (settings != null) {
          settings.startActivityForResult(DialogFragment.createIntent(settings.requireActivity(), StartOfDayNotificationDialogPresenterHandler.class), 1);
        }
        break;
      }
      case 3: {
        if (settings != null) {
          settings.startActivityForResult(DialogFragment.createIntent(settings.requireActivity(), LongRunningNotificationDialogPresenterHandler.class), 3);
        }
        break;
      }
      case 4: {
        if (settings != null) {
          settings.startActivityForResult(DialogFragment.createIntent(settings.requireActivity(), EndOfDayNotificationDialogPresenterHandler.class), 4);
        }
        break;
      }
      case 5: {
        if (settings != null) {
          settings.startActivityForResult(DialogFragment.createIntent(settings.requireActivity(), LunchNotificationDialogPresenterHandler.class), 6);
        }
        break;
      }
      case 6: {
        if (settings != null) {
          settings.startActivityForResult(DialogFragment.createIntent(settings.requireActivity(), LongBreakNotificationDialogPresenterHandler.class), 5);
        }
        break;
      }
      default: {
        break;
      }
    }
  }

  @Override
  public final boolean r() {
    synchronized (this) {
      // Returns true while any dirty bit is still set here, or when the header's t returns true.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (this.settingsHeader.t()) {
      return true;
    }
    return false;
  }

}
