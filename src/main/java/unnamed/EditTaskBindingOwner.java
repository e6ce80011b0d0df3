package unnamed;

/**
 * A binding that handles the clicks of its views itself: ClickCallback hands it the id of the
 * clicked source.
 */
public interface EditTaskBindingOwner {
    void onCallbackClick(int sourceId);
}
