package app.client;


public abstract class EnumUtil {
    /**
     * The number that a protobuf-lite message stores for an enum value, which the code counts from 1
     * (as ConfigMessage.getMode gives the stored number 0 as 1).
     */
    public static int toWireValue(int value) {
        return value - 1;
    }

    /**
     * The size of a message-set item's type id field: the id's varint plus the given tag sizes
     * (the id's tag and the item's start and end tags).
     */
    public static int combinedSize(int typeId, int typeIdTagSize, int itemTagsSize) {
        return unnamed.CodedWriter.varintSize(typeId) + typeIdTagSize + itemTagsSize;
    }

    /**
     * Codes 1 to 4 pass through unchanged; any other code throws NullPointerException, because
     * throw null does.
     */
    public static int normalizeCode(int code) {
        switch (code) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                throw null;
        }
    }

    /**
     * Only codes 1 and 2 are named; others throw NullPointerException.
     */
    public static String onlineStatusName(int code) {
        switch (code) {
        case 1:
            return "online";
        case 2:
            return "offline";
        default:
            throw null;
        }
    }

    /**
     * A null first argument throws NullPointerException; a null second or third appends "null".
     */
    public static String concat3(final String first, final String second, final String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }

    /**
     * Mutates sb and returns its whole contents, not only the appended part.
     */
    public static String appendLong(final StringBuilder sb, final long n, final String s) {
        sb.append(n);
        sb.append(s);
        return sb.toString();
    }

    public static StringBuilder startBuilder(final String s, final int n, final String s2) {
        return new StringBuilder(s).append(n).append(s2);
    }

    // Any non-null token fails the cast check.
    public static void requireNull(final Object token) {
        if (token != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Inverse of parseMode: 1 ADD, 2 EDIT, 3 CREATE_BREAK.
     */
    public static String modeName(int code) {
        switch (code) {
        default:
            throw null;
        case 1:
            return "ADD";
        case 2:
            return "EDIT";
        case 3:
            return "CREATE_BREAK";
        }
    }

    /**
     * Unknown codes return the text "null" rather than throwing.
     */
    public static String stateName(final int n) {
        switch (n) {
            case 1: { return "IDLE";
            }
            case 2: { return "QUEUING";
            }
            case 3: { return "QUEUED";
            }
            case 4: { return "RUNNING";
            }
            default: { return "null";
            }
        }
    }

    /**
     * Matching is exact and case-sensitive, so "add" throws IllegalArgumentException.
     */
    public static int parseMode(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        else if (name.equals("ADD")) {
            return 1;
        }
        else if (name.equals("EDIT")) {
            return 2;
        }
        else if (name.equals("CREATE_BREAK")) {
            return 3;
        }
        else {
            throw new IllegalArgumentException("No enum constant com.sybemex.jiffy.bundles.EditTimeEntryBundle.Mode." + name);
        }
    }
}
