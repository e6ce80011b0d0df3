/*
 * Handles a dialog button press according to a kind code fixed at construction. Kind 0 resets the
 * timer and clears time entries, projects, tags and cached entries. It then builds a three-level
 * sample project tree and time entries spread over the previous week and the start of the current
 * one. Every other kind only dismisses the dialog. All clearing calls are issued before any sample
 * row is added.
 */
package unnamed;

import android.content.DialogInterface;

import com.sybemex.jiffy.mediate.JUID;

import java.util.Calendar;
import java.util.UUID;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    /**
     * Chooses the branch in onClick; any value other than 0 leads to a plain dismiss.
     */
    public final byte kind;

    public ConfirmClickListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch(this.kind) {
            case 0: {
                // Fills the app with a sample customer, projects and time entries
                UUID customerId = UUID.randomUUID();
                UUID designId = UUID.randomUUID();
                UUID wireframeId = UUID.randomUUID();
                UUID meetingId = UUID.randomUUID();
                UUID administrationId = UUID.randomUUID();
                // The timer is reset first; in-memory rows are removed from the tables directly,
                // while stored data is deleted through the DeleteTask queries.
                Stores.timer().reset();
                ListUtils.removeMatching(Stores.timeEntries().table.rows, false, true, new RowPredicate((byte)4));
                new DeleteTask(new DeleteQuery((byte)20)).execute();
                new DeleteTask(new DeleteQuery((byte)15)).execute();
                new DeleteTask(new DeleteQuery((byte)16)).execute();
                Stores.cache().entries.clear();
                new DeleteTask(new ResetQuery()).execute();
                ListUtils.removeMatching(Stores.projects().table.rows, false, true, new RowPredicate((byte)0));
                ListUtils.removeMatching(Stores.tags().table.rows, false, true, new RowPredicate((byte)28));
                // The customer is the root, with JUID.nullUUID as parent; Design, Meeting and
                // Administration sit under it and Wireframe under Design, giving three levels.
                // Each project also gets an ARGB colour string.
                DemoData.addProject(customerId, JUID.nullUUID, "Umbrella Corp.", "#ffff0000");
                DemoData.addProject(designId, customerId, "Design", "#ff00d4ff");
                DemoData.addProject(wireframeId, designId, "Wireframe", "#ff0084ff");
                DemoData.addProject(meetingId, customerId, "Meeting", "#ffff0099");
                DemoData.addProject(administrationId, customerId, "Administration", "#ff00ff55");
                // Both ends of the current week are moved back one week, so the first sample
                // entries fall in the previous week.
                DateRange week = DateRanges.forPeriod(PeriodType.Week, Clock.now());
                Calendar weekStart = CalendarUtils.convert(CalendarUtils.convert(week.start));
                Calendar weekEnd = CalendarUtils.convert(CalendarUtils.convert(week.end));
                weekStart.add(Calendar.WEEK_OF_YEAR, -1);
                weekEnd.add(Calendar.WEEK_OF_YEAR, -1);
                Calendar day = CalendarUtils.convert(CalendarUtils.convert(weekStart));
                // Truncated to the start of the day so each HH:MM-HH:MM range below is placed on
                // that calendar day.
                CalendarUtils.truncateToDay(day);
                DemoData.addTimeEntry(day, "08:55-12:12", designId);
                DemoData.addTimeEntry(day, "12:44-13:00", designId);
                DemoData.addTimeEntry(day, "13:00-14:00", meetingId);
                DemoData.addTimeEntry(day, "14:00-17:45", administrationId);
                // Each one-day step moves to the next day; the blocks before the triple step fill
                // days 0 to 4 counted from the previous week's first day.
                day.add(Calendar.DATE, 1);
                DemoData.addTimeEntry(day, "09:13-09:25", designId);
                DemoData.addTimeEntry(day, "09:25-12:30", meetingId);
                DemoData.addTimeEntry(day, "12:59-14:00", meetingId);
                DemoData.addTimeEntry(day, "14:00-17:03", designId);
                day.add(Calendar.DATE, 1);
                DemoData.addTimeEntry(day, "08:42-08:55", administrationId);
                DemoData.addTimeEntry(day, "09:30-12:19", designId);
                DemoData.addTimeEntry(day, "12:52-16:28", designId);
                day.add(Calendar.DATE, 1);
                DemoData.addTimeEntry(day, "09:23-11:00", designId);
                DemoData.addTimeEntry(day, "11:00-11:25", meetingId);
                DemoData.addTimeEntry(day, "11:25-12:05", designId);
                DemoData.addTimeEntry(day, "12:42-13:03", designId);
                DemoData.addTimeEntry(day, "13:03-14:00", meetingId);
                DemoData.addTimeEntry(day, "14:00-14:33", designId);
                day.add(Calendar.DATE, 1);
                DemoData.addTimeEntry(day, "08:55-12:12", designId);
                DemoData.addTimeEntry(day, "12:44-13:00", designId);
                DemoData.addTimeEntry(day, "13:00-14:00", meetingId);
                DemoData.addTimeEntry(day, "14:00-17:45", administrationId);
                // Three steps leave days 5 and 6 empty and land on day 7, the first day of the
                // current week for a seven-day week; days 7 to 9 then get several entries and day
                // 10 a single one.
                day.add(Calendar.DATE, 1);
                day.add(Calendar.DATE, 1);
                day.add(Calendar.DATE, 1);
                DemoData.addTimeEntry(day, "09:07-11:33", designId);
                DemoData.addTimeEntry(day, "11:33-13:12", meetingId);
                DemoData.addTimeEntry(day, "13:12-17:34", designId);
                day.add(Calendar.DATE, 1);
                DemoData.addTimeEntry(day, "08:43-12:35", designId);
                DemoData.addTimeEntry(day, "13:17-15:01", designId);
                DemoData.addTimeEntry(day, "15:39-18:44", designId);
                day.add(Calendar.DATE, 1);
                DemoData.addTimeEntry(day, "08:35-12:07", administrationId);
                DemoData.addTimeEntry(day, "14:10-15:35", meetingId);
                DemoData.addTimeEntry(day, "15:35-18:19", administrationId);
                day.add(Calendar.DATE, 1);
                DemoData.addTimeEntry(day, "09:16-12:33", meetingId);
                break;
            }
            // Kinds 1, 2, 3 and any other value behave alike and only dismiss the dialog.
            case 1:
                dialog.dismiss();
                break;
            case 2:
                dialog.dismiss();
                break;
            case 3:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
        }
    }
}
