package app.store;

import androidx.emoji2.text.u_2;

public final class BillingResult {
    public int responseCode;
    public String debugMessage;

    /**
     * The new builder's r field starts as an empty string instead of null.
     */
    public static u_2 newBuilder() {
        u_2 builder = new u_2();
        builder.r = "";
        return builder;
    }

    @Override
    public final String toString() {
        int responseCode = this.responseCode;
        int unused = com.google.android.gms.internal.play_billing.r_2.a;
        com.google.android.gms.internal.play_billing.g_2 codes = com.google.android.gms.internal.play_billing.a_2.s;
        Integer key = responseCode;
        // A code missing from the map prints as RESPONSE_CODE_UNSPECIFIED, so an unknown code
        // still formats without failing.
        return "Response Code: " +
                (!codes.containsKey(key)
                        ? com.google.android.gms.internal.play_billing.a_2.RESPONSE_CODE_UNSPECIFIED
                        : (com.google.android.gms.internal.play_billing.a_2) codes.get(key))
                        .toString() +
                ", Debug Message: " +
                this.debugMessage;
    }
}
