/*
 * Shows one project's page. The project id comes either from the last path segment of a VIEW
 * intent's data or from the extras, and on first creation it is passed as a string argument to a
 * newly added ProjectInfoFragment. While the activity is started it reports a Firebase App
 * Indexing view action for that project, started in onStart and ended in onStop.
 */
package com.sybemex.jiffy;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.os.Bundle;

import com.sybemex.jiffy.mediate.JUID;

import java.util.UUID;

import androidx.fragment.app.Fragment;
import app.ui2.BaseActivity;
import app.model2.Project;
import app.ui2.TimerActionReceiver;
import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.builders.Actions;
import app.projectpage.ProjectInfoFragment;
import unnamed.ServiceLocator;
import app.args.TimeTreeArgs;

public class ProjectPageActivity extends BaseActivity {
    public final Action buildViewAction() {
        ServiceLocator locator = ServiceLocator.instance;
        // Returns null when no project has this id; onStart and onStop then report nothing.
        Project project = ServiceLocator.getProjectRepository().findById(getTimeTreeId());
        if (project == null) {
            return null;
        }
        String name = TimerActionReceiver.entryTitle(this, project);
        String url = TimerActionReceiver.entryUrl(project);
        return Actions.newView(name, url);
    }

    public final UUID getTimeTreeId() {
        // A VIEW intent carries the id as the last path segment, which JUID parses; any other
        // intent carries it in its extras.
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
        // Only on first creation; after recreation the fragment manager restores the fragment
        // together with its arguments.
        if (bundle == null) {
            UUID uuid = getTimeTreeId();
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.setReorderingAllowed(true);
            Fragment fragment = new ProjectInfoFragment();
            Bundle arguments = new Bundle();
            arguments.putString("com.sybemex.jiffy.EXTRA_TIME_TREE_ID", uuid.toString());
            if (arguments.containsKey("com.sybemex.jiffy.EXTRA_TIME_TREE_ID")) {
                fragment.setArguments(arguments);
                transaction.add(android.R.id.content, fragment, null);
                transaction.commit();
                return;
            }
            throw new RuntimeException("Not a valid bundle");
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        Action action = buildViewAction();
        if (action != null) {
            // The action is started here and ended in onStop, with the same action built for each.
            FirebaseUserActions.getInstance(this).start(action);
        }
    }

    @Override
    public final void onStop() {
        // The action is built again here. If the project is gone by now, no end is sent.
        Action action = buildViewAction();
        if (action != null) {
            FirebaseUserActions.getInstance(this).end(action);
        }
        super.onStop();
    }
}
