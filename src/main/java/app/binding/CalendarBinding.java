/*
 * Binds a range-picking calendar layout to a RangeViewModel and a CustomRangeDialog. Setting
 * either one through G() or its setter ORs a bit into dirtyFlags, and A() does the same when the
 * view model reports a field change. l() then snapshots and clears the flags and recomputes only
 * the texts, styles, backgrounds, calendar date and listeners whose mask overlaps the snapshot.
 * The view model's mode picks which end is highlighted: 1 for the start, 2 for the end. The dialog
 * is only handed to the click and date-change listeners, which are created once and reused.
 */
package app.binding;

import android.view.View;
import android.widget.CalendarView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.q_2;

import com.google.android.material.button.MaterialButton;
import com.sybemex.jiffy.R;

import unnamed.BindingAdapters;
import app.dialog.CustomRangeDialog;
import app.dialog.RangeViewModel;
import app.maps.MapSupport;
import app.util.Log2;

import java.text.SimpleDateFormat;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

public final class CalendarBinding extends CalendarDialogBinding {
    /**
     * These listeners are created lazily in l() on the first pass that has a dialog, and are only
     * retargeted afterwards, so the views keep the same listener objects across rebinds.
     */
    public DialogButtonClickListener endDateHandler;
    public CalendarDateListener dateChangeListener;
    public DialogButtonClickListener startDateHandler;
    public DialogButtonClickListener todayHandler;
    // Bit flags of the bindings that still have to be evaluated.
    public long dirtyFlags = -1L;

    @Override
    public final boolean t() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void v() {
        synchronized (this) {
            this.dirtyFlags = 2048;
        }
        D();
    }

    public CalendarBinding(View view) {
        this(view, q_2.z(view, 9, null, null));
    }

    /**
     * Reads views from mapBindings by fixed index: 0 is the root FrameLayout, and 1 to 8 go to the
     * superclass fields.
     */
    private CalendarBinding(View view, Object[] mapBindings) {
        super(null, view, (CalendarView) mapBindings[7], (MaterialButton) mapBindings[8], (TextView) mapBindings[3],
                (TextView) mapBindings[2], (LinearLayout) mapBindings[1], (TextView) mapBindings[6],
                (TextView) mapBindings[5], (LinearLayout) mapBindings[4]);
        // Sets each bound view's tag to null, then stores this binding under R.id.dataBinding on
        // the root before v() requests the first evaluation.
        this.calendarView.setTag(null);
        ((FrameLayout) mapBindings[0]).setTag(null);
        this.todayButton.setTag(null);
        this.rangeStartText.setTag(null);
        this.rangeStartLabel.setTag(null);
        this.rangeStartContainer.setTag(null);
        this.rangeEndText.setTag(null);
        this.rangeEndLabel.setTag(null);
        this.rangeEndContainer.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // v() sets bit 2048, which every mask in l() includes, so the first evaluation fills in
        // all views.
        v();
    }

    @Override
    public final boolean A(int i, int localFieldId, Object obj) {
        boolean z = false;
        if (i == 0) {
            RangeViewModel rangeViewModel = (RangeViewModel) obj;
            if (localFieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
            } else if (localFieldId == 93) {
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
            } else if (localFieldId == 95) {
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
            } else if (localFieldId == 98) {
                synchronized (this) {
                    this.dirtyFlags |= 16;
                }
            } else if (localFieldId == 97) {
                synchronized (this) {
                    this.dirtyFlags |= 32;
                }
            } else if (localFieldId == 101) {
                synchronized (this) {
                    this.dirtyFlags |= 64;
                }
            } else if (localFieldId == 103) {
                synchronized (this) {
                    this.dirtyFlags |= 128;
                }
            } else if (localFieldId == 105) {
                synchronized (this) {
                    this.dirtyFlags |= 256;
                }
            } else if (localFieldId == 104) {
                synchronized (this) {
                    this.dirtyFlags |= 512;
                }
            } else if (localFieldId == 15) {
                synchronized (this) {
                    this.dirtyFlags |= 1024;
                }
            } else {
                return z;
            }
            z = true;
        }
        return z;
    }

    @Override
    public final void l() {
        // Snapshots and clears the flags under the lock, so a change that arrives during
        // evaluation sets bits for the next pass and is not lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RangeViewModel dateSelection = this.dateSelection;
        CustomRangeDialog monthSelection = this.monthSelection;
        String startText;
        int startBackground;
        int endLabelStyle;
        String endText;
        int endTextStyle;
        ZonedDateTime selectedTime;
        int endBackground;
        int startLabelStyle;
        int startTextStyle;
        // 0xffd covers every bit except 2, the dialog bit. If only the dialog changed, no
        // view-model value is read, and none of the apply blocks below run, because none of their
        // masks contain bit 2.
        if ((dirtyFlags & 0xffdL) != 0) {
            // Each mask is 2048 (full refresh) plus 1 (model replaced) plus one field bit. For
            // example, a field 97 change sets 32, and 32 & 0x821 is non-zero, so the start text is
            // reformatted; every other mask misses, and those views stay as they are.
            if ((dirtyFlags & 0x821L) != 0 && dateSelection != null) {
                ZonedDateTime rangeStart = dateSelection.rangeStart;
                // Formats as abbreviated month name and two-digit day; rangeStart must be non-null
                // here, or format throws.
                startText = DateTimeFormatter.ofPattern("MMM dd").format(rangeStart);
            } else {
                startText = null;
            }
            endBackground = R.drawable.inputfield_background;
            // The start container gets the selected background only in mode 1. When the mask
            // matches but there is no view model, the value is 0, and setBackgroundResource(0)
            // removes the background.
            startBackground = (dirtyFlags & 0x805L) != 0 && dateSelection != null
                    ? dateSelection.mode == 1 ? R.drawable.inputfield_background_selected
                    : R.drawable.inputfield_background : 0;
            startLabelStyle = R.style.Jiffy_Text_Label;
            endLabelStyle = (dirtyFlags & 0x881L) != 0 && dateSelection != null
                    ? dateSelection.mode == 2 ? R.style.Jiffy_Text_Label_inverse
                    : R.style.Jiffy_Text_Label : 0;
            if ((dirtyFlags & 0xa01L) != 0 && dateSelection != null) {
                ZonedDateTime rangeEnd = dateSelection.rangeEnd;
                endText = DateTimeFormatter.ofPattern("MMM dd").format(rangeEnd);
            } else {
                endText = null;
            }
            if ((dirtyFlags & 0x809L) != 0 && dateSelection != null) {
                if (dateSelection.mode == 1) {
                    startLabelStyle = R.style.Jiffy_Text_Label_inverse;
                }
            } else {
                startLabelStyle = 0;
            }
            int headlineStyle = R.style.Jiffy_Text_Headline_Medium;
            endTextStyle = (dirtyFlags & 0x901L) != 0 && dateSelection != null
                    ? dateSelection.mode == 2 ? R.style.Jiffy_Text_Headline_Medium_Inverse
                    : R.style.Jiffy_Text_Headline_Medium : 0;
            if ((dirtyFlags & 0x841L) != 0 && dateSelection != null) {
                if (dateSelection.mode == 2) {
                    endBackground = R.drawable.inputfield_background_selected;
                }
            } else {
                endBackground = 0;
            }
            if ((dirtyFlags & 0xc01L) != 0 && dateSelection != null) {
                selectedTime = dateSelection.selected;
            } else {
                selectedTime = null;
            }
            if ((dirtyFlags & 0x811L) != 0 && dateSelection != null) {
                startTextStyle = dateSelection.mode == 1 ? R.style.Jiffy_Text_Headline_Medium_Inverse : headlineStyle;
            } else {
                startTextStyle = 0;
            }
        } else {
            startText = null;
            endText = null;
            selectedTime = null;
            endBackground = 0;
            endLabelStyle = 0;
            startBackground = 0;
            endTextStyle = 0;
            startLabelStyle = 0;
            startTextStyle = 0;
        }
        // Listener wiring depends only on the dialog bit 2 and the full-refresh bit 2048, never on
        // a view-model field.
        long listenerFlags = dirtyFlags & 0x802L;
        CalendarDateListener calendarDateListener;
        DialogButtonClickListener endListener;
        DialogButtonClickListener todayListener;
        DialogButtonClickListener startListener;
        // Without a dialog all four listeners stay null, so the set calls below remove any
        // listeners previously attached to the views.
        if (listenerFlags != 0 && monthSelection != null) {
            startListener = this.startDateHandler;
            if (startListener == null) {
                startListener = new DialogButtonClickListener(2);
                this.startDateHandler = startListener;
            }
            startListener.dialog = monthSelection;
            calendarDateListener = this.dateChangeListener;
            if (calendarDateListener == null) {
                calendarDateListener = new CalendarDateListener();
                this.dateChangeListener = calendarDateListener;
            }
            calendarDateListener.dialog = monthSelection;
            endListener = this.endDateHandler;
            if (endListener == null) {
                endListener = new DialogButtonClickListener(0);
                this.endDateHandler = endListener;
            }
            endListener.dialog = monthSelection;
            todayListener = this.todayHandler;
            if (todayListener == null) {
                todayListener = new DialogButtonClickListener(1);
                this.todayHandler = todayListener;
            }
            todayListener.dialog = monthSelection;
        } else {
            startListener = null;
            calendarDateListener = null;
            endListener = null;
            todayListener = null;
        }
        if (listenerFlags != 0) {
            CalendarView calendar = this.calendarView;
            SimpleDateFormat dateFormat = BindingAdapters.dateFormat;
            calendar.setOnDateChangeListener(calendarDateListener);
            this.todayButton.setOnClickListener(todayListener);
            this.rangeStartContainer.setOnClickListener(endListener);
            this.rangeEndContainer.setOnClickListener(startListener);
        }
        // Converts the selected instant to epoch milliseconds; setDate's booleans are animate and
        // center.
        if ((dirtyFlags & 0xc01L) != 0 && selectedTime != null) {
            CalendarView calendar = this.calendarView;
            SimpleDateFormat dateFormat = BindingAdapters.dateFormat;
            try {
                calendar.setDate(selectedTime.toInstant().toEpochMilli(), true, false);
            } catch (Exception e) {
                // Logs the date that could not be shown before rethrowing.
                Log2.log("CurrentDateAdapter", "" + selectedTime.toString());
                throw e;
            }
        }
        // Text appearances are applied only when the field mask matches and q_2.E is at least 23;
        // otherwise the view keeps its current style.
        if ((dirtyFlags & 0x811L) != 0 && q_2.E >= 23) {
            this.rangeStartText.setTextAppearance(startTextStyle);
        }
        if ((dirtyFlags & 0x821L) != 0) {
            MapSupport.setTextIfChanged(this.rangeStartText, startText);
        }
        if ((dirtyFlags & 0x809L) != 0 && q_2.E >= 23) {
            this.rangeStartLabel.setTextAppearance(startLabelStyle);
        }
        if ((dirtyFlags & 0x805L) != 0) {
            this.rangeStartContainer.setBackgroundResource(startBackground);
        }
        if ((dirtyFlags & 0x901L) != 0 && q_2.E >= 23) {
            this.rangeEndText.setTextAppearance(endTextStyle);
        }
        if ((dirtyFlags & 0xa01L) != 0) {
            MapSupport.setTextIfChanged(this.rangeEndText, endText);
        }
        if ((dirtyFlags & 0x881L) != 0 && q_2.E >= 23) {
            this.rangeEndLabel.setTextAppearance(endLabelStyle);
        }
        if ((dirtyFlags & 0x841L) != 0) {
            this.rangeEndContainer.setBackgroundResource(endBackground);
        }
    }

    @Override
    public final void setDateSelectedListener(CustomRangeDialog customRangeDialog) {
        // Stores the dialog and marks only bit 2, so the next l() rewires the listeners and
        // recomputes nothing else.
        this.monthSelection = customRangeDialog;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(50);
        D();
    }

    @Override
    public final boolean G(int i, Object obj) {
        if (73 == i) {
            setMonthChangedListener((RangeViewModel) obj);
        } else if (50 != i) {
            return false;
        } else {
            setDateSelectedListener((CustomRangeDialog) obj);
        }
        return true;
    }

    @Override
    public final void setMonthChangedListener(RangeViewModel rangeViewModel) {
        // Marks bit 1, which every view-model mask includes, so the next l() recomputes all texts,
        // styles, backgrounds and the calendar date for the new model.
        I(0, rangeViewModel);
        this.dateSelection = rangeViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(73);
        D();
    }
}
