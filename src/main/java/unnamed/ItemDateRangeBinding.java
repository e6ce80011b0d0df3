/*
 * Data binding for a date-range picker. Setters and model field callbacks set bits in mDirtyFlags,
 * and j() later takes a snapshot of them and refreshes only the start and stop texts, label and
 * date styles, block backgrounds, calendar date and click listeners whose bits are set. The model
 * drives what is shown, and the CustomRangeDialog handler is handed to cached listener objects for
 * the calendar, the button and both blocks. Mode 1 highlights the start block, mode 2 the stop
 * block, and any other mode neither.
 */
package unnamed;

import android.view.View;
import android.widget.CalendarView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.sybemex.jiffy.R;

import app.dialog.RangeViewModel;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

public final class ItemDateRangeBinding extends androidx.databinding.a {
    public final CalendarView mCalendarView;
    public final MaterialButton mButton;
    public final TextView mStartDateText;
    public final TextView mStartLabelText;
    public final LinearLayout mStartLayout;
    public final TextView mStopDateText;
    public final TextView mStopLabelText;
    public final LinearLayout mStopLayout;
    public CalendarClickListener mButtonClickListener;
    public CalendarDateListener mDateChangeListener;
    public CustomRangeDialog mHandler;
    public RangeViewModel mModel;
    /**
     * j() sets this on mStopLayout and creates it with argument 2; argument 0 goes to the start
     * layout and 1 to the button.
     */
    public CalendarClickListener mMarkerClickListener;
    public CalendarClickListener mStartLayoutClickListener;
    /**
     * Guarded by this object's monitor. Bits: 1 is the whole model, 2 the handler, 4 to 1024
     * single model fields from v(), and 2048 the initial full pass.
     */
    public long mDirtyFlags;

    public ItemDateRangeBinding(final View view) {
        super(1, view, null);
        // The returned array holds nine views: 0 root FrameLayout, 1 start layout, 2 start label,
        // 3 start date, 4 stop layout, 5 stop label, 6 stop date, 7 calendar, 8 button.
        Object[] root = u(view, 9, null, null);
        this.mDirtyFlags = -1L;
        CalendarView calendarView = (CalendarView)root[7];
        this.mCalendarView = calendarView;
        MaterialButton materialButton = (MaterialButton)root[8];
        this.mButton = materialButton;
        TextView textView = (TextView)root[3];
        this.mStartDateText = textView;
        TextView textView2 = (TextView)root[2];
        this.mStartLabelText = textView2;
        LinearLayout linearLayout = (LinearLayout)root[1];
        this.mStartLayout = linearLayout;
        TextView textView3 = (TextView)root[6];
        this.mStopDateText = textView3;
        TextView textView4 = (TextView)root[5];
        this.mStopLabelText = textView4;
        LinearLayout linearLayout2 = (LinearLayout)root[4];
        this.mStopLayout = linearLayout2;
        this.mCalendarView.setTag(null);
        FrameLayout frameLayout = (FrameLayout)root[0];
        frameLayout.setTag(null);
        this.mButton.setTag(null);
        this.mStartDateText.setTag(null);
        this.mStartLabelText.setTag(null);
        this.mStartLayout.setTag(null);
        this.mStopDateText.setTag(null);
        this.mStopLabelText.setTag(null);
        this.mStopLayout.setTag(null);
        this.A(view);
        synchronized (this) {
            // Every mask in j() includes 2048, so the first pass binds all views and listeners
            // even before a model or handler is set.
            this.mDirtyFlags = 2048L;
        }
        this.x();
    }

    @Override
    public final boolean B(final int variableId, final Object value) {
        // Id 73 is the model and 50 the handler; any other id sets nothing and returns false.
        if (73 != variableId) {
            if (50 == variableId) {
                this.setHandler((CustomRangeDialog)value);
                return true;
            }
            return false;
        }
        this.setModel((RangeViewModel)value);
        return true;
    }

    /**
     * Marks bit 2, whose only mask is 2050, so j() redoes the listener wiring alone; property 50
     * is reported to observers.
     */
    public final void setHandler(final CustomRangeDialog fragment) {
        this.mHandler = fragment;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(50);
        this.x();
    }

    /**
     * Marks bit 1, which every model mask includes, so all model-derived text, styles, backgrounds
     * and the calendar date are recomputed.
     */
    public final void setModel(final RangeViewModel viewModel) {
        // Index 0 here is the localFieldId that v() accepts for model field changes.
        this.F(0, viewModel);
        this.mModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(73);
        this.x();
    }

    @Override
    public final void j() {
        long dirtyFlags;
        // Flags are read and cleared together under the lock, so bits set during the pass wait for
        // the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        RangeViewModel model = this.mModel;
        CustomRangeDialog handler = this.mHandler;
        String textDateStart = null;
        String textDateStop = null;
        ZonedDateTime currentDate = null;
        int startDateStyle = 0;
        int startLabelStyle = 0;
        int startLayoutBackground = 0;
        int stopDateStyle = 0;
        int stopLabelStyle = 0;
        int stopLayoutBackground = 0;
        // 4093 is every bit but 2, so a handler-only change skips all model work.
        if ((dirtyFlags & 4093L) != 0L) {
            // Each model mask is 2048 + 1 + one field bit. For example, 2081 = 2048 + 32 + 1, so
            // the start text is redone on the first pass, on a new model or on field 97. A null
            // model leaves each value null or 0.
            if ((dirtyFlags & 2081L) != 0L && model != null) {
                ZonedDateTime date = model.rangeStart;
                // The pattern follows the default locale; in English a start of 5 March shows as
                // Mar 05.
                textDateStart = DateTimeFormatter.ofPattern("MMM dd")
                                         .format(date);
            }
            if ((dirtyFlags & 2053L) != 0L && model != null) {
                // Only mode 1 gets the selected background; mode 2 and all other modes get the
                // plain one.
                startLayoutBackground = model.mode == 1 ?
                    R.drawable.inputfield_background_selected :
                    R.drawable.inputfield_background;
            }
            // Mask 2177 adds field bit 128 (field 103); the stop label turns inverse only in mode
            // 2.
            if ((dirtyFlags & 2177L) != 0L && model != null) {
                stopLabelStyle = model.mode == 2 ?
                    R.style.Jiffy_Text_Label_inverse :
                    R.style.Jiffy_Text_Label;
            }
            if ((dirtyFlags & 2561L) != 0L && model != null) {
                ZonedDateTime date = model.rangeStop;
                textDateStop = DateTimeFormatter.ofPattern("MMM dd")
                                        .format(date);
            }
            if ((dirtyFlags & 2057L) != 0L && model != null) {
                startLabelStyle = model.mode == 1 ?
                    R.style.Jiffy_Text_Label_inverse :
                    R.style.Jiffy_Text_Label;
            }
            if ((dirtyFlags & 2305L) != 0L && model != null) {
                stopDateStyle = model.mode == 2 ?
                        R.style.Jiffy_Text_Headline_Medium_Inverse :
                        R.style.Jiffy_Text_Headline_Medium;
            }
            if ((dirtyFlags & 2113L) != 0L && model != null) {
                stopLayoutBackground = model.mode == 2 ?
                    R.drawable.inputfield_background_selected :
                    R.drawable.inputfield_background;
            }
            // 3073 = 2048 + 1024 + 1, so a change to field 15 alone moves the calendar.
            if ((dirtyFlags & 3073L) != 0L && model != null) {
                currentDate = model.selected;
            }
            if ((dirtyFlags & 2065L) != 0L && model != null) {
                startDateStyle = model.mode == 1 ?
                        R.style.Jiffy_Text_Headline_Medium_Inverse :
                        R.style.Jiffy_Text_Headline_Medium;
            }
        }
        // 2050 = 2048 + 2: listeners are rewired only on the first pass or on a handler change.
        long handlerFlags = dirtyFlags & 2050L;
        CalendarClickListener buttonClickListener = null;
        CalendarClickListener startLayoutClickListener = null;
        CalendarDateListener dateChangeListener = null;
        CalendarClickListener stopLayoutClickListener = null;
        // Each listener is created once, cached in its field and reused; only its handler
        // reference is replaced.
        if (handlerFlags != 0L && handler != null) {
            stopLayoutClickListener = this.mMarkerClickListener;
            if (stopLayoutClickListener == null) {
                stopLayoutClickListener = new CalendarClickListener((byte)2);
                this.mMarkerClickListener = stopLayoutClickListener;
            }
            stopLayoutClickListener.handler = handler;
            dateChangeListener = this.mDateChangeListener;
            if (dateChangeListener == null) {
                dateChangeListener = new CalendarDateListener();
                this.mDateChangeListener = dateChangeListener;
            }
            dateChangeListener.fragment = handler;
            startLayoutClickListener = this.mStartLayoutClickListener;
            if (startLayoutClickListener == null) {
                startLayoutClickListener = new CalendarClickListener((byte)0);
                this.mStartLayoutClickListener = startLayoutClickListener;
            }
            startLayoutClickListener.handler = handler;
            buttonClickListener = this.mButtonClickListener;
            if (buttonClickListener == null) {
                buttonClickListener = new CalendarClickListener((byte)1);
                this.mButtonClickListener = buttonClickListener;
            }
            buttonClickListener.handler = handler;
        }
        // If the handler is null, all four locals are still null here, so the views' listeners are
        // cleared.
        if (handlerFlags != 0L) {
            this.mCalendarView.setOnDateChangeListener(dateChangeListener);
            this.mButton.setOnClickListener(buttonClickListener);
            this.mStartLayout.setOnClickListener(startLayoutClickListener);
            this.mStopLayout.setOnClickListener(stopLayoutClickListener);
        }
        // A null selected date leaves the calendar on its current date.
        if ((dirtyFlags & 3073L) != 0L && currentDate != null) {
            try {
                // Passes epoch milliseconds with animation on and centering off.
                this.mCalendarView.setDate(currentDate.toInstant().toEpochMilli(), true, false);
            } catch (Exception e) {
                // The date text is logged before rethrowing, so the failure still reaches the
                // caller of j().
                IndexLogger.log("CurrentDateAdapter", String.valueOf(currentDate.toString()));
                throw e;
            }
        }
        // Text appearances are applied only while y is at least 23; below that the computed style
        // ids go unused.
        if ((dirtyFlags & 2065L) != 0L && y >= 23) {
            this.mStartDateText.setTextAppearance(startDateStyle);
        }
        // This also runs with a null model, in which case it passes null text.
        if ((dirtyFlags & 2081L) != 0L) {
            BindingAdapters.setText(this.mStartDateText, textDateStart);
        }
        if ((dirtyFlags & 2057L) != 0L && y >= 23) {
            this.mStartLabelText.setTextAppearance(startLabelStyle);
        }
        // With a null model the resource id passed here is 0.
        if ((dirtyFlags & 2053L) != 0L) {
            this.mStartLayout.setBackgroundResource(startLayoutBackground);
        }
        if ((dirtyFlags & 2305L) != 0L && y >= 23) {
            this.mStopDateText.setTextAppearance(stopDateStyle);
        }
        if ((dirtyFlags & 2561L) != 0L) {
            BindingAdapters.setText(this.mStopDateText, textDateStop);
        }
        if ((dirtyFlags & 2177L) != 0L && y >= 23) {
            this.mStopLabelText.setTextAppearance(stopLabelStyle);
        }
        if ((dirtyFlags & 2113L) != 0L) {
            this.mStopLayout.setBackgroundResource(stopLayoutBackground);
        }
    }

    /**
     * Reads under the lock and reports whether any bit still awaits a j() pass.
     */
    @Override
    public final boolean r() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * Maps a change of model field fieldId to its dirty bit. Only localFieldId 0, the model slot,
     * is handled, and unknown ids return false without setting anything.
     */
    @Override
    public final boolean v(
            final int localFieldId, final int fieldId, final Object object
                                      ) {
        if (localFieldId == 0) {
            final RangeViewModel model = (RangeViewModel) object;
            // Field 0 sets bit 1, the same as replacing the model, so every model-derived value is
            // redone.
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags = mDirtyFlags | 1L;
                    return true;
                }
            }
            if (fieldId == 93) {
                synchronized (this) {
                    this.mDirtyFlags = mDirtyFlags | 4L;
                    return true;
                }
            }
            if (fieldId == 95) {
                synchronized (this) {
                    this.mDirtyFlags = mDirtyFlags | 8L;
                    return true;
                }
            }
            if (fieldId == 98) {
                synchronized (this) {
                    this.mDirtyFlags = mDirtyFlags | 16L;
                    return true;
                }
            }
            // For example, field 97 sets 32, which only the start-text mask 2081 contains.
            if (fieldId == 97) {
                synchronized (this) {
                    this.mDirtyFlags = mDirtyFlags | 32L;
                    return true;
                }
            }
            if (fieldId == 101) {
                synchronized (this) {
                    this.mDirtyFlags = mDirtyFlags | 64L;
                    return true;
                }
            }
            if (fieldId == 103) {
                synchronized (this) {
                    this.mDirtyFlags = mDirtyFlags | 128L;
                    return true;
                }
            }
            if (fieldId == 105) {
                synchronized (this) {
                    this.mDirtyFlags = mDirtyFlags | 256L;
                    return true;
                }
            }
            if (fieldId == 104) {
                synchronized (this) {
                    this.mDirtyFlags = mDirtyFlags | 512L;
                    return true;
                }
            }
            if (fieldId == 15) {
                synchronized (this) {
                    this.mDirtyFlags = mDirtyFlags | 1024L;
                    return true;
                }
            }
        }
        return false;
    }
}
