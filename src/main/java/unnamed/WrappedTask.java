/*
 * Passes the owning ScreenContext straight to AbstractDelegate and adds no behavior of its own.
 */
package unnamed;

public final class WrappedTask extends AbstractDelegate {
    public WrappedTask(app.jiffy.helpers.ScreenContext owner) {super(owner);}
}
