/*
 * Holds a billing response code with its debug message and formats both as text.
 */
package app.store;

public final class BillingResult {
    public int responseCode;
    public String debugMessage;

    @Override
    public final String toString() {
        return "Response Code: " + responseCode + ", Debug Message: " + this.debugMessage;
    }
}
