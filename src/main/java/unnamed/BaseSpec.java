package unnamed;

import app.event.Action;

/**
 * Describes what a settings item opens: kind 2 starts activityClass (for a result when
 * requestCode is positive), other kinds are handled by the subclasses' routes.
 */
public class BaseSpec extends Action {
    public final int kind;
    public final byte requestCode;
    public final Class activityClass;

    public BaseSpec(int kind, int requestCode, Class activityClass) {
        this.kind = kind;
        this.requestCode = (byte) requestCode;
        this.activityClass = activityClass;
    }

    /** Opens activityClass without asking for a result. */
    public BaseSpec(int kind, Class activityClass) {
        this(kind, 0, activityClass);
    }
}
