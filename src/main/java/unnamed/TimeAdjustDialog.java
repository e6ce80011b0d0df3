/*
 * Dialog fragment that asks for an adjustment as an hour value and a minute value. The hour and
 * minute fields are written to the saved state and read back at the start of onCreateDialog,
 * before the pickers are built, so after recreation they seed the pickers; otherwise the values
 * the fields already hold are used. The OK button hands control to a DialogClickListener built
 * with this fragment.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import app.timegrid.PickerValueListener;
import app.timegrid.UnlimitedNumberPicker;

import com.sybemex.jiffy.R;

public class TimeAdjustDialog
extends DialogFragment {
    public NumberPicker minutePicker;
    public UnlimitedNumberPicker hourPicker;
    public int hour;
    public int minute;

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        bundle.putInt("hour", this.hour);
        bundle.putInt("minute", this.minute);
        super.onSaveInstanceState(bundle);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        if (bundle != null) {
            this.hour = bundle.getInt("hour");
            this.minute = bundle.getInt("minute");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this.requireContext());
        builder.setTitle(R.string.adjustment_value_label);
        LinearLayout linearLayout = new LinearLayout(this.requireContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and gravity 17 is Gravity.CENTER, so the
        // pickers sit centred in a full-width row.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.gravity = 17;
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setGravity(17);
        UnlimitedNumberPicker picker = new UnlimitedNumberPicker(this.requireContext());
        // Five labels map to picker positions 0..4, so setValue(2) starts on "0". The same array
        // is also stored in the picker's labels field.
        String[] values = picker.labels = new String[]{"-2", "-1", "0", "1", "2"};
        picker.unlimitedValue = 0;
        picker.setDisplayedValues(values);
        picker.setMinValue(0);
        picker.setMaxValue(4);
        picker.setValue(2);
        picker.setWrapSelectorWheel(false);
        picker.setOnValueChangedListener(new PickerValueListener(picker));
        picker.fillLabels();
        this.hourPicker = picker;
        // The stored hour goes through the picker's setUnlimitedValue rather than setValue, after
        // the label setup above.
        picker.setUnlimitedValue(this.hour);
        linearLayout.addView(this.hourPicker);
        TextView separator = new AppCompatTextView(this.requireContext(), null);
        separator.setText(":");
        linearLayout.addView(separator);
        this.minutePicker = new NumberPicker(this.requireContext());
        this.minutePicker.setMinValue(0);
        this.minutePicker.setMaxValue(59);
        this.minutePicker.setValue(this.minute);
        linearLayout.addView(this.minutePicker);
        builder.setView(linearLayout);
        builder.setPositiveButton(R.string.ok, new DialogClickListener(this, (byte) 2));
        return builder.create();
    }
}
