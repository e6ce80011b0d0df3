package unnamed;

/**
 * Describes what a settings item opens: kind 2 starts activityClass (for a result when
 * requestCode is positive), other kinds are handled by the subclasses' routes.
 */
public class BaseSpec {
    public final int kind;
    public final byte requestCode;
    public final Class activityClass;

    public BaseSpec(int kind, int requestCode, Class activityClass) {
        this.kind = kind;
        this.requestCode = (byte) requestCode;
        this.activityClass = activityClass;
    }
}
