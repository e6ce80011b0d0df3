/*
 * Holds the views of a date-range calendar dialog: the CalendarView, a MaterialButton, start and
 * end labels with their containers, and two hint texts. It also holds a RangeViewModel and a
 * CustomRangeDialog, which subclasses receive through the two abstract setters.
 */
package app.binding;

import android.view.View;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.q_2;

import app.dialog.CustomRangeDialog;
import app.dialog.RangeViewModel;

import com.google.android.material.button.MaterialButton;

public abstract class CalendarDialogBinding extends q_2 {
    /**
     * Not set by the constructor, so it stays null until assigned elsewhere.
     */
    public RangeViewModel dateSelection;
    public final CalendarView calendarView;
    public final MaterialButton button;
    public final TextView startLabel;
    public final TextView endLabel;
    public final LinearLayout startContainer;
    public final TextView firstHint;
    public final TextView secondHint;
    public final LinearLayout endContainer;
    public CustomRangeDialog monthSelection;

    /**
     * Takes a RangeViewModel, the same type as dateSelection, while the setter below takes a
     * CustomRangeDialog, the type of monthSelection.
     */
    public abstract void setMonthChangedListener(RangeViewModel rangeViewModel);
    public abstract void setDateSelectedListener(CustomRangeDialog listener);

    public CalendarDialogBinding(Object obj, View view, CalendarView calendarView, MaterialButton materialButton, TextView textView, TextView textView2, LinearLayout linearLayout, TextView textView3, TextView textView4, LinearLayout linearLayout2) {
        // Only the eight views are stored; both model fields are left null here.
        super(1, view, obj);
        this.calendarView = calendarView;
        this.button = materialButton;
        this.startLabel = textView;
        this.endLabel = textView2;
        this.startContainer = linearLayout;
        this.firstHint = textView3;
        this.secondHint = textView4;
        this.endContainer = linearLayout2;
    }
}
