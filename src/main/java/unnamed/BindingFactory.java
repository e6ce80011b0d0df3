/*
 * One method that builds a component item for a given screen context.
 */
package unnamed;

public interface BindingFactory {
    components.ComponentItem createBinding(app.jiffy.helpers.ScreenContext holder);
}
