/*
 * Dialog click handler that chooses one of four actions by classId and treats p$0 and p$1 as that
 * action's two inputs. The clicked index i matters where the dialog offers a list. Case 0 sets the
 * chosen absence type on the live absence. Case 1 stores the first day of the week and refreshes
 * its label. Case 2 saves an edited note and posts an "update_note" fragment result. The default
 * copies a picked date, set to midnight, into a balance adjustment. Every branch except the date
 * branch dismisses the dialog itself.
 */
package app.ui2;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.lifecycle.MutableLiveData;

import app.data.query.TimeEntryRepository;
import app.di.AppContainer;
import app.maps.MapSupport;
import app.model.SelectableItem;
import app.model2.DayId;
import app.model3.Absence;
import app.model3.AbsenceType;
import app.model3.BalanceAdjustment;
import app.model3.RoomTimeEntry;
import app.projectpage.BalanceAdjustmentFragment;
import app.projectpage.ButtonClickListener;
import app.time.Clock;
import app.util2.DateRanges;

import com.sybemex.jiffy.SettingsOtherActivity;
import com.sybemex.jiffy.data.entity.PreferenceName;
import com.sybemex.jiffy.dialogs.EditNoteDialog;

import java.time.Instant;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public final class ApiCall implements DialogInterface.OnClickListener {
    public final int classId;
    public final Object p$0;
    public final Object p$1;

    public /* synthetic */ ApiCall(Object obj, int classId, Object obj2) {
        this.classId = classId;
        this.p$0 = obj;
        this.p$1 = obj2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        int classId = this.classId;
        Object obj = this.p$1;
        Object obj2 = this.p$0;
        // Each branch casts p$0 and p$1 to its own two types, so the constructor arguments must
        // match the classId given.
        switch (classId) {
            case 0:
                EditAbsenceFragment editAbsenceFragment = (EditAbsenceFragment) obj2;
                List list = (List) obj;
                EntryViewModel viewModel = editAbsenceFragment.getViewModel();
                // i is used directly as a list index, so the dialog's items must be in the same
                // order as list; an index past the end makes List.get throw.
                UUID id = ((AbsenceType) list.get(i)).id;
                MutableLiveData q0Var = viewModel.rawLiveData;
                Absence absence = (Absence) q0Var.getValue();
                // When the live data holds no absence yet, nothing changes, but the dialog still
                // closes.
                if (absence != null) {
                    q0Var.setValue(Absence.copy(absence, null, null, id, 223));
                }
                dialog.dismiss();
                return;
            case 1:
                SelectableItem selectableItem = (SelectableItem) obj2;
                SettingsOtherActivity settingsOtherActivity = (SettingsOtherActivity) obj;
                int activityDefault = SettingsOtherActivity.$stable;
                settingsOtherActivity.getClass();
                AppContainer appContainer = AppContainer.INSTANCE;
                // The clicked index itself is stored as FirstDayOfWeek, so its meaning depends on
                // the order of the dialog's items.
                AppContainer.getExport().setPreference(PreferenceName.FirstDayOfWeek, i);
                // A null selectableItem only skips the label refresh; the preference has already
                // been written.
                if (selectableItem != null) {
                    selectableItem.setValue(settingsOtherActivity.getWeekStartLabel());
                }
                dialog.dismiss();
                return;
            case 2:
                final EditNoteDialog this$0 = (EditNoteDialog) obj2;
                RoomTimeEntry entry = (RoomTimeEntry) obj;
                int defaultFlags = EditNoteDialog.DEFAULT_FLAGS;
                this$0.getClass();
                entry.getClass();
                AppContainer appContainer2 = AppContainer.INSTANCE;
                TimeEntryRepository repo = AppContainer.getTimeEntryRepo();
                String noteText = this$0.getBinding().autoCompleteInput.getText().toString();
                Instant updateInstant = Clock.getInstant();
                // saveEntry gets the result of RoomTimeEntry.copy, which is built from the entry,
                // the typed note text and the current instant from Clock.
                repo.saveEntry(RoomTimeEntry.copy(entry, null, 0, updateInstant, null, null, null, null, noteText, 503));
                dialog.dismiss();
                // The bundle is empty, so receivers of "update_note" learn only that a note was
                // saved. It is sent after the save call and the dismissal.
                final Bundle result = new Bundle(0);
                MapSupport.deliverFragmentResult(this$0, "update_note", result);
                return;
            default:
                ButtonClickListener buttonClickListener = (ButtonClickListener) obj2;
                DatePickerDialog datePickerDialog = (DatePickerDialog) obj;
                buttonClickListener.getClass();
                DatePicker datePicker = datePickerDialog.getDatePicker();
                BalanceAdjustmentFragment balanceAdjustmentFragment = buttonClickListener.fragment;
                // Calendar field 1 is YEAR, 2 is MONTH and 5 is DAY_OF_MONTH. MONTH is zero-based,
                // as DatePicker.getMonth is.
                balanceAdjustmentFragment.calendar.set(1, datePicker.getYear());
                int month = datePicker.getMonth();
                Calendar calendar = balanceAdjustmentFragment.calendar;
                calendar.set(2, month);
                calendar.set(5, datePicker.getDayOfMonth());
                // Fields 11 to 14 are the hour of day, minute, second and millisecond. Zeroing
                // them puts the picked day at 00:00:00.000.
                calendar.set(11, 0);
                calendar.set(12, 0);
                calendar.set(13, 0);
                calendar.set(14, 0);
                BalanceAdjustment balanceAdjustment = balanceAdjustmentFragment.adjustment;
                // A new BalanceAdjustment takes the place of the old one. It keeps schedule,
                // value, type and note, takes its day from the calendar, and gets
                // Clock.getMillis() as its last argument.
                balanceAdjustmentFragment.adjustment = new BalanceAdjustment(new DayId(calendar), balanceAdjustment.schedule, balanceAdjustment.value, balanceAdjustment.type, balanceAdjustment.note, Clock.getMillis());
                // This runs after the replacement, so the display reads the new adjustment.
                balanceAdjustmentFragment.updateDisplay();
                return;
        }
    }
}
