/*
 * The constructor looks up the entry editor's views once. The setters then fill them from outside
 * state. setActivity wires the note-history and project-row clicks to EditTimeEntryActivity,
 * setProjectOption shows the chosen project's name, colour and path, and setWarnings shows or
 * hides the three overlap warnings and sets their text. Clicks do nothing until setActivity runs.
 * The other setters can run any number of times, and each call overwrites what the views show.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.sybemex.jiffy.EditTimeEntryActivity;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.SelectOwnerDialog;
import app.args.DefaultSelectOwnerOptions;
import app.args.SelectOwnerOptions;
import com.sybemex.jiffy.views.SwitchView;

/** Binding of entry_edit. */
public final class EntryEditBinding extends LayoutRootBinding {
    public final SwitchView projectSwitch;
    public final View projectLayout;
    public final View projectHint;
    public final SwitchView projectToggle;
    public final TextView projectName;
    public final TextView projectPath;
    public final AutoCompleteTextView noteField;
    public final View noteHistoryButton;
    public final View startDateButton;
    public final View startTimeButton;
    public final View endTimeButton;
    public final TextView startTimeField;
    public final TextView startZoneField;
    public final TextView endTimeField;
    public final TextView endZoneField;
    public final TextView warningDeletedText;
    public final TextView warningShortenedText;
    public final TextView warningSplitText;
    public final WarningsLayout warningsLayout;
    public final PageActionsBinding pageActions;

    /** The area under the times that holds the duration bar's views. */
    public static final class WarningsLayout {
        public final ViewGroup container;

        public WarningsLayout(ViewGroup container) {
            this.container = container;
        }
    }

    /**
     * A missing id yields a null field here, which only fails later when that field is used.
     */
    public EntryEditBinding(View root) {
        super(root, (byte) 0);
        projectSwitch = root.findViewById(R.id.projectSwitch);
        projectLayout = root.findViewById(R.id.projectLayout);
        projectHint = root.findViewById(R.id.projectHint);
        projectToggle = root.findViewById(R.id.projectToggle);
        projectName = root.findViewById(R.id.projectName);
        projectPath = root.findViewById(R.id.projectPath);
        noteField = root.findViewById(R.id.noteField);
        noteHistoryButton = root.findViewById(R.id.noteHistoryButton);
        startDateButton = root.findViewById(R.id.startDateButton);
        startTimeButton = root.findViewById(R.id.startTimeButton);
        endTimeButton = root.findViewById(R.id.endTimeButton);
        startTimeField = root.findViewById(R.id.startTimeField);
        startZoneField = root.findViewById(R.id.startZoneField);
        endTimeField = root.findViewById(R.id.endTimeField);
        endZoneField = root.findViewById(R.id.endZoneField);
        warningDeletedText = root.findViewById(R.id.warningDeletedText);
        warningShortenedText = root.findViewById(R.id.warningShortenedText);
        warningSplitText = root.findViewById(R.id.warningSplitText);
        // The container view is cast to ViewGroup, so a different view type under that id throws
        // ClassCastException during construction.
        warningsLayout = new WarningsLayout((ViewGroup) root.findViewById(R.id.durationContainer));
        // The page action bar gets its own binding built from the included view.
        pageActions = new PageActionsBinding(root.findViewById(R.id.pageActions));
    }

    public void setActivity(EditTimeEntryActivity activity) {
        // The method reference passes the clicked view straight to showNoteHistory on each click.
        noteHistoryButton.setOnClickListener(activity::showNoteHistory);
        // The project row opens the owner picker, which answers as request 1.
        projectLayout.setOnClickListener(v -> {
            // A new options object and intent are built on every click, and the options are
            // written into the intent before it is launched.
            SelectOwnerOptions options = new DefaultSelectOwnerOptions(1, true, false, false, true);
            Intent intent = new Intent(activity, SelectOwnerDialog.class);
            options.putBundleInto(intent);
            activity.startActivityForResult(intent, 1);
        });
    }

    public void setProjectOption(ProjectOption option) {
        projectName.setText(option.name);
        // OR-ing 0xFF000000 forces full alpha. A colour stored without alpha, such as 0x3366CC,
        // shows as opaque 0xFF3366CC instead of fully transparent.
        projectName.setTextColor(option.color | 0xFF000000);
        projectPath.setText(option.path);
        // A null or empty path hides the line with GONE, so it takes no space. Any other text,
        // even a single space, shows it.
        projectPath.setVisibility(option.path == null || option.path.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Visibility comes from the three predicates and the text from lines(), so a hidden warning
     * still gets its text set.
     */
    public void setWarnings(OverlapWarningsModel warnings) {
        warningDeletedText.setVisibility(warnings.isDeleted() ? View.VISIBLE : View.GONE);
        warningShortenedText.setVisibility(warnings.isShortened() ? View.VISIBLE : View.GONE);
        warningSplitText.setVisibility(warnings.isSplit() ? View.VISIBLE : View.GONE);
        // The deleted warning reads the overlapping list directly, while the shortened and split
        // warnings take their lists from model methods. Each list is turned into text with its own
        // string resource.
        warningDeletedText.setText(warnings.lines(warnings.warnings.overlapping, R.string.warning_time_slot_deleted));
        warningShortenedText.setText(warnings.lines(warnings.shortened(), R.string.warning_time_slot_shortened));
        warningSplitText.setText(warnings.lines(warnings.split(), R.string.warning_time_slot_split));
    }
}
