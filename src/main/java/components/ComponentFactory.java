package components;

import app.jiffy.helpers.ScreenContext;

/**
 * Builds the holder of one registered item class.
 */
public interface ComponentFactory {
    ComponentItem create(ScreenContext context);
}
