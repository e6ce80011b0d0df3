package app.common;

import java.util.function.Consumer;

import app.analytics.Action;

/**
 * Consumer that runs each Action it is given.
 */
public final class ActionRunner implements Consumer {
    public final int kind;

    public ActionRunner(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object action) {
        ((Action) action).run();
    }
}
