/*
 * Maps each MessageTypes constant's ordinal to case numbers 1 through 5, in the order
 * Notification, Purchases, object, unknown, resync; any ordinal not listed stays 0.
 */
package app.ui2;

import com.sybemex.jiffy.mediate.MessageTypes;

// Ordinal lookup table for switches over MessageTypes.
public abstract class MessageTypeSwitchMap {
    public static final int[] $SwitchMap$com$sybemex$jiffy$mediate$MessageTypes;

    static {
        // Sized by the enum's constant count at runtime, so every ordinal indexes within bounds.
        int[] mappings = new int[MessageTypes.values().length];
        // A NoSuchFieldError, raised when a constant is absent from the enum loaded at runtime,
        // leaves that slot at 0 instead of failing class initialisation.
        try {
            mappings[MessageTypes.Notification.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mappings[MessageTypes.Purchases.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mappings[MessageTypes.object.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mappings[MessageTypes.unknown.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mappings[MessageTypes.resync.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}

        $SwitchMap$com$sybemex$jiffy$mediate$MessageTypes = mappings;
    }
}
