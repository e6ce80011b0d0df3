/*
 * Concrete SelectOwnerOptions whose constructor sets every option field at once; breakRequested is
 * always false, so only the other five come from the caller.
 */
package app.args;

public final class DefaultSelectOwnerOptions extends SelectOwnerOptions {

    public DefaultSelectOwnerOptions(final int level, final boolean expandable, final boolean toggle, final boolean stopAll, final boolean add) {
        this.level = level;
        this.expandable = expandable;
        this.add = add;
        this.breakRequested = false;
        this.stopAll = stopAll;
        this.toggle = toggle;
    }
}
