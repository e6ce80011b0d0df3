package unnamed;

import android.net.Uri;

public final class MeasurementTestFlags {
    public static final Flag2 booleanFlag;
    public static final Flag2 doubleFlag;
    public static final Flag2 intFlag;
    public static final Flag2 longFlag;
    public static final Flag2 stringFlag;

    static {
        // getLongFlag takes its default before the name, unlike getBooleanFlag. intFlag is also
        // read as a long flag.
        Uri uri = FlagUris.getUri();
        FlagFactory flagFactory = new FlagFactory(uri, false, true);
        booleanFlag = flagFactory.getBooleanFlag("measurement.test.boolean_flag", false);
        doubleFlag = new Flag2(flagFactory, "measurement.test.double_flag", Double.valueOf(-3.0d), (byte) 2);
        intFlag = flagFactory.getLongFlag(-2L, "measurement.test.int_flag");
        longFlag = flagFactory.getLongFlag(-1L, "measurement.test.long_flag");
        stringFlag = new Flag2(flagFactory, "measurement.test.string_flag", "---", (byte) 3);
    }
}
