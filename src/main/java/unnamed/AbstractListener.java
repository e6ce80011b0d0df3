package unnamed;

/**
 * All callbacks are empty by default, so subclasses override only the ones they need.
 */
public abstract class AbstractListener implements SimpleListener {
    @Override
    public void onStart() {
    }

    @Override
    public void onEnd() {
    }

    @Override
    public void onCancel() {
    }
}
