/*
 * Screen for editing an NFC badge's name and its one linked project. onCreate resolves the badge
 * from saved state or arguments, onViewCreated fills the name field, draws the link and sets up
 * the bottom bar, and a project picked under request code 1 replaces all links with one new link.
 * The RangeCallback methods each finish the activity: onRangeChanged names and saves the badge,
 * onRangeCleared marks the badge and its links with row state 2 and saves them, and onRangeStart
 * saves nothing. showSelectedProject redraws the single row in selectedItemContainer.
 */
package unnamed;

import app.model2.NfcBadge;
import app.model2.NfcBadgeLink;
import app.model2.Project;
import app.receiver.ClickHandler;
import app.receiver.PageActionsController;
import app.util2.ProjectPath;
import app.util2.RangeCallback;
import androidx.core.app.ActivityCompat;
import app.projectpage.BaseFragment;
import app.ui2.SpecialUuids;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.mediate.JUID;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class NfcEditFragment extends BaseFragment implements RangeCallback {

    public EditText badgeNameField;
    /**
     * Stays null if neither saved state nor arguments were supplied.
     */
    public NfcBadge badge = null;
    public PageActionsController bottomBarButtons;
    /**
     * Kept from onCreateView for showSelectedProject, which can run after a picker result.
     */
    public LayoutInflater layoutInflater;
    /**
     * Holds exactly one row, replaced on every showSelectedProject call.
     */
    public ViewGroup selectedItemContainer;

    public NfcEditFragment() {
        super();
        setHasOptionsMenu(true);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request code 1, the project picker, is handled here.
        if (requestCode != 1) {
            super.onActivityResult(requestCode, resultCode, intent);
        } else {
            if (resultCode == Activity.RESULT_OK) {
                UUID projectUuid = JUID.fromString(intent.getStringExtra("ownerId"));

                // Without a badge the picked project is dropped.
                if (badge == null) return;
                List list = badge.links;
                // Clearing first leaves the new link as the only entry.
                list.clear();
                NfcBadgeLink badgeEntry = new NfcBadgeLink();
                badgeEntry.badgeUuid = badge.getUuid();
                badgeEntry.ownerUuid = projectUuid;
                badgeEntry.stampLastUsed();
                NfcBadge badgeCurrent = badge;
                List list2 = badgeCurrent.links;
                list2.add(badgeEntry);
                badgeCurrent.syncState = 2;
                showSelectedProject(badgeEntry);

                // Undoes the hiding done in onViewCreated for a badge that had no links.
                bottomBarButtons.setActionsEnabled(true);
                bottomBarButtons.container.setVisibility(android.view.View.VISIBLE);
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        Bundle bundle2;
        // Saved state takes precedence over the fragment arguments, so a restore uses what
        // onSaveInstanceState wrote.
        if (bundle != null) {
            bundle2 = bundle;
        } else {
            Bundle bundle3 = getArguments();
            bundle2 = bundle3 != null ? bundle3 : null;
        }
        if (bundle2 != null) {
            String badgeUuid = bundle2.getString("badgeUuid");
            UUID badgeUuidObj = JUID.fromString(badgeUuid);

            String badgeIdString = bundle2.getString("badgeId");
            UUID badgeIdObj = JUID.fromString(badgeIdString);

            // The stored badge is looked up by badgeId first; the uuid scan runs only when that
            // fails.
            badge = JiffyDao.findBadge(badgeIdObj);
            if (badge == null) {
                // Fall back to a stored badge with the same uuid, or a new one
                List badges = JiffyDao.loadBadges();
                int size = badges.size();
                int i = 0;
                // The scan does not stop at a match, so if several stored badges share the uuid
                // the last one wins.
                while (i < size) {
                    Object t = badges.get(i);
                    NfcBadge b = (NfcBadge) t;
                    UUID uuid = b.getUuid();
                    if (uuid.equals(badgeUuidObj)) {
                        badge = b;
                    }
                    i++;
                }
                if (badge == null) {
                    // The new badge is not stored until one of the save actions runs.
                    badge = new NfcBadge(badgeUuidObj);
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.layoutInflater = layoutInflater;
        View inflater = layoutInflater.inflate(R.layout.nfc_edit_fragment, viewGroup, false);
        return inflater;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // Only the badge uuid is kept, under "badgeId", which onCreate then passes to findBadge on
        // restore, and under "badgeUuid" for the fallback when the badge is not yet saved.
        bundle.putString("badgeId", badge.getUuidString());
        bundle.putString("badgeUuid", badge.getUuidString());
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        badgeNameField = view.findViewById(R.id.editNfcBadegName);
        selectedItemContainer = view.findViewById(R.id.selectedTimeTreeItem);

        NfcBadge b;
        b = badge;
        // The placeholder is drawn first and replaced only if a link exists.
        showSelectedProject(null);
        if (b != null) {
            String name = b.name;
            badgeNameField.setText(name);
            List items = b.links;
            // Only the first link is shown.
            if (items.size() > 0) {
                NfcBadgeLink entry = (NfcBadgeLink) b.links.get(0);
                showSelectedProject(entry);
            }
        }

        PageActionsController bar = new PageActionsController(view.findViewById(R.id.bottomBarButtons), this);
        bottomBarButtons = bar;

        // Disable save if list is empty
        if (badge.links.size() == 0) {
            // INVISIBLE keeps the bar's space in the layout; onActivityResult makes it visible
            // again.
            bottomBarButtons.setActionsEnabled(false);
            bottomBarButtons.container.setVisibility(android.view.View.INVISIBLE);
        }
    }

    @Override
    public final void onRangeChanged() {
        String tagName = badgeNameField.getText().toString();
        boolean isEmpty = TextUtils.isEmpty(tagName);
        if (isEmpty) {
            // Check for a valid unused name
            List<NfcBadge> badges = JiffyDao.loadBadges();
            // Stored names are collected into a set, including this badge's name if it is already
            // stored.
            Set<String> names = new HashSet<>();
            for (NfcBadge badge : badges) {
                names.add(badge.name);
            }

            // Tries NFC 1, NFC 2 and so on; with NFC 1 and NFC 2 taken it picks NFC 3, and the
            // loop ends because the set is finite.
            int counter = 1;
            while (true) {
                tagName = "NFC " + counter;
                if (!names.contains(tagName)) {
                    break;
                }
                counter++;
            }
        }

        // An empty field never reaches the save; it is replaced by the generated name.
        badge.name = tagName;

        // Saving
        JiffyDao.saveBadge(this.badge);
        ActivityCompat.finishAfterTransition(this.getActivity());
    }

    @Override
    public final void onRangeCleared() {
        NfcBadge badge = this.badge;
        // The badge is given row state 2, marked local and stamped, and the loop below does the
        // same to each link so both are saved in the same state.
        badge.setRowState(2);
        badge.setLocal(true);
        badge.stampLastUsed();

        List items = badge.links;
        int size = items.size();
        int i = 0;
        while (i < size) {
            Object t = items.get(i);
            NfcBadgeLink entry = (NfcBadgeLink) t;
            entry.setRowState(2);
            entry.setLocal(true);
            entry.stampLastUsed();
            i++;
        }

        JiffyDao.saveBadge(badge);
        ActivityCompat.finishAfterTransition(this.getActivity());
    }

    @Override
    public final void onRangeStart() {
        // Finishes the activity without calling saveBadge.
        ActivityCompat.finishAfterTransition(this.getActivity());
    }

    public final void showSelectedProject(NfcBadgeLink event) {
        // Picks one of four layouts: the placeholder for null, stop-all for uuidMinus2, toggle for
        // uuidMinus1 or uuidMinus5, and a full project row otherwise.
        selectedItemContainer.removeAllViews();
        View view;
        if (event == null) {
            view = layoutInflater.inflate(R.layout.text_select_project, selectedItemContainer, false);
        } else {
            UUID projectUuid = event.ownerUuid;
            UUID projectStopProject = SpecialUuids.uuidMinus2;

            if (projectUuid.equals(projectStopProject)) {
                view = layoutInflater.inflate(R.layout.list_item_project_stop_all, selectedItemContainer, false);
                view.setBackground(null);
            } else {
                UUID projectStartProject = SpecialUuids.uuidMinus1;
                UUID projectStartTask = SpecialUuids.uuidMinus5;

                if (projectUuid.equals(projectStartProject) || projectUuid.equals(projectStartTask)) {
                    view = layoutInflater.inflate(R.layout.list_item_project_toggle, selectedItemContainer, false);
                    view.setBackground(null);
                } else {
                    View inflated = layoutInflater.inflate(R.layout.project_list_item_top, selectedItemContainer, false);
                    TextView primaryName = inflated.findViewById(R.id.primaryName);
                    TextView secondaryName = inflated.findViewById(R.id.secondaryName);
                    View color = inflated.findViewById(R.id.colorBlob);
                    // Buttons and indicators are hidden so the row only shows the project.
                    inflated.findViewById(R.id.tasksButton).setVisibility(View.GONE);
                    inflated.findViewById(R.id.overflowButton).setVisibility(View.GONE);
                    inflated.findViewById(R.id.sharedIndicator).setVisibility(View.GONE);

                    DurationWidget durationWidget = new DurationWidget((ViewGroup) inflated.findViewById(R.id.totalTimeInclude));
                    durationWidget.setVisibility(View.GONE);

                    // The project is read from the store, and ProjectPath supplies the name,
                    // parent names and color.
                    Project project = ServiceLocator.INSTANCE.getProjectStore().getProject(projectUuid);
                    ProjectPath wrapper = new ProjectPath(project);

                    primaryName.setText(wrapper.getName(this.getActivity(), true));
                    secondaryName.setText(wrapper.getParentNames());
                    color.setBackgroundColor(wrapper.getColor());

                    view = inflated;
                }
            }
        }
        selectedItemContainer.addView(view);
        // Every layout variant needs a view with id clickArea, or setOnClickListener throws
        // NullPointerException.
        View clickArea = view.findViewById(R.id.clickArea);
        ClickHandler listener = new ClickHandler(25, this);
        clickArea.setOnClickListener(listener);
    }
}
