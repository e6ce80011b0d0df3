/*
 * Unchecked exception that carries an ErrorStatus next to the wrapped throwable, which getCause
 * returns from its own field.
 */
package unnamed;

public final class ExceptionWrapper extends RuntimeException {
    public final ErrorStatus status;
    public final Throwable cause;

    public ExceptionWrapper(ErrorStatus status, Throwable throwable) {
        super(throwable);
        this.status = status;
        this.cause = throwable;
    }

    @Override
    public final Throwable getCause() {
        return cause;
    }
}
