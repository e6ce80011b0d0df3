package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.sybemex.jiffy.R;

public class TimeAdjustDialog
extends BaseDialogFragment {
    public NumberPicker minutePicker;
    public PickerOwner hourPicker;
    public int hour;
    public int minute;

    @Override
    public final void saveState(Bundle bundle) {
        bundle.putInt("hour", this.hour);
        bundle.putInt("minute", this.minute);
        super.saveState(bundle);
    }

    @Override
    public final Dialog createDialog(Bundle bundle) {
        if (bundle != null) {
            this.hour = bundle.getInt("hour");
            this.minute = bundle.getInt("minute");
        }
        MigrationTask builder = new MigrationTask(this.getDialogContext());
        DialogParams params = (DialogParams) builder.params;
        params.title = params.context.getText(R.string.adjustment_value_label);
        LinearLayout linearLayout = new LinearLayout(this.getDialogContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.gravity = 17;
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setGravity(17);
        PickerOwner picker = new PickerOwner(this.getDialogContext());
        String[] values = picker.values = new String[]{"-2", "-1", "0", "1", "2"};
        picker.offset = 0;
        picker.setDisplayedValues(values);
        picker.setMinValue(0);
        picker.setMaxValue(4);
        picker.setValue(2);
        picker.setWrapSelectorWheel(false);
        picker.setOnValueChangedListener(new PickerChangeListener(picker));
        picker.refresh();
        this.hourPicker = picker;
        picker.setUnlimitedValue(this.hour);
        linearLayout.addView(this.hourPicker);
        TextView separator = new TitleView(this.requireDialogContext(), null);
        separator.setText(":");
        linearLayout.addView(separator);
        this.minutePicker = new NumberPicker(this.getDialogContext());
        this.minutePicker.setMinValue(0);
        this.minutePicker.setMaxValue(59);
        this.minutePicker.setValue(this.minute);
        linearLayout.addView(this.minutePicker);
        params.view = linearLayout;
        builder.setPositive(R.string.ok, new DialogClickHandler(this, (byte) 2));
        return builder.build();
    }
}
