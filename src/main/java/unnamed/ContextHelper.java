/*
 * Final subclass of BaseBindingFragment that only passes its ScreenContext to super.
 */
package unnamed;

public final class ContextHelper extends BaseBindingFragment {
    public ContextHelper(app.jiffy.helpers.ScreenContext activity) {
        super(activity);
    }
}
