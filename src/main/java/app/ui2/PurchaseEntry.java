package app.ui2;

import app.event.Action;

/**
 * The More screen's entry that opens the purchase screen when it is posted.
 */
public final class PurchaseEntry extends Action {
}
