/*
 * Handles two kinds of summary screen events for a SummaryFragment, chosen by the kind given at
 * construction. Kind 0 takes an EntryIdEvent and navigates to the summary destination with
 * ReportRangeArgs. These are built from the fragment's first visible date or the custom range, the
 * saved summary range and group, and the entry id. Any other kind takes a RangeEvent, writes the
 * projects' entries in that range to a CSV file in the cache's exports folder, and offers it in a
 * share chooser through a FileProvider URI. A failed export is logged and shown as a toast, and
 * then no share starts.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.sybemex.jiffy.MainActivityNew;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.SummaryFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import app.args.ReportRangeArgs;
import app.calendar2.RangeUnit;
import app.calendar2.TimeRange;
import app.data.query.TimerOwnerRepo;
import app.di.AppContainer;
import app.ui2.EntryIdEvent;
import app.event.RangeEvent;
import app.model2.Project;
import app.util.Log2;
import app.util2.CsvExporter;
import app.util2.DateRanges;
import app.work2.ResultContract;
import api.client.SettingsHelper;
import app.util.Clock;
import eventbus.Subscriber;

public final class SummaryActionCallback implements Subscriber {
    /**
     * 0 handles entry navigation, and any other value handles CSV export. onEvent casts its
     * argument to the event type of its branch, so an event of the wrong type throws
     * ClassCastException.
     */
    public final int kind;
    public final SummaryFragment fragment;

    public SummaryActionCallback(SummaryFragment fragment, int type_a) {
        this.kind = type_a;
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(Object o) {
        int type_a = this.kind;
        File csvFile = null;
        SummaryFragment fragment2 = this.fragment;

        switch(type_a){
            case 0:{
                EntryIdEvent event = (EntryIdEvent)o;
                Bundle bundle_a;
                // A custom range supplies its own start and end. The start falls back to the first
                // visible date when there is no range or no start, and the end may be null.
                if (fragment2.getSummaryViewModel().summaryRange == RangeUnit.Custom) {
                    TimeRange customRange = fragment2.getSummaryViewModel().summary;
                    ZonedDateTime startDate;
                    if (customRange == null || (startDate = customRange.start) == null) {
                        startDate = fragment2.getFirstVisibleDate();
                    }

                    TimeRange var30 = fragment2.getSummaryViewModel().summary;
                    ZonedDateTime endDate_a = var30 != null ? var30.stop : null;
                    RangeUnit summaryRange_a = SettingsHelper.getSummaryRange();
                    SummaryScope scope_a = SummaryScope.fromOrdinal(SettingsHelper.getSummaryGroup());
                    UUID entryId = event.entryId;
                    bundle_a = (new ReportRangeArgs(startDate, endDate_a, summaryRange_a, scope_a, entryId)).fillBundle(new Bundle());
                } else {
                    // Non-custom ranges pass only the first visible date, with a null end.
                    ZonedDateTime firstVisibleDate = fragment2.getFirstVisibleDate();
                    RangeUnit timeRange = SettingsHelper.getSummaryRange();
                    SummaryScope scope_a = SummaryScope.fromOrdinal(SettingsHelper.getSummaryGroup());
                    UUID entryId = event.entryId;
                    bundle_a = (new ReportRangeArgs(firstVisibleDate, null, timeRange, scope_a, entryId)).fillBundle(new Bundle());
                }

                FragmentActivity activity = fragment2.getActivity();
                // Navigation happens only while the fragment is attached to an activity;
                // requireActivity would throw otherwise.
                if (activity != null) {
                    // The cast throws ClassCastException if the host activity is not a
                    // MainActivityNew.
                    MainActivityNew mainActivity = (MainActivityNew)activity;
                    ResultContract.findActivityNavController(fragment2.requireActivity()).navigate(R.id.summary, bundle_a, null);
                }

                return;

            }
            default:{
                // export the selected range as CSV and share it
                RangeEvent summaryEvent = (RangeEvent)o;

                TimeRange timeRange = summaryEvent.range;

                HashMap filters = SummaryFragment.filtersByGroup;
                Context context = fragment2.requireContext();
                int exportMode = CsvExporter.NO_MATCH;
                PrintStream csvStream = null;

                try {
                    // The file name carries the formatted range, so each range gets its own name
                    // of the form "Jiffy summary, <range>.csv".
                    String filename = "Jiffy summary, " + DateRanges.formatDateRange(timeRange) + ".csv";
                    File cacheDir = context.getCacheDir();
                    File exportDir = new File(cacheDir, "exports");
                    exportDir.mkdirs();

                    // Every existing file in exports is deleted before the new file is written.
                    Arrays.stream(exportDir.listFiles()).forEach(File::delete);
                    // Because the folder was emptied first, only this export stays in the cache.
                    csvFile = new File(exportDir, filename);

                    FileOutputStream fileStream = new FileOutputStream(csvFile);
                    csvStream = new PrintStream(fileStream);

                    Clock.now();

                    // Start and stop times are written as year-month-day and hour:minute:second in
                    // 24-hour time.
                    DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

                    // csv headers
                    csvStream.print(context.getString(R.string.customer_name));
                    csvStream.print(",");
                    csvStream.print(context.getString(R.string.project_name));
                    csvStream.print(",");
                    csvStream.print(context.getString(R.string.task_name));
                    csvStream.print(",");
                    csvStream.print(context.getString(R.string.start_time));
                    csvStream.print(",");
                    csvStream.print(context.getString(R.string.stop_time));
                    csvStream.print(",");
                    csvStream.print(context.getString(R.string.total_minutes));
                    csvStream.print(",");
                    // println ends the seven-column header row. Its labels come from string
                    // resources, and each exportCsv call appends its rows below it.
                    csvStream.println(context.getString(R.string.note));

                    AppContainer appContainer = AppContainer.INSTANCE;
                    TimerOwnerRepo repo = AppContainer.getSettingsViewModel();

                    UUID parentId = summaryEvent.parentId;

                    // With a parent id, that project and the projects getChildren returns for it
                    // are exported. Otherwise, every project from getAllTimers(false) is exported,
                    // followed by its children.
                    if(parentId != null) {
                        Project project = repo.getById(parentId);

                        CsvExporter.exportCsv(project, timeRange, csvStream, formatter);

                        for (Project child : (List<Project>) repo.getChildren(project)) {
                            CsvExporter.exportCsv(child, timeRange, csvStream, formatter);
                        }

                    } else {

                        for (Project project : (ArrayList<Project>) repo.getAllTimers(false)) {
                            CsvExporter.exportCsv(project, timeRange, csvStream, formatter);
                            for (Project child : (List<Project>) repo.getChildren(project)) {
                                CsvExporter.exportCsv(child, timeRange, csvStream, formatter);
                            }
                        }

                    }

                    // Flushing first pushes buffered bytes to the file, so checkError also reports
                    // failures from that last write.
                    csvStream.flush();
                    // PrintStream keeps write errors to itself, so they are checked here.
                    if (csvStream.checkError()) {
                        throw new IOException("Could not write " + csvFile);
                    }
                    csvStream.close();
                } catch (IOException e) {
                    Log2.errorWithThrowable("Exporter", "Error while exporting", e);
                    Toast.makeText(context, "Could not export the summary", Toast.LENGTH_SHORT).show();
                    // Returning here means no share chooser opens after a failed export.
                    return;
                } finally {
                    if (csvStream != null) {
                        // On the success path the stream is already closed, and closing a
                        // PrintStream again has no effect.
                        csvStream.close();
                    }
                }


                Intent intent = new Intent("android.intent.action.SEND");

                intent.setType("text/csv");
                intent.putExtra("android.intent.extra.SUBJECT", csvFile.getName());
                // The authority is the package name plus ".fileprovider". The content URI lets the
                // receiving app open the cached file without a file path.
                Uri csvUri = FileProvider.getUriForFile(fragment2.requireContext(), fragment2.requireContext().getPackageName() + ".fileprovider", csvFile);
                // These grant flags give the app chosen in the chooser access to the URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.putExtra("android.intent.extra.STREAM", csvUri);


                // The chooser title comes from the condensed export menu string, and request code
                // 3 is passed as it stands.
                fragment2.startActivityForResult(Intent.createChooser(intent, fragment2.getString(R.string.menu_export_condensed)), 3);
                return;

            }
        }
    }
}
