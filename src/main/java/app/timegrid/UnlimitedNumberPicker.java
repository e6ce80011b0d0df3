/*
 * NumberPicker that shows five numbers centered on unlimitedValue and keeps the middle one
 * selected. For example, unlimitedValue 10 shows 8 to 12, with index 2 ("10") selected. labels
 * must have at least five slots before setUnlimitedValue runs, because the constructor does not
 * create it.
 */
package app.timegrid;

import android.content.Context;
import android.widget.NumberPicker;

public final class UnlimitedNumberPicker extends NumberPicker {

    public String[] labels;
    public int unlimitedValue;

    public final void fillLabels() {
        for(int i = 0; i<5; i++) {
            labels[i] = String.valueOf((unlimitedValue - 2) + i);
        }
        // The picker is given a copy, so later writes into labels do not change what it shows.
        setDisplayedValues(labels.clone());
        setValue(2);
    }

    public int getUnlimitedValue() {
        return unlimitedValue;
    }

    public void setUnlimitedValue(int unlimitedValue) {
        this.unlimitedValue = unlimitedValue;
        fillLabels();
    }

    public UnlimitedNumberPicker(Context context) {
        super(context);
    }
}
