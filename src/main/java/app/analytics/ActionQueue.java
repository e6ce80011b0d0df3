/*
 * Keeps one process-wide list of actions that callers append to and later pass, one by one, to an
 * ActionRunner; it also builds empty named lists.
 */
package app.analytics;

import java.util.ArrayList;

import app.common.ActionRunner;

public final class ActionQueue {
    /**
     * Built in the static block with an empty list, so every caller shares this one queue.
     */
    public static final ActionQueue INSTANCE;
    public ArrayList<Action> actions;

    static {
        ActionQueue actionQueue = new ActionQueue();
        actionQueue.actions = new ArrayList<>();
        INSTANCE = actionQueue;
    }

    /**
     * Returns a new NamedList with an empty item list; it is not stored in the queue.
     */
    public static NamedList create(String str) {
        NamedList namedList = new NamedList();
        namedList.items = new ArrayList<>();
        namedList.name = str;
        return namedList;
    }

    public final void add(Action action) {
        this.actions.add(action);
    }

    public final void runAll() {
        // Each queued action goes to an ActionRunner built with variant 2; the list is not emptied
        // afterwards.
        this.actions.stream().forEach(new ActionRunner(2));
    }
}
