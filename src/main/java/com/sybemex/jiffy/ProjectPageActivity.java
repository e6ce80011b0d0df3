package com.sybemex.jiffy;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.os.Bundle;

import com.sybemex.jiffy.mediate.JUID;

import java.util.UUID;

import unnamed.ActionCallback;
import androidx.fragment.app.Fragment;
import unnamed.AppIndexingAction;
import unnamed.CrashlyticsComponent;
import unnamed.DatabaseHolder;
import unnamed.IndexingOptions;
import app.ui2.BaseActivity;
import unnamed.Project;
import unnamed.ProjectInfoFragment;
import unnamed.Registry;
import unnamed.ServiceLocator;
import unnamed.ThingBuilder;
import app.args.TimeTreeArgs;

public class ProjectPageActivity extends BaseActivity {
    /**
     * Returns null when the project can't be found, so onStart and onStop then skip indexing.
     */
    public final AppIndexingAction buildViewAction() {
        ServiceLocator locator = ServiceLocator.instance;
        Project project = ServiceLocator.getProjectRepository().findById(getTimeTreeId());
        if (project == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        IndexingOptions options = new IndexingOptions(false);
        int jobId = AppIndexingUpdateService.jobId;
        String name = ThingBuilder.getName(project, this);
        String url = ThingBuilder.getUrl(project);
        return new AppIndexingAction("ViewAction", name, url, null, options, null, bundle);
    }

    /**
     * For VIEW intents the id is the last path segment of the data URI, so such intents must carry
     * data. All others read the id from the extras.
     */
    public final UUID getTimeTreeId() {
        if ("android.intent.action.VIEW".equals(getIntent().getAction())) {
            return JUID.fromString(getIntent().getData().getLastPathSegment());
        }
        return new TimeTreeArgs(getIntent().getExtras()).treeId;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Lay out behind the status bar (layout stable | layout fullscreen)
        getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | 0x500);
        if (bundle == null) {
            UUID uuid = getTimeTreeId();
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            // The fragment is added only on first creation. Restored state brings back the
            // existing fragment.
            transaction.setReorderingAllowed(true);
            Fragment fragment = new ProjectInfoFragment();
            Bundle arguments = new Bundle();
            arguments.putString("com.sybemex.jiffy.EXTRA_TIME_TREE_ID", uuid.toString());
            // The key was put just above, so the fragment is always added here.
            if (arguments.containsKey("com.sybemex.jiffy.EXTRA_TIME_TREE_ID")) {
                fragment.setArguments(arguments);
                transaction.add(android.R.id.content, fragment, null);
                transaction.commit();
                return;
            }
            CrashlyticsComponent.fail("Not a valid bundle");
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        AppIndexingAction action = buildViewAction();
        if (action != null) {
            Registry registry = Registry.getInstance(DatabaseHolder.context);
            AppIndexingAction[] actions = {action};
            // The start status is set here and the stop status in onStop, with the same action
            // built for each.
            action.metadata.status = 1;
            registry.client.enqueue(1, new ActionCallback(actions));
        }
    }

    @Override
    public final void onStop() {
        // The action is built again here. If the project no longer exists, no stop status is sent.
        AppIndexingAction action = buildViewAction();
        if (action != null) {
            Registry registry = Registry.getInstance(DatabaseHolder.context);
            AppIndexingAction[] actions = {action};
            action.metadata.status = 2;
            registry.client.enqueue(1, new ActionCallback(actions));
        }
        super.onStop();
    }
}
