package unnamed;

import app.event.Action;

/**
 * Common supertype of the pair value classes; it holds nothing itself.
 */
public abstract class PairBase extends Action {
}
