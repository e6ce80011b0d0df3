/*
 * An Error for operations that are not implemented, carrying either a default message or the
 * caller's message, with an optional cause.
 */
package kd;

public final class e_2 extends Error {
    public e_2() {
        super("An operation is not implemented.");
    }

    public e_2(String str) {
        super(str);
    }

    public e_2(String message, int flags) {
        super(message);
    }

    public e_2(String message, Throwable cause) {
        super(message, cause);
    }
}
