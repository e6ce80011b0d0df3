/*
 * Fills a time-entry card from a TimeEntryViewModel and a PlainScreen item. G() stores the item
 * under id 50 with bit 0x2, or the view model under id 73 with bit 0x1. A() marks bit 0x1 when the
 * observed model reports field 0, and v() requests a full pass with bit 0x4. l() takes and clears
 * the flags. It rewires the card's click handler when bit 0x2 or 0x4 is set, and rewrites every
 * text, color, duration and transition name when bit 0x1 or 0x4 is set.
 */
package app.binding;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.q_2;

import com.google.android.material.card.MaterialCardView;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.views.DurationView;

import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;

import unnamed.BindingAdapters;
import app.maps.MapSupport;
import app.model2.FixedElapsedTime;
import app.model3.RoomTimeEntry;
import app.receiver.ClickHandler;
import colors.ColorUtils;
import ui.screen.PlainScreen;
import viewmodel.TimeEntryViewModel;

public final class TimeEntryItemBinding extends ItemCardBinding2 {
    public final DurationView durationView;

    public ClickHandler clickHandler;

    public long dirtyFlags;

    public TimeEntryItemBinding(View view) {
        // The array has nine slots and no id map. Slot 3 is kept here as the DurationView, and the
        // other eight go to the superclass.
        this(view, q_2.z(view, 9, null, null));
    }

    private TimeEntryItemBinding(View view, Object[] bindings) {
        super(null, view, (MaterialCardView) bindings[0],
                (LinearLayout) bindings[1],
                (View) bindings[7],
                (LinearLayout) bindings[6],
                (TextView) bindings[8],
                (TextView) bindings[2],
                (TextView) bindings[4],
                (TextView) bindings[5]);
        this.dirtyFlags = -1L;

        this.cardView.setTag(null);
        this.contentLayout.setTag(null);
        this.divider.setTag(null);
        DurationView durationView0 = (DurationView) bindings[3];

        this.durationView = durationView0;
        this.durationView.setTag(null);
        this.headerLayout.setTag(null);
        this.titleText.setTag(null);
        this.durationText.setTag(null);
        this.projectText.setTag(null);
        this.detailText.setTag(null);
        // Attaches this binding to the root view under the dataBinding tag key.
        view.setTag(R.id.dataBinding, this);
        v();
    }

    @Override
    public final boolean A(int index, int field, Object object) {

        // Only index 0, the view model, is observed, and only field 0 marks it dirty; anything
        // else returns false.
        if (index != 0) {
            return false;
        }

        TimeEntryViewModel model = (TimeEntryViewModel) object;
        boolean result = false;

        if (field == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0b1L;
            }
            result = true;
        }
        return result;
    }

    @Override
    public final boolean G(int variableId, Object value) {
        if (50 == variableId) {
            this.item = (PlainScreen) value;
            synchronized (this) {
                this.dirtyFlags |= 0b10L;
            }
            notifyPropertyChanged(50);
            D();
        } else {
            // Any id other than 50 or 73 returns false with no flags changed.
            if (73 != variableId) {
                return false;
            }
            TimeEntryViewModel model = (TimeEntryViewModel) value;
            I(0, model);
            this.viewModel = model;
            synchronized (this) {
                this.dirtyFlags |= 0b1L;
            }
            notifyPropertyChanged(73);
            D();
        }
        return true;
    }

    @Override
    public final void l() {
        long oldFlags;
        PlainScreen model;
        ClickHandler listener;
        TimeEntryViewModel oldViewModel;

        synchronized (this) {
            oldFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        model = this.item;
        oldViewModel = this.viewModel;
        long listenerFlags = oldFlags & 0x6L;
        FixedElapsedTime timeEntryViewModelElapsedFixedElapsedTime0 = null;

        // With a null item the listener is null and the card's click handler is cleared. Otherwise
        // the single ClickHandler is reused and only its screen is updated.
        if (listenerFlags != 0 && model != null) {
            if (clickHandler == null) {
                clickHandler = new ClickHandler(9);
            }
            listener = clickHandler;
            listener.screen = model;
        } else {
            listener = null;
        }

        long viewModelFlags = oldFlags & 0x5L;
        int viewModelColor = 0;
        int timeEntryViewModelProjectColorInt0;
        int elementsHeaderVisibility;
        String durationString;
        String timeEntryViewModelProjectNameString0;
        String viewModelTitleString0;
        String viewModelDetailString0;
        String modelTransitionName;

        if (viewModelFlags != 0) {
            long entryId;
            // A non-null model must have a non-null project and entry, and a stopped entry needs
            // an end time, or the reads below throw.
            if (oldViewModel != null) {
                timeEntryViewModelProjectNameString0 = oldViewModel.project.getName();
                entryId = oldViewModel.getId();
                durationString = oldViewModel.project.getDuration(null, true);

                Context viewModelContext = u.getContext();

                String myEntryTitleString = viewModelContext.getString(R.string.running);
                DateTimeFormatter detailStartTimeDateTimeFormatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT);

                DateFormat.getTimeFormat(viewModelContext);

                RoomTimeEntry entry = oldViewModel.entry;
                // A running entry shows its start time, " - " and the localized running string. A
                // stopped one shows its start and end times, both in the short localized time
                // style.
                viewModelDetailString0 = entry.isRunning()
                        ? detailStartTimeDateTimeFormatter.format(entry.start.getTime()) + " - " + myEntryTitleString
                        : detailStartTimeDateTimeFormatter.format(entry.start.getTime()) + " - "
                                + detailStartTimeDateTimeFormatter.format(entry.end.getTime());

                // Elapsed time is computed against the model's currentTime value and wrapped for
                // durationView.
                long timeEntryViewModelElapsedDurationLong0 = oldViewModel.entry.getElapsed(oldViewModel.currentTime);
                timeEntryViewModelElapsedFixedElapsedTime0 = new FixedElapsedTime(timeEntryViewModelElapsedDurationLong0);
                viewModelTitleString0 = oldViewModel.entry.title;

                // colorFor turns the project's color index into the color used for the divider,
                // the duration view and all four texts.
                timeEntryViewModelProjectColorInt0 = ColorUtils.colorFor(oldViewModel.project.getColorIndex());

                int colorIndexInt = oldViewModel.project.getColorIndex();
                String modelHeaderErrorString = oldViewModel.entry.title;

                int headerVisibility = 0;
                // The header is shown only for a non-null, non-empty title; the 1 set here becomes
                // true in the setVisible call below.
                if (modelHeaderErrorString != null && modelHeaderErrorString.length() > 0) {
                    headerVisibility = 1;
                }

                elementsHeaderVisibility = headerVisibility;
                viewModelColor = colorIndexInt;
            } else {
                // With a null model the texts and duration become null, both colors stay 0 and the
                // header is hidden.
                timeEntryViewModelProjectColorInt0 = 0;
                entryId = 0L;
                durationString = null;
                timeEntryViewModelProjectNameString0 = null;
                viewModelDetailString0 = null;
                viewModelTitleString0 = null;
                elementsHeaderVisibility = 0;
            }
            // For example, entry id 42 gives "transition42"; with a null model the id stays 0,
            // giving "transition0".
            modelTransitionName = "transition" + entryId;
        } else {
            elementsHeaderVisibility = 0;
            timeEntryViewModelProjectColorInt0 = 0;
            modelTransitionName = null;
            durationString = null;
            timeEntryViewModelProjectNameString0 = null;
            viewModelDetailString0 = null;
            viewModelTitleString0 = null;
        }

        if (listenerFlags != 0) {

            cardView.setOnClickListener(listener);
        }

        // Bits 0x1 and 0x4 both reach here, so a full rebind with no model writes the empty values
        // to every view.
        if (viewModelFlags != 0) {

            cardView.setCardBackgroundColor(viewModelColor);
            divider.setBackgroundColor(timeEntryViewModelProjectColorInt0);

            durationView.setTextColor(timeEntryViewModelProjectColorInt0);
            durationView.setDuration(timeEntryViewModelElapsedFixedElapsedTime0);

            BindingAdapters.setVisible(headerLayout, elementsHeaderVisibility != 0);
            MapSupport.setTextIfChanged(titleText, viewModelTitleString0);
            titleText.setTextColor(timeEntryViewModelProjectColorInt0);

            MapSupport.setTextIfChanged(durationText, durationString);
            durationText.setTextColor(timeEntryViewModelProjectColorInt0);

            MapSupport.setTextIfChanged(projectText, timeEntryViewModelProjectNameString0);
            projectText.setTextColor(timeEntryViewModelProjectColorInt0);

            MapSupport.setTextIfChanged(detailText, viewModelDetailString0);
            detailText.setTextColor(timeEntryViewModelProjectColorInt0);

            if (q_2.E >= 21) {
                contentLayout.setTransitionName(modelTransitionName);
            }
        }
    }

    @Override
    public final boolean t() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void v() {
        synchronized (this) {
            // 0x4 is inside both the 0x6 listener mask and the 0x5 view-model mask, so the next
            // pass rebinds everything.
            this.dirtyFlags = 0x4L;
        }
        D();
    }
}
