package app.ui2;

import app.event.Action;

/**
 * The More screen's entry that opens project management when it is posted.
 */
public final class ProjectManagementEntry extends Action {
}
