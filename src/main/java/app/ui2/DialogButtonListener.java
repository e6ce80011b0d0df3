/*
 * Runs the action for a dialog button, chosen by the kind given at construction. Kind 0 empties
 * the stored time data and then builds a demo set: five projects in one tree under a single root,
 * and entries on several days starting one week before the current week. Every other kind only
 * dismisses the dialog. In the demo case, the clearing steps must run before the demo projects and
 * entries are added.
 */
package app.ui2;

import android.content.DialogInterface;

import com.sybemex.jiffy.AboutActivity;
import com.sybemex.jiffy.EditTimeEntryActivity;
import com.sybemex.jiffy.backuprestore.BackupRestoreFragment;
import com.sybemex.jiffy.dialogs.EditBackupNameDialog;
import com.sybemex.jiffy.dialogs.EditNoteDialog;
import com.sybemex.jiffy.mediate.JUID;

import java.util.Calendar;
import java.util.UUID;

import api.client.SettingsHelper;
import app.daterange.DateRange;
import app.daterange.DateRangeType;
import app.di.AppContainer;
import app.time.Clock;
import demo.DemoData;
import actions.SwitchedFactory;
import app.ranges.RangeFactory;
import tasks.TaskQueueImpl;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick: 0 seeds demo data, and any other value only dismisses the
     * dialog.
     */
    public final int kind;

    public DialogButtonListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch(this.kind){
            case 0:{
                // replace all data with demo data
                int requestCode = AboutActivity.defaultInt;
                UUID umbrellaId = UUID.randomUUID();
                UUID designId = UUID.randomUUID();
                UUID wireframeId = UUID.randomUUID();
                UUID meetingId = UUID.randomUUID();
                UUID administrationId = UUID.randomUUID();
                AppContainer appContainer = AppContainer.INSTANCE;
                // The view model's cache is emptied together with the stored entries, so neither
                // keeps rows from the old data.
                AppContainer.getTimeEntryViewModel().clearCache();
                AppContainer.getTimeEntry().deleteAll();
                // Each queued task runs with its own numeric kind, and all of them finish before
                // the first demo project is added.
                new TaskQueueImpl(new SwitchedFactory(13)).run();
                new TaskQueueImpl(new SwitchedFactory(6)).run();
                new TaskQueueImpl(new SwitchedFactory(5)).run();
                AppContainer.getFallback().entries.clear();
                new TaskQueueImpl(new SwitchedFactory(17)).run();
                AppContainer.getSummary().deleteAll();
                AppContainer.getArchive().deleteAll();
                // The null UUID is the parent of the top-level project: Umbrella Corp. is the only
                // root, Design, Meeting and Administration sit below it, and Wireframe sits under
                // Design.
                UUID nullTimeTree = JUID.nullUUID;

                DemoData.addProject(umbrellaId, nullTimeTree, "Umbrella Corp.", "#ffff0000");
                DemoData.addProject(designId, umbrellaId, "Design", "#ff00d4ff");
                DemoData.addProject(wireframeId, designId, "Wireframe", "#ff0084ff");
                DemoData.addProject(meetingId, umbrellaId, "Meeting", "#ffff0099");
                DemoData.addProject(administrationId, umbrellaId, "Administration", "#ff00ff55");
                // The week that contains the current moment, taken from the clock.
                DateRange weekRange = RangeFactory.rangeContaining(DateRangeType.Week, Clock.newCalendar());

                Calendar weekStart = SettingsHelper.copyCalendar(SettingsHelper.copyCalendar(weekRange.start));
                Calendar weekStop = SettingsHelper.copyCalendar(SettingsHelper.copyCalendar(weekRange.end));
                // Field 3 is Calendar.WEEK_OF_YEAR, so both bounds move back exactly one week and
                // describe the previous week.
                weekStart.add(3, -1);
                weekStop.add(3, -1);
                Calendar day = SettingsHelper.copyCalendar(SettingsHelper.copyCalendar(weekStart));
                // From here, day steps forward from the first day of the previous week, and each
                // addEntry call takes a time span on that day.
                SettingsHelper.clearTimeOfDay(day);
                DemoData.addEntry(day, "08:55-12:12", designId);
                DemoData.addEntry(day, "12:44-13:00", designId);
                DemoData.addEntry(day, "13:00-14:00", meetingId);
                DemoData.addEntry(day, "14:00-17:45", administrationId);
                // Field 5 is Calendar.DATE, so each add(5, 1) moves to the next calendar day.
                day.add(5, 1);
                DemoData.addEntry(day, "09:13-09:25", designId);
                DemoData.addEntry(day, "09:25-12:30", meetingId);
                DemoData.addEntry(day, "12:59-14:00", meetingId);
                DemoData.addEntry(day, "14:00-17:03", designId);
                day.add(5, 1);
                DemoData.addEntry(day, "08:42-08:55", administrationId);
                DemoData.addEntry(day, "09:30-12:19", designId);
                DemoData.addEntry(day, "12:52-16:28", designId);
                day.add(5, 1);
                DemoData.addEntry(day, "09:23-11:00", designId);
                DemoData.addEntry(day, "11:00-11:25", meetingId);
                DemoData.addEntry(day, "11:25-12:05", designId);
                DemoData.addEntry(day, "12:42-13:03", designId);
                DemoData.addEntry(day, "13:03-14:00", meetingId);
                DemoData.addEntry(day, "14:00-14:33", designId);
                day.add(5, 1);
                // The entries on offset 4 repeat those of offset 0 exactly.
                DemoData.addEntry(day, "08:55-12:12", designId);
                DemoData.addEntry(day, "12:44-13:00", designId);
                DemoData.addEntry(day, "13:00-14:00", meetingId);
                DemoData.addEntry(day, "14:00-17:45", administrationId);
                // Three steps in a row leave offsets 5 and 6 empty. The next entries fall on
                // offset 7, the first day of the current week, and the last ones fall on offset
                // 10.
                day.add(5, 1);
                day.add(5, 1);
                day.add(5, 1);
                DemoData.addEntry(day, "09:07-11:33", designId);
                DemoData.addEntry(day, "11:33-13:12", meetingId);
                DemoData.addEntry(day, "13:12-17:34", designId);
                day.add(5, 1);
                DemoData.addEntry(day, "08:43-12:35", designId);
                DemoData.addEntry(day, "13:17-15:01", designId);
                DemoData.addEntry(day, "15:39-18:44", designId);
                day.add(5, 1);
                DemoData.addEntry(day, "08:35-12:07", administrationId);
                DemoData.addEntry(day, "14:10-15:35", meetingId);
                DemoData.addEntry(day, "15:35-18:19", administrationId);
                day.add(5, 1);
                DemoData.addEntry(day, "09:16-12:33", meetingId);

                return;

            }
            // Kinds 1, 2 and 3 and any other value behave the same way: the dialog is dismissed
            // and nothing else changes.
            case 1:{
                int editMode = EditTimeEntryActivity.MODE_NONE;
                dialog.dismiss();

                return;
            }
            case 2:{
                int requestCode = BackupRestoreFragment.DEFAULT_REQUEST_CODE;
                dialog.dismiss();

                return;
            }
            case 3:{
                int flags = EditBackupNameDialog.DEFAULT_FLAGS;
                dialog.dismiss();

                return;
            }
            default:{
                int flags = EditNoteDialog.DEFAULT_FLAGS;
                dialog.dismiss();

                return;
            }

        }

    }
}
