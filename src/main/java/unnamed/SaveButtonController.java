package unnamed;

/**
 * Wires the page action bar to its listener and enables or disables its save button.
 */
public final class SaveButtonController {
    public final PageActionsBinding pageActions;
    public final PageActionListener listener;

    public SaveButtonController(PageActionsBinding pageActions, PageActionListener listener) {
        this.pageActions = pageActions;
        this.listener = listener;
        pageActions.saveButton.setOnClickListener(v -> listener.onSave());
        pageActions.deleteButton.setOnClickListener(v -> listener.onDelete());
        pageActions.cancelButton.setOnClickListener(v -> listener.onCancel());
    }

    /** A disabled save button is dimmed and takes no clicks. */
    public final void setEnabled(boolean enabled) {
        pageActions.saveButton.setEnabled(enabled);
        pageActions.saveButton.setAlpha(enabled ? 1f : 0.4f);
    }
}
