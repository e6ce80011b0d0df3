/*
 * Backs the LocaleEdit picker screen. onResult fills the project list with three fixed rows above
 * the loaded items, and onResult2 turns the row the user picks into the activity's result intent
 * and then finishes the activity. Each result carries a bundle with the chosen UUID and clickMode
 * onlyStart, plus a readable blurb that depends on whether the UUID is one of the special values.
 */
package unnamed;

import android.app.Activity;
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

import app.animation.RowKey;
import app.event.UserIdEvent;
import app.model.IconHeaderItem;
import app.model2.Project;
import app.ui2.SpecialUuids;
import components.BadgeIcon;

public final class LocaleEditHelper implements OwnerListener, ResultCallback {
    public final LocaleEdit edit;

    public LocaleEditHelper(LocaleEdit localeEdit) {
        this.edit = localeEdit;
    }

    @Override
    public final void onResult2(Object obj) {
        // The picked row's event; its userId selects the branch below.
        UserIdEvent projectRef = (UserIdEvent) obj;
        int initFlag = LocaleEdit.DEFAULT_RESULT;
        LocaleEdit localeEdit = this.edit;
        UUID uuid = projectRef.userId;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if (uuid.equals(SpecialUuids.uuidMinus2)) {
            intent.putExtra("com.twofortyfouram.locale.intent.extra.BLURB", localeEdit.getString(R.string.label_stop_running_time));
            bundle.putString("timeTreeUuid", uuid.toString());
            bundle.putString("clickMode", "onlyStart");
        } else if (uuid.equals(SpecialUuids.uuidMinus5) || uuid.equals(SpecialUuids.uuidMinus1)) {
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
                arrayList.add(0, project.name);
            }
            // For the example this joins to Work->Sub, so the blurb reads start_label, a space,
            // then the path; an empty list gives an empty path.
            String path = TextUtils.join("->", arrayList);
            intent.putExtra("com.twofortyfouram.locale.intent.extra.BLURB", localeEdit.getString(R.string.start_label) + " " + path);
        }
        // Every branch reaches this line after setting its own extras, so the bundle is always
        // attached.
        intent.putExtra("com.twofortyfouram.locale.intent.extra.BUNDLE", bundle);
        localeEdit.setResult(Activity.RESULT_OK, intent);
        localeEdit.finish();
    }

    @Override
    public final void onResult(BadgeIcon summaryState) {
        RecyclerView recyclerView = (RecyclerView) this.edit.findViewById(R.id.projectList);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this.edit));
            List list = summaryState.items;
            // These inserts change the adapter's own item list before it is swapped in, shifting
            // each loaded item down by three; the rows use the special UUIDs that onResult2
            // checks.
            list.add(0, new IconHeaderItem("automation", R.drawable.ic_illustration_automation, null, null, null, null));
            list.add(1, new RowKey(R.drawable.ic_power_button, R.string.toggle_current_label, new UserIdEvent(SpecialUuids.uuidMinus5)));
            list.add(2, new RowKey(R.drawable.ic_audio_control_stop, R.string.label_stop_running_time, new UserIdEvent(SpecialUuids.uuidMinus2)));
            recyclerView.swapAdapter(summaryState, false);
        }
    }
}
