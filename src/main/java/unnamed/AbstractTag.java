package unnamed;

import app.event.Action;

/**
 * Common supertype of the named tags; it holds nothing itself.
 */
public abstract class AbstractTag extends Action {
}
