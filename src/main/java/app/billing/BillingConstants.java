/*
 * Shares an atomic request counter starting at 1 and a fixed delay value of 500.
 */
package app.billing;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class BillingConstants {
    public static final AtomicInteger requestCounter = new AtomicInteger(1);
    public static final int delayMillis;

    static {
        delayMillis = 500;
    }
}
