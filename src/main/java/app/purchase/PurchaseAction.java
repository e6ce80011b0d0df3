package app.purchase;

import app.event.Action;

/**
 * The action that a row of the purchase list posts when it is tapped.
 */
public final class PurchaseAction extends Action {
}
