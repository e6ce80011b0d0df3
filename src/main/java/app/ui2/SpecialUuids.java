/*
 * Six fixed UUIDs whose high 64 bits are zero. nilUuid has both halves zero. The others hold -1 to
 * -5 in the low half, so uuidMinus1's low half has all 64 bits set.
 */
package app.ui2;

import java.util.UUID;

public abstract class SpecialUuids {
    public static final UUID nilUuid;
    public static final UUID uuidMinus1;
    public static final UUID uuidMinus2;
    public static final UUID uuidMinus3;
    public static final UUID uuidMinus4;
    public static final UUID uuidMinus5;

    public SpecialUuids() {
    }

    static {
        nilUuid = new UUID(0, 0);
        uuidMinus1 = new UUID(0, -1);
        uuidMinus2 = new UUID(0, -2);
        uuidMinus3 = new UUID(0, -3);
        uuidMinus4 = new UUID(0, -4);
        uuidMinus5 = new UUID(0, -5);
    }
}
