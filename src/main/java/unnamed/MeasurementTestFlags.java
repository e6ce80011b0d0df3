package unnamed;

import android.net.Uri;

/**
 * A copy of play-services-measurement's test flags. The flag type and its factory (Flag2,
 * FlagFactory, FlagUris) are internal to that library, which is not served, so the flags are kept
 * as text and loading this class throws; nothing in the app reads them.
 */
public final class MeasurementTestFlags {
    public static final Object booleanFlag;
    public static final Object doubleFlag;
    public static final Object intFlag;
    public static final Object longFlag;
    public static final Object stringFlag;

    static {
        booleanFlag = doubleFlag = intFlag = longFlag = stringFlag = unsupported();
        /*
        // getLongFlag takes its default before the name, unlike getBooleanFlag. intFlag is also
        // read as a long flag.
        Uri uri = FlagUris.getUri();
        FlagFactory flagFactory = new FlagFactory(uri, false, true);
        booleanFlag = flagFactory.getBooleanFlag("measurement.test.boolean_flag", false);
        doubleFlag = new Flag2(flagFactory, "measurement.test.double_flag", Double.valueOf(-3.0d), (byte) 2);
        intFlag = flagFactory.getLongFlag(-2L, "measurement.test.int_flag");
        longFlag = flagFactory.getLongFlag(-1L, "measurement.test.long_flag");
        stringFlag = new Flag2(flagFactory, "measurement.test.string_flag", "---", (byte) 3);
        */
    }

    private static Object unsupported() {
        throw new UnsupportedOperationException("measurement flag internals are not served");
    }
}
