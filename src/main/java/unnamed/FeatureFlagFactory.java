package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.StatusExceptionMapper;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * One object serving several interfaces. index picks which flag get() reads, and FLAG_0 to FLAG_26
 * are the shared instances. Indexes 24, 25 and 26 all reach the default branch of get().
 */
public final class FeatureFlagFactory implements Supplier2, SuccessContinuation, StatusExceptionMapper {
    /**
     * Shifts every "now" read in this class. Because it is an int, it can move the clock by at
     * most about ±24.8 days.
     */
    public static int offsetMillis;
    public static int mode = 1;
    public static final FeatureFlagFactory FLAG_0 = new FeatureFlagFactory((byte) 0);
    public static final FeatureFlagFactory FLAG_1 = new FeatureFlagFactory((byte) 1);
    public static final FeatureFlagFactory FLAG_2 = new FeatureFlagFactory((byte) 2);
    public static final FeatureFlagFactory FLAG_3 = new FeatureFlagFactory((byte) 3);
    public static final FeatureFlagFactory FLAG_4 = new FeatureFlagFactory((byte) 4);
    public static final FeatureFlagFactory FLAG_5 = new FeatureFlagFactory((byte) 5);
    public static final FeatureFlagFactory FLAG_6 = new FeatureFlagFactory((byte) 6);
    public static final FeatureFlagFactory FLAG_7 = new FeatureFlagFactory((byte) 7);
    public static final FeatureFlagFactory FLAG_8 = new FeatureFlagFactory((byte) 8);
    public static final FeatureFlagFactory FLAG_9 = new FeatureFlagFactory((byte) 9);
    public static final FeatureFlagFactory FLAG_10 = new FeatureFlagFactory((byte) 10);
    public static final FeatureFlagFactory FLAG_11 = new FeatureFlagFactory((byte) 11);
    public static final FeatureFlagFactory FLAG_12 = new FeatureFlagFactory((byte) 12);
    public static final FeatureFlagFactory FLAG_13 = new FeatureFlagFactory((byte) 13);
    public static final FeatureFlagFactory FLAG_14 = new FeatureFlagFactory((byte) 14);
    public static final FeatureFlagFactory FLAG_15 = new FeatureFlagFactory((byte) 15);
    public static final FeatureFlagFactory FLAG_16 = new FeatureFlagFactory((byte) 16);
    public static final FeatureFlagFactory FLAG_17 = new FeatureFlagFactory((byte) 17);
    public static final FeatureFlagFactory FLAG_18 = new FeatureFlagFactory((byte) 18);
    public static final FeatureFlagFactory FLAG_19 = new FeatureFlagFactory((byte) 19);
    public static final FeatureFlagFactory FLAG_20 = new FeatureFlagFactory((byte) 20);
    public static final FeatureFlagFactory FLAG_21 = new FeatureFlagFactory((byte) 21);
    public static final FeatureFlagFactory FLAG_22 = new FeatureFlagFactory((byte) 22);
    public static final FeatureFlagFactory FLAG_23 = new FeatureFlagFactory((byte) 23);
    public static final FeatureFlagFactory FLAG_24 = new FeatureFlagFactory((byte) 24);
    public static final FeatureFlagFactory FLAG_25 = new FeatureFlagFactory((byte) 25);
    public static final FeatureFlagFactory FLAG_26 = new FeatureFlagFactory((byte) 26);
    public final byte index;

    public FeatureFlagFactory(byte b) {
        this.index = b;
    }

    /**
     * For example, an offset of 60000 makes every reading one minute ahead of the system clock.
     */
    public static long nowMillis() {
        return System.currentTimeMillis() + offsetMillis;
    }

    /**
     * Uses the default locale and the default time zone, with the offset applied.
     */
    public static Calendar nowCalendar() {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis(nowMillis());
        return calendar;
    }

    /**
     * Unlike nowCalendar, no offset is added; the given millis are used as they are.
     */
    public static Calendar calendarOf(long j) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis(j);
        return calendar;
    }

    public static Instant nowInstant() {
        return Instant.ofEpochMilli(nowMillis());
    }

    /**
     * Uses the system default zone as it is at the moment of the call.
     */
    public static ZonedDateTime nowZoned() {
        return ZonedDateTime.ofInstant(nowInstant(), ZoneId.systemDefault());
    }

    /* The protobuf-lite runtime that these two lookups copy is not served on this build.
    @Override
    public final RawProtoInfo getMessageInfo(Class cls) {
        // Only MessageData subclasses are supported; any failure while fetching is reported with
        // the class name.
        if (MessageData.class.isAssignableFrom(cls)) {
            try {
                return (RawProtoInfo) MessageData.defaultInstanceOf(cls.asSubclass(MessageData.class)).invoke(3);
            } catch (Exception e) {
                CrashlyticsComponent.throwRuntimeWithCause("Unable to get message info for ".concat(cls.getName()), e);
                return null;
            }
        }
        // Any other class is rejected. isMessageType makes the same check without throwing.
        SwitchDispatch.throwIllegalArgumentMessage("Unsupported message type: ".concat(cls.getName()));
        return null;
    }

    @Override
    public final boolean isMessageType(Class cls) {
        return MessageData.class.isAssignableFrom(cls);
    }

    */

    @Override
    public final Exception getException(Status status) {
        return ApiExceptionUtil.fromStatus(status);
    }

    @Override
    public final Task then(Object obj) {
        BaseBundle bundle = (Bundle) obj;
        /* The messenger's version field is private to the served cloud-messaging library.
        int i = MessengerConfig.version;
        */
        if (bundle != null && bundle.containsKey("google.messenger")) {
            return Tasks.forResult(null);
        }
        return Tasks.forResult(bundle);
    }

    @Override
    public final Object get() {
        // Copy of a library's internals that the served library keeps private.
        throw new UnsupportedOperationException("measurement flag internals are not served");
        /*
        List list;
        // Each branch first fetches its provider, then reads one flag. 0 and 6 return String; 3,
        // 8, 12, 14, 18, 22 and 23 return Integer; the default returns Long; the rest return
        // Boolean.
        switch (this.index) {
            case 0:
                list = FeatureFlags.ALL;
                // Throws NullPointerException if the provider returns null, before the flag is
                // read.
                CoreFlagsProvider.INSTANCE.get().getClass();
                return (String) CoreFlags.FLAG_0.value();
            case 1:
                list = FeatureFlags.ALL;
                ((Flag1) Flag1Provider.INSTANCE.supplier.get()).getClass();
                Boolean b1 = (Boolean) Flag1.VALUE.value();
                // Throws NullPointerException if the flag value is null, so callers never get a
                // null Boolean.
                b1.getClass();
                return b1;
            case 2:
                list = FeatureFlags.ALL;
                ((Flag2) Flag2Provider.INSTANCE.supplier.get()).getClass();
                Boolean b2 = (Boolean) Flag2.VALUE.value();
                b2.getClass();
                return b2;
            case 3:
                list = FeatureFlags.ALL;
                CoreFlagsProvider.INSTANCE.get().getClass();
                // Narrowing from long to int drops the high bits; for example, 4294967297 becomes
                // 1.
                return (int) ((Long) CoreFlags.FLAG_3.value()).longValue();
            case 4:
                list = FeatureFlags.ALL;
                ((Flag4) Flag4Provider.INSTANCE.supplier.get()).getClass();
                Boolean b4 = (Boolean) Flag4.VALUE.value();
                b4.getClass();
                return b4;
            case 5:
                list = FeatureFlags.ALL;
                ((Flag5) Flag5Provider.INSTANCE.supplier.get()).getClass();
                Boolean b5 = (Boolean) Flag5.VALUE.value();
                b5.getClass();
                return b5;
            case 6:
                list = FeatureFlags.ALL;
                CoreFlagsProvider.INSTANCE.get().getClass();
                return (String) CoreFlags.FLAG_6.value();
            case 7:
                list = FeatureFlags.ALL;
                ((Flag7) Flag7Provider.INSTANCE.supplier.get()).getClass();
                Boolean b7 = (Boolean) Flag7.VALUE.value();
                b7.getClass();
                return b7;
            case 8:
                list = FeatureFlags.ALL;
                ((Flag8) Flag8Provider.INSTANCE.supplier.get()).getClass();
                return (int) ((Long) Flag8.VALUE.value()).longValue();
            case 9:
                list = FeatureFlags.ALL;
                ((Flag9) Flag9Provider.INSTANCE.supplier.get()).getClass();
                Boolean b9 = (Boolean) Flag9.VALUE.value();
                b9.getClass();
                return b9;
            case 10:
                list = FeatureFlags.ALL;
                ((Flag10) Flag10Provider.INSTANCE.supplier.get()).getClass();
                Boolean b10 = (Boolean) Flag10.VALUE.value();
                b10.getClass();
                return b10;
            case 11:
                list = FeatureFlags.ALL;
                ExtraFlagsProvider.INSTANCE.get().getClass();
                Boolean b11 = (Boolean) ExtraFlags.FLAG_11.value();
                b11.getClass();
                return b11;
            case 12:
                list = FeatureFlags.ALL;
                CoreFlagsProvider.INSTANCE.get().getClass();
                return (int) ((Long) CoreFlags.FLAG_12.value()).longValue();
            case 13:
                list = FeatureFlags.ALL;
                ExtraFlagsProvider.INSTANCE.get().getClass();
                Boolean b13 = (Boolean) ExtraFlags.FLAG_13.value();
                b13.getClass();
                return b13;
            case 14:
                list = FeatureFlags.ALL;
                CoreFlagsProvider.INSTANCE.get().getClass();
                return (int) ((Long) CoreFlags.FLAG_14.value()).longValue();
            case 15:
                list = FeatureFlags.ALL;
                ExtraFlagsProvider.INSTANCE.get().getClass();
                Boolean b15 = (Boolean) ExtraFlags.FLAG_15.value();
                b15.getClass();
                return b15;
            case 16:
                list = FeatureFlags.ALL;
                ((Flag16) Flag16Provider.INSTANCE.supplier.get()).getClass();
                Boolean b16 = (Boolean) Flag16.VALUE.value();
                b16.getClass();
                return b16;
            case 17:
                list = FeatureFlags.ALL;
                ExtraFlagsProvider.INSTANCE.get().getClass();
                Boolean b17 = (Boolean) ExtraFlags.FLAG_17.value();
                b17.getClass();
                return b17;
            case 18:
                list = FeatureFlags.ALL;
                CoreFlagsProvider.INSTANCE.get().getClass();
                return (int) ((Long) CoreFlags.FLAG_18.value()).longValue();
            case 19:
                list = FeatureFlags.ALL;
                ExtraFlagsProvider.INSTANCE.get().getClass();
                Boolean b19 = (Boolean) ExtraFlags.FLAG_19.value();
                b19.getClass();
                return b19;
            case 20:
                list = FeatureFlags.ALL;
                ExtraFlagsProvider.INSTANCE.get().getClass();
                Boolean b20 = (Boolean) ExtraFlags.FLAG_20.value();
                b20.getClass();
                return b20;
            case 21:
                list = FeatureFlags.ALL;
                ((Flag21) Flag21Provider.INSTANCE.supplier.get()).getClass();
                Boolean b21 = (Boolean) Flag21.VALUE.value();
                b21.getClass();
                return b21;
            case 22:
                list = FeatureFlags.ALL;
                CoreFlagsProvider.INSTANCE.get().getClass();
                return (int) ((Long) CoreFlags.FLAG_22.value()).longValue();
            case 23:
                list = FeatureFlags.ALL;
                CoreFlagsProvider.INSTANCE.get().getClass();
                return (int) ((Long) CoreFlags.FLAG_23.value()).longValue();
            // Covers 24 and every larger index, including FLAG_25 and FLAG_26.
            default:
                list = FeatureFlags.ALL;
                CoreFlagsProvider.INSTANCE.get().getClass();
                Long l = (Long) CoreFlags.FLAG_24.value();
                // A null Long throws here rather than reaching the caller.
                l.getClass();
                return l;
        }
        */
    }
}
