/*
 * AbstractDelegate subclass that only passes its ScreenContext to the parent constructor.
 */
package unnamed;

public final class DelegateWrapper extends AbstractDelegate {

    public DelegateWrapper(app.jiffy.helpers.ScreenContext host) {
        super(host);
    }

}
