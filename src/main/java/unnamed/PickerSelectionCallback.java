package unnamed;

/**
 * The screen behind a BottomBarHelper: its buttons confirm or cancel the selection.
 */
public interface PickerSelectionCallback {
    boolean allowsEmptyTime();

    void finishWithSelection();

    void onDismissed();

    void cancelSelection();
}
