package unnamed;

/**
 * The time entry editor's page actions: save, delete and cancel.
 */
public interface PageActionListener {
    void onSave();

    void onDelete();

    void onCancel();
}
