/*
 * Static helpers for UUIDs: fixed sentinel values, null-tolerant parsing and string conversion,
 * emptiness checks against nullUUID, a long hash and a short display id. Null inputs map to
 * nullUUID's value or its string form, except in isEquals and longHash, which dereference their
 * argument directly.
 */
package com.sybemex.jiffy.mediate;

import java.util.UUID;

public class JUID {
    public static final UUID webUUID = new UUID(0L, 0L);
    public static final UUID sharedUUID = new UUID(0L, 1L);
    public static final UUID nullUUID = new UUID(0L, 0L);
    public static final UUID blankCustomer = UUID.fromString("d4187591-9471-4007-9b5f-24e92a6f0218");
    /**
     * String form of nullUUID; isEmpty(String) compares against it exactly.
     */
    public static final String uuidString = nullUUID.toString();

    /**
     * <p>Create a locally unique UUID.</p>
     *
     * @param value the low bits of the UUID
     * @return a UUID that is locally unique
     */
    public static UUID create(int value) {
        // The int is widened with sign extension: create(5) gives low bits 5, while create(-1)
        // sets all 64 low bits.
        return new UUID(0L, (long) value);
    }

    public static UUID fromString(String uuid) {
        // A malformed non-null string throws IllegalArgumentException from UUID.fromString.
        return uuid == null ? new UUID(0L, 0L) : UUID.fromString(uuid);
    }

    public static String generate() {
        return UUID.randomUUID().toString();
    }

    public static boolean isEmpty(UUID uuid) {
        if (uuid == null) {
            return true;
        } else {
            return uuid.equals(nullUUID);
        }
    }

    public static boolean isEmpty(String uuid) {
        if (uuid == null) {
            return true;
        } else {
            return uuidString.equals(uuid);
        }
    }

    public static boolean isEquals(UUID uuid, String string) {
        // Exact, case-sensitive text comparison against the lowercase form that UUID.toString
        // produces.
        return uuid.toString().compareTo(string) == 0;
    }

    public static long longHash(UUID uuid) {
        return uuid.getMostSignificantBits() ^ uuid.getLeastSignificantBits();
    }

    /**
     * <p>Create a small id only using the first 2 and last 2 characters of the uuid.</p>
     * @param uuid to shorten
     * @return the shortened uuid
     */
    public static String smallId(UUID uuid) {
        if (uuid == null) {
            return "<null>";
        }
        String original = uuid.toString();
        // toString always gives 36 characters, so this keeps characters 0-1 and 34-35; for
        // example, blankCustomer gives "d418".
        return original.substring(0, 2) + original.substring(34, 36);
    }

    public static String toString(UUID uuid) {
        return uuid == null ? new UUID(0L, 0L).toString() : uuid.toString();
    }

    public static String toString(String uuid) {
        return uuid == null ? new UUID(0L, 0L).toString() : uuid;
    }

    public static String toStringWithNull(UUID uuid) {
        // Both null and nullUUID come back as null rather than as text.
        if (isEmpty(uuid)) {
            return null;
        } else {
            return uuid.toString();
        }
    }
}
