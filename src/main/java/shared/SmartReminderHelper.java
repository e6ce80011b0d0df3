package shared;

/**
 * Companion object shared by several classes; kind tells whose companion it is.
 */
public final class SmartReminderHelper {
    public final int kind;

    public SmartReminderHelper(int kind, int flags) {
        this.kind = kind;
    }
}
