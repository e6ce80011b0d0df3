package unnamed;

/**
 * The owner edit screens' page actions: cancel, save, delete (pickOwner opens the delete
 * confirmation), and whether editing is disabled.
 */
public interface OwnerEditCallbacks {
    void cancel();

    void saveName();

    void pickOwner();

    boolean isEditingDisabled();
}
