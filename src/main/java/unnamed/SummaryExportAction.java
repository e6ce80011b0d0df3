/*
 * Acts on a result delivered through ResultCallback for a SummaryFragment, with scopeId choosing
 * the action. For 0 the result is an EntryRecord: a SummaryRequest bundle for that entry is built
 * and the app navigates to the summary destination. For any other id the result is an
 * ExportRequest. Its range is written as a CSV file under the cache's exports directory, and the
 * file is offered through a share chooser. Both paths read their state from the fragment and its
 * view model.
 */
package unnamed;

import app.time.Clock;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.FileProvider;

import com.sybemex.jiffy.MainActivityNew;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.SummaryFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class SummaryExportAction implements ResultCallback {
    /**
     * Picks the branch in onResult2: 0 opens a summary, and any other value exports CSV.
     */
    public final byte scopeId;
    public final SummaryFragment fragment;

    public SummaryExportAction(SummaryFragment summaryFragment, byte b) {
        this.scopeId = b;
        this.fragment = summaryFragment;
    }

    @Override // unnamed.ResultCallback
    public void onResult2(Object obj) {
        File file = null;
        switch (this.scopeId) {
            case 0:
                // Open the summary screen for the selected entry.
                final SummaryFragment summaryFragment = this.fragment;
                // The cast relies on id 0 being paired only with EntryRecord results; any other
                // type throws ClassCastException.
                EntryRecord entryRecord = (EntryRecord) obj;
                HashMap map = SummaryFragment.presetsByType;
                // Custom periods pass the view model's range start, or firstVisibleDate when the
                // range or its start is null, and the range end or null. Other period types always
                // start at firstVisibleDate with a null end. The period and group types come from
                // AppPreferences, and the entry's uuid is included.
                Bundle bundle = summaryFragment.getSummaryViewModel().periodType == PeriodType.Custom ? new SummaryRequest((summaryFragment.getSummaryViewModel().range == null || summaryFragment.getSummaryViewModel().range.start == null) ? summaryFragment.firstVisibleDate() : summaryFragment.getSummaryViewModel().range.start, (summaryFragment.getSummaryViewModel().range == null || summaryFragment.getSummaryViewModel().range.end == null) ? null : summaryFragment.getSummaryViewModel().range.end, AppPreferences.periodType(), GroupType.fromValue(AppPreferences.groupType()), entryRecord.uuid).toBundle() : new SummaryRequest(summaryFragment.firstVisibleDate(), null, AppPreferences.periodType(), GroupType.fromValue(AppPreferences.groupType()), entryRecord.uuid).toBundle();
                MainActivityNew mainActivityNew = (MainActivityNew) summaryFragment.getActivityRef();
                // When getActivityRef yields null nothing happens. Otherwise navigation uses the
                // controller found from the fragment's view.
                if (mainActivityNew != null) {
                    NavigationHelper.findNavControllerForView(summaryFragment.getView()).navigate(R.id.summary, bundle, null);
                    break;
                }
                break;
            default:
                // Write the range to a CSV file in the cache and share it.
                final SummaryFragment summaryFragment2 = this.fragment;
                ExportRequest exportRequest = (ExportRequest) obj;
                HashMap map2 = SummaryFragment.presetsByType;
                final TimeRange2 timeRange2 = exportRequest.range;
                Context context = summaryFragment2.getContext();
                try {
                    // The name embeds the formatted range, so exporting the same range twice
                    // produces the same file name.
                    String str = "Jiffy summary, " + DateRangeFormatter.formatDateRange(timeRange2).toString() + ".csv";
                    File cacheDir = context.getCacheDir();
                    final File exportDir = new File(cacheDir, "exports");
                    // The boolean result of mkdirs is not checked; a directory that already exists
                    // is fine.
                    exportDir.mkdirs();
                    // Every entry already in the exports directory is passed to FileCleaner before
                    // the new file is created.
                    Arrays.stream(exportDir.listFiles()).forEach(new FileCleaner((byte) 0));
                    file = new File(exportDir, str);
                    // When the file can't be opened, FileOutputStream throws
                    // FileNotFoundException, an IOException, which lands in the catch below.
                    final PrintStream printStream = new PrintStream(new FileOutputStream(file));
                    Clock.newCalendar();
                    // Timestamps are written as year-month-day followed by 24-hour time with
                    // seconds.
                    final DateTimeFormatter dateTimeFormatterOfPattern = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
                    // The header is seven localized column names, separated by commas and ended by
                    // println.
                    printStream.print(context.getString(R.string.customer_name));
                    printStream.print(",");
                    printStream.print(context.getString(R.string.project_name));
                    printStream.print(",");
                    printStream.print(context.getString(R.string.task_name));
                    printStream.print(",");
                    printStream.print(context.getString(R.string.start_time));
                    printStream.print(",");
                    printStream.print(context.getString(R.string.stop_time));
                    printStream.print(",");
                    printStream.print(context.getString(R.string.total_minutes));
                    printStream.print(",");
                    printStream.println(context.getString(R.string.note));
                    final TaskTree taskTree = ServiceLocator.getTaskTree();
                    ArrayList rootProjects = taskTree.getRootProjects(false);
                    int size = rootProjects.size();
                    // Rows go out root by root: each root project, then that root's children from
                    // getChildren, before the next root.
                    for (int i = 0; i < size; i++) {
                        Project project = (Project) rootProjects.get(i);
                        CsvExporter.writeRow(project, timeRange2, printStream, dateTimeFormatterOfPattern);
                        List<Project> children = (List<Project>) taskTree.getChildren(project);
                        int size2 = children.size();
                        for (int i2 = 0; i2 < size2; i2++) {
                            CsvExporter.writeRow(children.get(i2), timeRange2, printStream, dateTimeFormatterOfPattern);
                        }
                    }
                    // Reached only when every row was written; any IOException above skips
                    // straight to the catch.
                    printStream.flush();
                    printStream.close();
                } catch (IOException e) {
                    // After logging, the method returns early, so no share intent or chooser is
                    // started.
                    IndexLogger.error("Exporter", "Error while exporting", e);
                    return;
                }
                // The send intent is typed text/csv, uses the file name as its subject and carries
                // the Uri from the next lines as its stream extra.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/csv");
                intent.putExtra("android.intent.extra.SUBJECT", file.getName());
                Uri uri = FileProvider.c(summaryFragment2.getContext(), file);
                intent.addFlags(3);
                intent.putExtra("android.intent.extra.STREAM", uri);
                // The chooser title comes from menu_export_condensed, and 3 is the request code
                // the fragment receives back with the result.
                summaryFragment2.startActivityForResult(Intent.createChooser(intent, summaryFragment2.getString(R.string.menu_export_condensed)), 3);
                break;
        }
    }
}
