package com.sybemex.jiffy.dialogs;

import android.content.DialogInterface;

/**
 * OK of a SetWorkTimePickerDialog: hands the picked hours and minutes, as milliseconds, to its
 * callback, when it has one.
 */
class WorkTimeOkListener implements DialogInterface.OnClickListener {
    private final SetWorkTimePickerDialog dialog;
    private final WorkTimePickerDialog picker;

    WorkTimeOkListener(SetWorkTimePickerDialog dialog) {
        this.dialog = dialog;
        this.picker = null;
    }

    /** OK of the older picker: the picked time goes to its OverrideListener, when it has one. */
    WorkTimeOkListener(WorkTimePickerDialog picker) {
        this.dialog = null;
        this.picker = picker;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (picker != null) {
            if (picker.listener != null) {
                long minutes = picker.timePicker.getCurrentHour() * 60L + picker.timePicker.getCurrentMinute();
                picker.listener.overrideWorkTime(minutes * 60000L);
            }
            return;
        }
        if (dialog.callback != null) {
            long minutes = dialog.getHourValue() * 60L + dialog.getMinuteValue();
            dialog.callback.setWorkTimeOverride(minutes * 60000L);
        }
    }
}
