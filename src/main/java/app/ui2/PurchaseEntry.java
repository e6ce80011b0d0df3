package app.ui2;

/**
 * The More screen's entry that opens the purchase screen when it is posted: the purchases row's
 * TabActivityEntry.
 */
public interface PurchaseEntry {
}
