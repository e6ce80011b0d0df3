/*
 * Action whose only field always holds the fixed key extended_history.
 */
package app.event;

public final class HistoryEvent extends Action {
    public final String historyKey;

    public HistoryEvent() {
        historyKey = "extended_history";
    }
}
