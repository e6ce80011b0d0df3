/*
 * Connects a project list to a LocaleEdit screen in two steps. onResult puts a header and two
 * fixed action rows above the adapter's items and shows the adapter in projectList. onEvent turns
 * the UUID of the chosen row into the activity result: a blurb string plus a bundle holding
 * timeTreeUuid and clickMode. It then finishes the screen. The fixed rows carry SpecialUuids
 * values, which onEvent tells apart from project ids.
 */
package app.ui2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import components.BadgeIcon;
import app.animation.RowKey;
import unnamed.OwnerListener;
import app.di.AppContainer;
import app.event.UserIdEvent;
import app.model.IconHeaderItem;
import app.model2.Project;

import com.sybemex.jiffy.LocaleEdit;
import com.sybemex.jiffy.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import eventbus.Subscriber;

public final class LocaleProjectListener implements OwnerListener, Subscriber {
    public final /* synthetic */ LocaleEdit editor;

    public LocaleProjectListener(LocaleEdit localeEdit) {
        this.editor = localeEdit;
    }

    @Override
    public final void onResult(BadgeIcon badgeIcon) {
        // If the layout has no projectList view, the items are left alone and no adapter is set.
        RecyclerView recyclerView = (RecyclerView) this.editor.findViewById(R.id.projectList);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this.editor));
            IconHeaderItem iconHeaderItem = new IconHeaderItem("automation", R.drawable.ic_illustration_automation, null, null, null, null);
            List list = badgeIcon.items;
            // Inserting at 0, 1 and 2 in that order puts the header, the toggle row and the stop
            // row above the existing items. The adapter's own list is changed in place.
            list.add(0, iconHeaderItem);
            int powerIcon = R.drawable.ic_power_button;
            int toggleLabel = R.string.toggle_current_label;
            list.add(1, new RowKey(powerIcon, toggleLabel, new UserIdEvent(SpecialUuids.uuidMinus5)));
            int stopIcon = R.drawable.ic_audio_control_stop;
            int stopLabel = R.string.label_stop_running_time;
            list.add(2, new RowKey(stopIcon, stopLabel, new UserIdEvent(SpecialUuids.uuidMinus2)));
            recyclerView.swapAdapter(badgeIcon, false);
        }
    }

    @Override
    public final void onEvent(Object obj) {
        UserIdEvent userIdEvent = (UserIdEvent) obj;
        int resultNone = LocaleEdit.DEFAULT_RESULT;
        LocaleEdit localeEdit = this.editor;
        localeEdit.getClass();
        UUID userId = userIdEvent.userId;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // uuidMinus2 matches the stop row added in onResult, so its blurb is the stop label.
        if (userId.equals(SpecialUuids.uuidMinus2)) {
            int stopLabel = R.string.label_stop_running_time;
            intent.putExtra("com.twofortyfouram.locale.intent.extra.BLURB", localeEdit.getString(stopLabel));
            // All three branches store the UUID as text under timeTreeUuid and set clickMode to
            // "onlyStart"; only the blurb differs.
            bundle.putString("timeTreeUuid", userId.toString());
            bundle.putString("clickMode", "onlyStart");
        } else if (userId.equals(SpecialUuids.uuidMinus5) || userId.equals(SpecialUuids.uuidMinus1)) {
            intent.putExtra("com.twofortyfouram.locale.intent.extra.BLURB", localeEdit.getString(R.string.toggle_current_label));
            bundle.putString("timeTreeUuid", userId.toString());
            bundle.putString("clickMode", "onlyStart");
        } else {
            bundle.putString("timeTreeUuid", userId.toString());
            bundle.putString("clickMode", "onlyStart");
            ArrayList arrayList = new ArrayList();
            AppContainer appContainer = AppContainer.INSTANCE;
            Project project = AppContainer.getSettingsViewModel().findProject(userId);
            // Walk up the project tree, collecting names from root to leaf
            while (project != null) {
                // Each name is inserted at index 0, so a parent ends up before its child. A
                // project Design under Work gives the list [Work, Design].
                arrayList.add(0, project.name);
                AppContainer appContainer2 = AppContainer.INSTANCE;
                project = AppContainer.getSettingsViewModel().getParent(project);
            }
            // The example gives "Work->Design", and the blurb becomes the start label, a space,
            // then that path. An id with no project leaves the path empty.
            String join = TextUtils.join("->", arrayList);
            intent.putExtra("com.twofortyfouram.locale.intent.extra.BLURB", localeEdit.getString(R.string.start_label) + " " + join);
        }
        // The bundle is attached after the branches, so every case returns it under the bundle
        // extra.
        intent.putExtra("com.twofortyfouram.locale.intent.extra.BUNDLE", bundle);
        // RESULT_OK is set before finish(), so the caller receives the intent when the screen
        // closes.
        localeEdit.setResult(Activity.RESULT_OK, intent);
        localeEdit.finish();
    }
}
