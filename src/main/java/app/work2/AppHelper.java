package app.work2;

/**
 * Holds two values for the code that builds it: the screens' view-model wiring hands it over as
 * the scope builder of their keyed view-model factory, with the activity's component as owner.
 */
public final class AppHelper implements scope.ScopeBuilder {
    public Object data;
    public Object owner;

    public AppHelper(Object owner) {
        this.owner = owner;
    }

    public AppHelper(Object data, Object owner) {
        this.data = data;
        this.owner = owner;
    }

    public AppHelper() {}
}
