package unnamed;

/**
 * The state kept under each key: AppPreferences.selectKeys drops hidden and deleted ones.
 */
public final class KeyState {
    public boolean hidden;
    public boolean deleted;
}
