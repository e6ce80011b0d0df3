/*
 * Single no-argument callback that queued work items implement.
 */
package app.analytics;

public interface Action {
    void run();
}
