package unnamed;

import android.view.View;

/**
 * The create and add areas of ProjectChildListFragment. Both kinds open the project's stats, as
 * app.projectpage.ProjectRowClickListener does for ProjectListFragment.
 */
public final class ProjectListActionListener implements View.OnClickListener {
    public final ProjectChildListFragment owner;
    public final byte kind;

    public ProjectListActionListener(ProjectChildListFragment owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        owner.openStats();
    }
}
