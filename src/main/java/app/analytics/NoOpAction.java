/*
 * Action whose run does nothing, for places that need an action.
 */
package app.analytics;

public final class NoOpAction implements Action {
    @Override
    public final void run() {
    }
}
