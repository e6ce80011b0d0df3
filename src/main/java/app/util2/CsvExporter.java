/*
 * Writes the time entries of one project that fall in a range to a PrintStream as CSV rows of
 * client, project, activity, start, stop, whole minutes and note. The three name columns are
 * resolved once by following parent links through the settings view model. Each entry from the
 * time-entry repository is then filtered by owner, clamped to the range and printed on one line.
 * Name columns and notes go through escapeCsv, while start and stop are written as the formatter
 * produces them.
 */
package app.util2;

import android.content.ContentProvider;

import java.io.PrintStream;
import java.time.format.DateTimeFormatter;
import java.util.List;

import app.calendar2.TimeRange;
import app.time.Clock;
import app.di.AppContainer;
import app.model2.Project;
import app.model3.RoomTimeEntry;

/** Routines for exporting CSV data. */
public abstract class CsvExporter extends ContentProvider {

    public static final int NO_MATCH = 0;

    public static void exportCsv(Project project, TimeRange range, PrintStream out, DateTimeFormatter dateFormat) {
        String client = "";
        String project_ = "";
        String activity = "";
        Project clientProject = project;
        // Walk up the hierarchy, filling in one column per level.
        switch (project.getDepth()) {
            // The cases have no break, so they fall through: depth 2 fills activity, then project
            // from the parent, then client from the grandparent; depth 1 fills project and client;
            // depth 0 fills only client. Any other depth leaves all three as empty strings.
            case 2:
                activity = escapeCsv(project.name);
                clientProject = AppContainer.getSettingsViewModel().findTimer(project.parentUuid);
            case 1:
                project_ = escapeCsv(clientProject.name);
                clientProject = AppContainer.getSettingsViewModel().findTimer(clientProject.parentUuid);
            case 0:
                client = escapeCsv(clientProject.name);
        }

        List<RoomTimeEntry> timeEntries = (List<RoomTimeEntry>) AppContainer.getTimeEntryRepo().getEntriesInRange(range);
        for (RoomTimeEntry entry : timeEntries) {
            // Only entries whose ownerId equals this project's uuid are written, so entries of
            // other projects returned by the range query are skipped.
            if (!project.getUuid().equals(entry.ownerId)) continue;
            // Clamping comes before formatting, so start, stop and the minute count all describe
            // the same clipped interval inside the range.
            RoomTimeEntry clamped = entry.clampToRange(range, Clock.getZonedDateTime());
            String start = dateFormat.format(clamped.startTime.toZonedDateTime());
            String stop = dateFormat.format(clamped.stopTime.toZonedDateTime());
            out.print(client);
            out.print(",");
            out.print(project_);
            out.print(",");
            out.print(activity);
            out.print(",");
            out.print(start);
            out.print(",");
            out.print(stop);
            out.print(",");
            // Integer division truncates to whole minutes, e.g. 150000 ms gives 150 s and then 2
            // minutes; anything under 60 s prints 0.
            out.print((int) (RoomTimeEntry.durationNow(clamped).toMillis() / 1000L / 60L));
            out.print(",");
            // The note comes from the unclamped entry, since clamping only concerns times.
            String note = entry.note;
            String note2;
            if (note == null) {
                note2 = "";
            } else {
                note = note.replace("\r", "\n");
                // CR becomes LF first, so a CRLF pair becomes a double LF and is then collapsed,
                // e.g. "a\r\nb" becomes "a\n\nb" and then "a\nb". This single pass collapses only
                // non-overlapping pairs, so three LFs leave two.
                note = note.replace("\n\n", "\n");
                String[] lines = note.split("\n");
                note2 = "";
                boolean first = true;
                // The lines are joined with one space and no leading space, e.g. "a\nb" gives "a
                // b". Trailing empty strings are dropped by split, so a trailing newline adds no
                // trailing space.
                for (String line : lines) {
                    if (first) {
                        first = false;
                    } else {
                        note2 = note2 + " ";
                    }
                    note2 = note2 + line;
                }
                note2 = escapeCsv(note2);
            }

            out.print(note2);
            out.println();
        }
    }

    /**
     * A non-empty value is wrapped in double quotes and each inner quote is doubled, e.g. say "hi"
     * becomes "say ""hi""". An empty value is returned unquoted, and a null value throws at
     * length().
     */
    public static String escapeCsv(String csv) {
        if (csv.length() > 0) {
            return "\"" + csv.replaceAll("\"", "\"\"") + "\"";
        } else {
            return csv;
        }
    }
}
