package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sybemex.jiffy.LocaleEdit;
import com.sybemex.jiffy.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Fills the project list and returns the chosen project as a result for the locale plug-in host: a
 * blurb string plus a bundle.
 */
public final class LocaleEditHelper implements SummaryStateListener, ResultCallback {
    public final LocaleEdit edit;

    public LocaleEditHelper(LocaleEdit localeEdit) {
        this.edit = localeEdit;
    }

    @Override
    public final void onResult2(Object obj) {
        ProjectRef projectRef = (ProjectRef) obj;
        int initFlag = LocaleEdit.INIT_FLAG;
        LocaleEdit localeEdit = this.edit;
        UUID uuid = projectRef.uuid;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Special ids get a fixed label. TOGGLE and TOGGLE_CURRENT share one label.
        if (uuid.equals(SpecialProjects.STOP_RUNNING)) {
            intent.putExtra("com.twofortyfouram.locale.intent.extra.BLURB", localeEdit.getString(R.string.label_stop_running_time));
            bundle.putString("timeTreeUuid", uuid.toString());
            // clickMode is "onlyStart" in every branch.
            bundle.putString("clickMode", "onlyStart");
        } else if (uuid.equals(SpecialProjects.TOGGLE_CURRENT) || uuid.equals(SpecialProjects.TOGGLE)) {
            intent.putExtra("com.twofortyfouram.locale.intent.extra.BLURB", localeEdit.getString(R.string.toggle_current_label));
            bundle.putString("timeTreeUuid", uuid.toString());
            bundle.putString("clickMode", "onlyStart");
        } else {
            bundle.putString("timeTreeUuid", uuid.toString());
            bundle.putString("clickMode", "onlyStart");
            List arrayList = new ArrayList();
            ServiceLocator serviceLocator = ServiceLocator.INSTANCE;
            // Collect the names from the project up to its root
            for (Project project = ServiceLocator.projectStore().find(uuid); project != null; project = ServiceLocator.projectStore().parentOf(project)) {
                // Inserting at index 0 puts the root first. For example, Work, Client and Task
                // give "Work->Client->Task".
                arrayList.add(0, project.name);
            }
            // When find returns null the path is empty, and the blurb ends with the start label
            // and a space.
            String path = TextUtils.join("->", arrayList);
            intent.putExtra("com.twofortyfouram.locale.intent.extra.BLURB", localeEdit.getString(R.string.start_label) + " " + path);
        }
        intent.putExtra("com.twofortyfouram.locale.intent.extra.BUNDLE", bundle);
        // -1 is Activity.RESULT_OK. The activity closes right after the result is set.
        localeEdit.setResult(-1, intent);
        localeEdit.finish();
    }

    @Override
    public final void populateList(SummaryState summaryState) {
        // If the list view is absent, nothing is added.
        RecyclerView recyclerView = (RecyclerView) this.edit.findViewById(R.id.projectList);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager());
            List list = summaryState.items;
            // Header, toggle and stop rows go in at positions 0 to 2, ahead of the items already
            // in the state.
            list.add(0, new HeaderItem("automation", R.drawable.ic_illustration_automation, null, null, null, null));
            list.add(1, new ActionItem(R.drawable.ic_power_button, R.string.toggle_current_label, new ProjectRef(SpecialProjects.TOGGLE_CURRENT)));
            list.add(2, new ActionItem(R.drawable.ic_audio_control_stop, R.string.label_stop_running_time, new ProjectRef(SpecialProjects.STOP_RUNNING)));
            recyclerView.swapAdapter(summaryState, false);
        }
    }
}
