package unnamed;

import androidx.lifecycle.LifecycleOwner;

import app.model2.DayId;

import app.accounts.AccountType;
import app.model3.AbsenceType;
import app.model3.BalanceAdjustment;
import app.model3.DayStart;
import app.model3.Dismissed;
import app.model3.PurchaseItem;
import app.model3.SumCache;
import app.model3.Preference;
import app.model3.WorkTimeAdjustment;

import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.method.PasswordTransformationMethod;
import android.view.ActionMode;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.navigation.NavController;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.data.AdjustmentType;
import com.sybemex.jiffy.data.entity.PreferenceName;
import com.sybemex.jiffy.mediate.PurchaseStatus;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.IDN;
import java.net.InetAddress;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.ServiceConfigurationError;
import java.util.concurrent.atomic.AtomicReference;

public final class EntityInsertionAdapter {
    public final byte kind;
    /* The coroutine runtime's resume token; its one reader, isSentinel, is kept in a comment.
    public static final SentinelState RESUME_TOKEN = new SentinelState("RESUME_TOKEN", (byte) 5);
    */
    public static final byte[] tagBytes0 = {'0', '1', '5', '\u0000'};
    public static final byte[] tagBytes1 = {'0', '1', '0', '\u0000'};
    public static final byte[] tagBytes2 = {'0', '0', '9', '\u0000'};
    public static final byte[] tagBytes3 = {'0', '0', '5', '\u0000'};
    public static final byte[] tagBytes4 = {'0', '0', '1', '\u0000'};
    public static final byte[] tagBytes5 = {'0', '0', '1', '\u0000'};
    public static final byte[] tagBytes6 = {'0', '0', '2', '\u0000'};

    public static final RolloutInfo[] FEATURES = {
            new RolloutInfo(1L, "name_ulr_private"), // 0
            new RolloutInfo(1L, "name_sleep_segment_request"), // 1
            new RolloutInfo(1L, "get_last_activity_feature_id"), // 2
            new RolloutInfo(1L, "support_context_feature_id"), // 3
            new RolloutInfo(2L, "get_current_location"), // 4
            new RolloutInfo(1L, "get_last_location_with_request"), // 5
            new RolloutInfo(1L, "set_mock_mode_with_callback"), // 6
            new RolloutInfo(1L, "set_mock_location_with_callback"), // 7
            new RolloutInfo(1L, "inject_location_with_callback"), // 8
            new RolloutInfo(1L, "location_updates_with_callback"), // 9
            new RolloutInfo(1L, "use_safe_parcelable_in_intents") // 10
    };

    public EntityInsertionAdapter() {
        this.kind = 6;
    }
    public EntityInsertionAdapter(Object databaseReference, byte kind) {
        this.kind = kind;
    }

    public static void checkRadix(int radix) {
        // Copy of a library's internals that the served library keeps private.
        throw new UnsupportedOperationException("kotlin text internals are not served");
        /*
        if (2 <= radix && radix < 37) {
            return;
        }
        StringBuilder message = StringHelper.startBuilder("radix ", radix, " was not in valid range ");
        CrashlyticsComponent.failRange(new IntRange(2, 36, 1), message);
        */
    }

    /** Clamps the value to the range 0..255 without branching. */
    public static int clampToByte(int value) {
        int excess = (value & ~(value >> 31)) - 255;
        return (excess & (excess >> 31)) + 255;
    }
    public static Object newProviderInstance(Class providerClass, Class serviceType) {
        try {
            return providerClass.asSubclass(serviceType).getConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (Exception ex) {
            String message = "Provider " + providerClass.getName() + " could not be instantiated.";
            ServiceConfigurationError serviceConfigurationError = new ServiceConfigurationError(message, ex);
            throw serviceConfigurationError;
        }
    }

    /** Parses the IPv6 literal in input[pos, limit), or returns null if it is malformed. */
    public static final InetAddress decodeIpv6(String input, int pos, int limit) {
        // Copy of a library's internals that the served library keeps private.
        throw new UnsupportedOperationException("okhttp host internals are not served");
        /*
        byte[] address = new byte[16];
        int next = 0;
        int compress = -1;
        int groupOffset = -1;
        while (pos < limit) {
            if (next == 16) {
                return null;
            }
            int afterColons = pos + 2;
            if (afterColons <= limit && StringUtils.startsWithAt(pos, input, "::", false)) {
                if (compress != -1) {
                    return null;
                }
                next += 2;
                compress = next;
                if (afterColons == limit) {
                    break;
                }
                groupOffset = afterColons;
            } else {
                if (next != 0) {
                    if (!StringUtils.startsWithAt(pos, input, ":", false)) {
                        if (StringUtils.startsWithAt(pos, input, ".", false)) {
                            // An embedded IPv4 address fills the last four bytes.
                            int addressOffset;
                            int start = addressOffset = next - 2;
                            int end;
                            for (; groupOffset < limit; groupOffset = end) {
                                if (addressOffset == 16) {
                                    return null;
                                }
                                if (addressOffset != start) {
                                    if (input.charAt(groupOffset) != '.') {
                                        return null;
                                    }
                                    groupOffset++;
                                }
                                int octet = 0;
                                for (end = groupOffset; end < limit; end++) {
                                    char charAt = input.charAt(end);
                                    if (ColumnListUtil.compare(charAt, 48) < 0 || ColumnListUtil.compare(charAt, 57) > 0) {
                                        break;
                                    }
                                    if (octet == 0 && groupOffset != end) {
                                        return null;
                                    }
                                    octet = octet * 10 + charAt - 48;
                                    if (octet > 255) {
                                        return null;
                                    }
                                }
                                if (end - groupOffset == 0) {
                                    return null;
                                }
                                address[addressOffset] = (byte) octet;
                                addressOffset++;
                            }
                            if (addressOffset == next + 2) {
                                next += 2;
                                break;
                            }
                        }
                        return null;
                    }
                    pos++;
                }
                groupOffset = pos;
            }
            int value = 0;
            for (pos = groupOffset; pos < limit; pos++) {
                int hexDigit = Util.parseHexDigit(input.charAt(pos));
                if (hexDigit == -1) {
                    break;
                }
                value = (value << 4) + hexDigit;
            }
            int groupLength = pos - groupOffset;
            if (groupLength == 0 || groupLength > 4) {
                return null;
            }
            int low = next + 1;
            address[next] = (byte) (value >>> 8 & 0xff);
            next += 2;
            address[low] = (byte) (value & 0xff);
        }
        if (next != 16) {
            if (compress == -1) {
                return null;
            }
            // Move the groups after "::" to the end and zero-fill the gap.
            int tailLength = next - compress;
            System.arraycopy(address, compress, address, 16 - tailLength, tailLength);
            Arrays.fill(address, compress, 16 - next + compress, (byte) 0);
        }
        try {
            return InetAddress.getByAddress(address);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
        */
    }

    public static boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            if (listFiles == null) {
                return false;
            }
            boolean allDeleted = true;
            for (File child : listFiles) {
                allDeleted = deleteRecursively(child) && allDeleted;
            }
            return file.delete() && allDeleted;
        }
        return file.delete();
    }

    /** Binds the columns of the entity to the statement, by this adapter's kind. */
    public final void bindEntity(SqlStatement db, Object entity) {
        byte kind = this.kind;
        String stopZoneId = null;

        switch (kind) {

            case 9:
            case 10: {
                app.model3.RoomTimeEntry entry = (app.model3.RoomTimeEntry)entity;
                db.getClass();
                entry.getClass();
                db.bindText(TrackingHelper.formatUuid(entry.id), 1);
                int rowState = entry.rowState;
                if (rowState == 0) {
                    throw null;
                } else {
                    db.bindText(app.compat.EnumNames.requireStatusName(rowState), 2);
                    db.bindLong(3, (long) (entry.synced ? 1 : 0));
                    Long lastChanged = TrackingHelper.toEpochMillis(entry.lastChanged);
                    if (lastChanged == null) {
                        db.bindNull(4);
                    } else {
                        db.bindLong(4, lastChanged.longValue());
                    }
                    app.model3.Destination changeMethod = entry.lastChangedMethod;
                    changeMethod.getClass();
                    String name = changeMethod.name();
                    if (name == null) {
                        db.bindNull(5);
                    } else {
                        db.bindText(name, 5);
                    }
                    db.bindText(TrackingHelper.formatUuid(entry.ownerId), 6);
                    db.bindLong(7, (long) (entry.locked ? 1 : 0));
                    String note = entry.note;
                    if (note == null) {
                        db.bindNull(8);
                    } else {
                        db.bindText(note, 8);
                    }
                    app.model3.RoomJiffyTime start = entry.startTime;
                    Long startEpoch = TrackingHelper.toEpochMillis(start.instant);
                    if (startEpoch == null) {
                        db.bindNull(9);
                    } else {
                        db.bindLong(9, startEpoch.longValue());
                    }
                    ZoneId startZone = start.zoneId;
                    String startZoneId = startZone != null ? startZone.getId() : null;
                    if (startZoneId == null) {
                        db.bindNull(10);
                    } else {
                        db.bindText(startZoneId, 10);
                    }
                    app.model3.RoomJiffyTime stop = entry.stopTime;
                    if (stop != null) {
                        Long stopEpoch = TrackingHelper.toEpochMillis(stop.instant);
                        if (stopEpoch == null) {
                            db.bindNull(11);
                        } else {
                            db.bindLong(11, stopEpoch.longValue());
                        }
                        ZoneId stopZone = stop.zoneId;
                        if (stopZone != null) {
                            stopZoneId = stopZone.getId();
                        }
                        if (stopZoneId == null) {
                            db.bindNull(12);
                        } else {
                            db.bindText(stopZoneId, 12);
                        }
                    } else {
                        db.bindNull(11);
                        db.bindNull(12);
                    }
                }


                return;
            }
            case 8: {
                PurchaseItem purchase = (PurchaseItem)entity;
                db.getClass();
                purchase.getClass();
                db.bindText(purchase.sku, 1);
                String originalJson = purchase.originalJson;
                if (originalJson == null) {
                    db.bindNull(2);
                } else {
                    db.bindText(originalJson, 2);
                }
                PurchaseStatus purchaseStatus = purchase.status;
                String status = purchaseStatus != null ? purchaseStatus.toString() : null;
                if (status == null) {
                    db.bindNull(3);
                } else {
                    db.bindText(status, 3);
                }
                String orderId = purchase.orderId;
                if (orderId == null) {
                    db.bindNull(4);
                } else {
                    db.bindText(orderId, 4);
                }
                String purchaseToken = purchase.purchaseToken;
                if (purchaseToken == null) {
                    db.bindNull(5);
                } else {
                    db.bindText(purchaseToken, 5);
                }
                AccountType purchaseType = purchase.type;
                String type = purchaseType != null ? purchaseType.toString() : null;
                if (type == null) {
                    db.bindNull(6);
                } else {
                    db.bindText(type, 6);
                }
                String title = purchase.title;
                if (title == null) {
                    db.bindNull(7);
                } else {
                    db.bindText(title, 7);
                }
                String description = purchase.description;
                if (description == null) {
                    db.bindNull(8);
                } else {
                    db.bindText(description, 8);
                }
                Long purchaseTime = purchase.purchaseTime;
                if (purchaseTime == null) {
                    db.bindNull(9);
                } else {
                    db.bindLong(9, purchaseTime.longValue());
                }
                String price = purchase.price;
                if (price == null) {
                    db.bindNull(10);
                } else {
                    db.bindText(price, 10);
                }
                return;
            }
            case 7: {
                Preference pref = (Preference)entity;
                db.getClass();
                pref.getClass();
                PreferenceName preferenceName = pref.name;
                preferenceName.getClass();
                String name = preferenceName.toString();
                db.bindText(name, 1);
                String value = pref.value;
                if (value == null) {
                    db.bindNull(2);
                } else {
                    db.bindText(value, 2);
                }
                return;
            }
            case 6: {
                Dismissed adj = (Dismissed)entity;
                db.getClass();
                adj.getClass();
                db.bindText(adj.name, 1);
                db.bindLong(2, adj.count);
                db.bindLong(3, adj.first);
                db.bindLong(4, adj.last);
                return;
            }
            case 5:
            case 4: {
                DayStart ledgerEntry = (DayStart)entity;
                db.getClass();
                ledgerEntry.getClass();
                DayId date = ledgerEntry.dayId;
                date.getClass();
                db.bindLong(1, date.value);
                db.bindLong(2, ledgerEntry.startOfDay);
                db.bindLong(3, ledgerEntry.zoneOffset);
                db.bindText(ledgerEntry.zoneId, 4);
                db.bindLong(5, ledgerEntry.lastChanged);
                return;
            }
            case 3:
            case 2: {
                BalanceAdjustment adjustment = (BalanceAdjustment)entity;
                db.getClass();
                adjustment.getClass();
                db.bindLong(1, adjustment.dayId.value);
                db.bindLong(2, adjustment.schedule);
                db.bindLong(3, adjustment.value);
                AdjustmentType type = adjustment.type;
                type.getClass();
                String typeName = type.toString();
                db.bindText(typeName, 4);
                String note = adjustment.note;
                if (note == null) {
                    db.bindNull(5);
                } else {
                    db.bindText(note, 5);
                }
                db.bindLong(6, adjustment.lastChanged);
                return;
            }
            case 1: {
                Absence absence = (Absence)entity;
                db.getClass();
                absence.getClass();
                String id = absence.id.toString();
                db.bindText(id, 1);
                db.bindLong(2, absence.startDayId.value);
                db.bindLong(3, absence.endDayId.value);
                db.bindText(absence.timeZone, 4);
                db.bindLong(5, absence.schedule);
                String typeId = absence.typeId.toString();
                db.bindText(typeId, 6);
                db.bindLong(7, absence.duration);
                String note = absence.note;
                if (note == null) {
                    db.bindNull(8);
                } else {
                    db.bindText(note, 8);
                }
                return;
            }
            case 0: {
                AbsenceType absenceType = (AbsenceType)entity;
                db.getClass();
                absenceType.getClass();
                String id = absenceType.id.toString();
                db.bindText(id, 1);
                String text = absenceType.text;
                if (text == null) {
                    db.bindNull(2);
                } else {
                    db.bindText(text, 2);
                }
                return;
            }
            case 11: {
                SumCache summary = (SumCache)entity;
                db.getClass();
                summary.getClass();
                DayId date = summary.dayId;
                date.getClass();
                db.bindLong(1, date.value);
                db.bindLong(2, summary.schedule);
                db.bindLong(3, summary.totalWorkTime);
                db.bindLong(4, summary.expectedWorkTime);
                db.bindLong(5, summary.runningBalance);
                db.bindLong(6, summary.lastChanged);
                return;
            }
            case 12:
            default: {
                WorkTimeAdjustment workTimeAdjustment = (WorkTimeAdjustment)entity;
                db.getClass();
                workTimeAdjustment.getClass();
                db.bindLong(1, workTimeAdjustment.dayId.value);
                db.bindLong(2, workTimeAdjustment.schedule);
                db.bindLong(3, workTimeAdjustment.newExpectedWorkTime);
                String note = workTimeAdjustment.note;
                if (note == null) {
                    db.bindNull(4);
                } else {
                    db.bindText(note, 4);
                }
                db.bindLong(5, workTimeAdjustment.lastChanged);
                return;
            }
        }
    }

    public static final boolean charEqualsIgnoreCase(char char1, char char2, boolean ignoreCase) {
        if (char1 == char2) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        char upper1 = Character.toUpperCase(char1);
        char upper2 = Character.toUpperCase(char2);
        return upper1 == upper2 || Character.toLowerCase(upper1) == Character.toLowerCase(upper2);
    }
    public static final NavController findNavController(android.app.Activity activity) {
        // Copy of a library's internals that the served library keeps private.
        throw new UnsupportedOperationException("navigation internals are not served");
        /*
        View decorView;
        if (Build.VERSION.SDK_INT >= 28) {
            decorView = (View)ActivityViews.requireViewById(
                    activity,
                    R.id.mainContent);
        } else {
            decorView = activity.findViewById(
                    R.id.mainContent);
            if (decorView == null) {
                SwitchDispatch.throwIllegalArgumentMessage("ID does not reference a View inside this Activity");
                return null;
            }
        }
        decorView.getClass();
        FilterIterator iterator = new FilterIterator(new FilterSequence(new MappedSequence(ViewSequences.generateSequence(decorView, ParentFunctions.PARENT), ParentFunctions.NAV_CONTROLLER, (byte) 1), false, new DatabaseTask((byte) 23)));
        NavController navController = (NavController)(!iterator.hasNext() ? null : iterator.next());
        if (navController != null) {
            return navController;
        }
        NavMessages.fail(
                "Activity ",
                activity,
                " does not have a NavController set on 2131362395");
        return null;
        */
    }

    public static final NavController findNavControllerForView(View view) {
        // Copy of a library's internals that the served library keeps private.
        throw new UnsupportedOperationException("navigation internals are not served");
        /*
        view.getClass();
        FilterIterator iterator = new FilterIterator(new FilterSequence(new MappedSequence(ViewSequences.generateSequence(view, ParentFunctions.PARENT), ParentFunctions.NAV_CONTROLLER, (byte) 1), false, new DatabaseTask((byte) 23)));
        NavController navController = (NavController)(!iterator.hasNext() ? null : iterator.next());
        if (navController != null) {
            return navController;
        }
        NavMessages.fail(
                "View ",
                view,
                " does not have a NavController set");
        return null;
        */
    }


    /** The owner's coroutine scope, made once per lifecycle by the lifecycle library. */
    public static final LifecycleCoroutineScopeImpl getLifecycleScope(LifecycleOwner owner) {
        return (LifecycleCoroutineScopeImpl) androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static final boolean isSentinel(Object value) {
        // Copy of a library's internals that the served library keeps private.
        throw new UnsupportedOperationException("coroutine runtime internals are not served");
        /*
        return value == DatabaseUtil.NO_SEGMENT;
        */
    }

    public static final boolean isWhitespaceOrSpace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }
    public static TextLayoutParams createTextPrecomputeParams(TextView view) {
        // Copy of a library's internals that the served library keeps private.
        throw new UnsupportedOperationException("appcompat text internals are not served");
        /*
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 28) {
            return new TextLayoutParams(TextApi28.getParams(view));
        }

        TextPaint textPaint = new TextPaint(view.getPaint());


        TextDirectionHeuristic textDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR;
        int breakStrategy = TextViewApi.getBreakStrategy(view);
        int hyphenationFrequency = TextViewApi.getHyphenationFrequency(view);

        boolean bl = view.getTransformationMethod() instanceof PasswordTransformationMethod;

        if (bl) {
            textDirectionHeuristic = TextDirectionHeuristics.LTR;

        } else if (sdk >= 28 && (view.getInputType() & 0xf) == 3) {
            String digit = TextApi28.digitStrings(LocaleApi.symbolsFor(TextInputApi.getTextLocale(view)))[0];
            byte directionality = Character.getDirectionality(digit.codePointAt(0));
            if (directionality == 1 || directionality == 2) {
                textDirectionHeuristic = TextDirectionHeuristics.RTL;
            } else {
                textDirectionHeuristic = TextDirectionHeuristics.LTR;
            }

        } else {
            boolean rtl = TextInputApi.getLayoutDirection(view) == 1;
            TextDirectionHeuristic firstStrongLtr = textDirectionHeuristic;

                    textDirectionHeuristic = switch (TextInputApi.getTextDirection(view)) {

                        case 2 -> TextDirectionHeuristics.ANYRTL_LTR;
                        case 3 -> TextDirectionHeuristics.LTR;
                        case 4 -> TextDirectionHeuristics.RTL;


                        case 5 -> TextDirectionHeuristics.LOCALE;
                        case 6 -> firstStrongLtr;
                        case 7 -> TextDirectionHeuristics.FIRSTSTRONG_RTL;
                        default -> {
                            if (rtl) {
                                yield TextDirectionHeuristics.FIRSTSTRONG_RTL;
                            }
                            yield firstStrongLtr;

                        }
                    };
        }

        return new TextLayoutParams(
                textPaint, textDirectionHeuristic, breakStrategy, hyphenationFrequency);
        */
    }

    public static int typeToIndex(int type) {
        // Copy of a library's internals that the served library keeps private.
        throw new UnsupportedOperationException("core window insets internals are not served");
        /*
        switch (type) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 4:
                return 2;
            case 8:
                return 3;
            case 16:
                return 4;
            case 32:
                return 5;
            case 64:
                return 6;
            case 128:
                return 7;
            case 256:
                return 8;
            default:
                SwitchDispatch.throwIllegalArgumentMessage(StringHelper.concat("type needs to be >= FIRST and <= LAST, type=", type));
                return 0;
        }
        */
    }
    public static final Object unwrapSegment(Object value) {
        // Copy of a library's internals that the served library keeps private.
        throw new UnsupportedOperationException("coroutine runtime internals are not served");
        /*
        if (value != DatabaseUtil.NO_SEGMENT) {
            return (Segment)value;
        } else {
            CrashlyticsComponent.fail("Does not contain segment");
            return null;
        }
        */
    }

    public static void setFirstBaselineToTopHeight(TextView textView, int i) {
        // Copy of a library's internals that the served library keeps private.
        throw new UnsupportedOperationException("appcompat text internals are not served");
        /*
        CheckUtil.checkArgument(i);
        if (Build.VERSION.SDK_INT >= 28) {
            TextApi28.setFirstBaselineToTopHeight(textView, i);
            return;
        }

        Paint.FontMetricsInt fontMetrics = textView.getPaint().getFontMetricsInt();

        if (FontPadding.getIncludeFontPadding(textView)) {
            fontMetrics.top = fontMetrics.top;
        } else {
            fontMetrics.top = fontMetrics.ascent;
        }

        if (i > Math.abs(fontMetrics.top)) {
            int paddingTop = i + fontMetrics.top;

            textView.setPadding(
                    textView.getPaddingLeft(),
                    paddingTop,
                    textView.getPaddingRight(),
                    textView.getPaddingBottom());
        }
        */
    }

    public static void applyAnimatedValue(androidx.constraintlayout.widget.ConstraintAttribute property, View view, float[] values) {
        // Copy of a library's internals that the served library keeps private.
        throw new UnsupportedOperationException("constraintlayout attribute internals are not served");
        /*
        Class<?> viewClass = view.getClass();
        String setterName = "set" + property.name;

        try {
            int propertyId = TypeOrdinals.ordinal(property.type);
            switch (propertyId) {
                case 0:
                    viewClass.getMethod(setterName, Integer.TYPE).invoke(view, (int) values[0]);
                    return;
                case 1:
                    viewClass.getMethod(setterName, Float.TYPE).invoke(view, values[0]);
                    return;
                case 2: {
                    Method method = viewClass.getMethod(setterName, Integer.TYPE);
                    double f = 0.45454545454545453d;
                    int red = clampToByte((int) (255.0f * ((float) Math.pow(values[0], f))));
                    int green = clampToByte((int) (255.0f * ((float) Math.pow(values[1], f))));
                    int blue = clampToByte((int) (255.0f * ((float) Math.pow(values[2], f))));
                    int alpha = clampToByte((int) (values[3] * 255.0f)) << 24;
                    method.invoke(view, alpha | (red << 16) | (green << 8) | blue);
                    return;
                }
                case 3: {
                    Method method2 = viewClass.getMethod(setterName, Drawable.class);
                    double f2 = 0.45454545454545453d;
                    int red = clampToByte((int) (255.0f * ((float) Math.pow(values[0], f2))));
                    int green = clampToByte((int) (255.0f * ((float) Math.pow(values[1], f2))));
                    int blue = clampToByte((int) (255.0f * ((float) Math.pow(values[2], f2))));
                    int alpha = clampToByte((int) (values[3] * 255.0f)) << 24;
                    int rgb = alpha | (red << 16) | (green << 8) | blue;
                    ColorDrawable colorDrawable = new ColorDrawable();
                    colorDrawable.setColor(rgb);
                    method2.invoke(view, colorDrawable);
                    return;
                }
                case 4:
                    throw new RuntimeException("unable to interpolate strings " + property.name);
                case 5:
                    viewClass.getMethod(setterName, Boolean.TYPE).invoke(view, Boolean.valueOf(values[0] > 0.5f));
                    return;
                case 6:
                    viewClass.getMethod(setterName, Float.TYPE).invoke(view, values[0]);
                    return;
                default:
                    return;
            }

        } catch (NoSuchMethodException e) {
            BaseTimeTreeView.getViewResourceName(view);
            e.printStackTrace();

        } catch (IllegalAccessException e) {
            BaseTimeTreeView.getViewResourceName(view);
            e.printStackTrace();

        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        */
    }
    public static void setLastBaselineToBottomHeight(TextView textView, int i) {
        // Copy of a library's internals that the served library keeps private.
        throw new UnsupportedOperationException("appcompat text internals are not served");
        /*
        CheckUtil.checkArgument(i);
        Paint.FontMetricsInt fontMetrics = textView.getPaint().getFontMetricsInt();
        if (FontPadding.getIncludeFontPadding(textView)) {
            fontMetrics.bottom = fontMetrics.bottom;

        } else {
            fontMetrics.bottom = fontMetrics.descent;
        }

        if (i > Math.abs(fontMetrics.bottom)) {
            textView.setPadding(
                    textView.getPaddingLeft(),
                    textView.getPaddingTop(),
                    textView.getPaddingRight(),
                    i - fontMetrics.bottom);
        }
        */
    }


    /**
     * Returns the canonical host: a compressed IPv6 literal, an IPv4 address or a lower-case
     * ASCII name, or null if the host is invalid.
     */
    public static final String canonicalizeHost(String input) {
        // Copy of a library's internals that the served library keeps private.
        throw new UnsupportedOperationException("okhttp host internals are not served");
        /*
        input.getClass();
        if (Strings.contains(input, ":")) {
            InetAddress readAt;
            if (input.startsWith("[") && input.endsWith("]")) {
                readAt = decodeIpv6(input, 1, input.length()
                        - 1);

            } else {
                readAt = decodeIpv6(input, 0, input.length());
            }

            if (readAt != null) {
                byte[] address = readAt.getAddress();
                if (address.length == 16) {
                    // Find the longest run of zero groups to compress as "::".
                    int longestRunLength = 0;
                    int longestRunOffset = -1;
                    int runEnd;

                    for (int runStart = 0; runStart < address.length; runStart = runEnd + 2) {
                        runEnd = runStart;
                        while (runEnd < 16 && address[runEnd] == 0 && address[runEnd + 1] == 0) {
                            runEnd += 2;
                        }

                        int runLength = runEnd - runStart;
                        if (runLength > longestRunLength && runLength >= 4) {
                            longestRunLength = runLength;
                            longestRunOffset = runStart;
                        }
                    }

                    Buffer2 sink = new Buffer2();
                    int currentByteIndex = 0;
                    while (currentByteIndex < address.length) {
                        if (currentByteIndex == longestRunOffset) {
                            sink.writeByte(58);
                            currentByteIndex += longestRunLength;
                            if (currentByteIndex == 16) {
                                sink.writeByte(58);
                            }
                        } else {
                            if (currentByteIndex > 0) {
                                sink.writeByte(58);
                            }

                            byte[] hexDigits = Util.HEX_DIGITS;
                            int nextByteIndex = currentByteIndex + 1;
                            int value1 = (address[currentByteIndex] & 0xFF) << 8;
                            int value2 = address[nextByteIndex] & 0xFF;
                            sink.writeHex(value1 | value2);

                            currentByteIndex = nextByteIndex + 1;
                        }
                    }

                    return sink.readString();
                }

                if (address.length == 4) {
                    return readAt.getHostAddress();
                }

                throw new AssertionError(
                        "Invalid IPv6 address: '" + input + "'");
            }

        } else {
            try {
                String ascii = IDN.toASCII(input);
                ascii.getClass();
                Locale locale = Locale.US;
                locale.getClass();
                String host = ascii.toLowerCase(locale);
                host.getClass();
                int length = host.length();
                if (length != 0) {
                    for (int index = 0; index < length; index++) {
                        char charAt = host.charAt(index);
                        if (ColumnListUtil.compare(charAt, 31) > 0 && ColumnListUtil.compare(charAt, 127) < 0) {
                            String invalidChars = " #%/:?@[\\]";
                            if (Strings.indexOf(invalidChars, charAt, 0, 6) == -1) {
                                continue;
                            }
                        }
                        return null;
                    }
                    return host;
                }

            } catch (IllegalArgumentException unused) {
                return null;
            }
        }
        return null;
        */
    }

    public static ActionMode.Callback unwrapCallback(ActionMode.Callback callback) {
        // Copy of a library's internals that the served library keeps private.
        throw new UnsupportedOperationException("appcompat text internals are not served");
        /*
        return callback instanceof ActionModeCallbackWrapper && Build.VERSION.SDK_INT >= 26
                ? ((ActionModeCallbackWrapper) callback).wrapped
                : callback;
        */
    }

    public static ActionMode.Callback wrapCallback(ActionMode.Callback callback, TextView view) {
        // Copy of a library's internals that the served library keeps private.
        throw new UnsupportedOperationException("appcompat text internals are not served");
        /*
        int sdk = Build.VERSION.SDK_INT;
        // Only API 26 and 27 need the wrapper.
        if (sdk >= 26 && sdk <= 27 && !(callback instanceof ActionModeCallbackWrapper) && callback != null) {
            return new ActionModeCallbackWrapper(callback, view);
        }
        return callback;
        */
    }

    public static void checkElementsNotNull(int count, Object[] elements) {
        // Copy of a library's internals that the served library keeps private.
        throw new UnsupportedOperationException("collection internals are not served");
        /*
        for (int index = 0; index < count; index++) {
            if (elements[index] == null) {
                Errors.fail(StringHelper.concat("at index ", index));
                break;
            }
        }
        */
    }

    public static boolean isAsciiOrLeadByte(byte leadByte) {
        return leadByte > -65;
    }

    public final String insertSql() {

        return switch (this.kind) {
            case 0 -> "INSERT OR REPLACE INTO `absence_types` (`id`,`text`) VALUES (?,?)";
            case 1 ->
                    "INSERT OR REPLACE INTO `absences` (`id`,`startDayId`,`endDayId`,`timeZone`,`schedule`,`typeId`,`duration`,`note`) VALUES (?,?,?,?,?,?,?,?)";
            case 2 ->
                    "INSERT OR REPLACE INTO `balance_adjustment` (`dayId`,`schedule`,`value`,`type`,`note`,`lastChanged`) VALUES (?,?,?,?,?,?)";
            case 3 ->
                    "INSERT OR ABORT INTO `balance_adjustment` (`dayId`,`schedule`,`value`,`type`,`note`,`lastChanged`) VALUES (?,?,?,?,?,?)";
            case 4 ->
                    "INSERT OR REPLACE INTO `day_start` (`dayId`,`startOfDay`,`zoneOffset`,`zoneId`,`lastChanged`) VALUES (?,?,?,?,?)";
            case 5 ->
                    "INSERT OR ABORT INTO `day_start` (`dayId`,`startOfDay`,`zoneOffset`,`zoneId`,`lastChanged`) VALUES (?,?,?,?,?)";
            case 6 ->
                    "INSERT OR REPLACE INTO `dismissed` (`name`,`count`,`first`,`last`) VALUES (?,?,?,?)";
            case 7 ->
                    "INSERT OR REPLACE INTO `preferences` (`name`,`value`) VALUES (?,?)";
            case 8 ->
                    "INSERT OR REPLACE INTO `purchase` (`sku`,`originalJson`,`status`,`orderId`,`purchaseToken`,`type`,`title`,`description`,`purchaseTime`,`price`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            case 9 ->
                    "INSERT OR ABORT INTO `time_entry` (`id`,`rowState`,`synced`,`lastChanged`,`lastChangedMethod`,`ownerId`,`locked`,`note`,`startEpoch`,`startZoneId`,`stopEpoch`,`stopZoneId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            case 10 ->
                    "INSERT OR REPLACE INTO `time_entry` (`id`,`rowState`,`synced`,`lastChanged`,`lastChangedMethod`,`ownerId`,`locked`,`note`,`startEpoch`,`startZoneId`,`stopEpoch`,`stopZoneId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            case 11 ->
                    "INSERT OR REPLACE INTO `summary_cache` (`dayId`,`schedule`,`totalWorkTime`,`expectedWorkTime`,`runningBalance`,`lastChanged`) VALUES (?,?,?,?,?,?)";
            case 12 ->
                    "INSERT OR REPLACE INTO `work_time_adjustment` (`dayId`,`schedule`,`newExpectedWorkTime`,`note`,`lastChanged`) VALUES (?,?,?,?,?)";
            default ->
                    "INSERT OR ABORT INTO `work_time_adjustment` (`dayId`,`schedule`,`newExpectedWorkTime`,`note`,`lastChanged`) VALUES (?,?,?,?,?)";
        };

    }

    public final void insertAll(SqlConnection db, Iterable entities) {
        String sql = this.insertSql();
        SqlStatement stmt = db.prepare(sql);

        try {
            Iterator iterator = entities.iterator();
            while (iterator.hasNext()) {
                Object entity = iterator.next();
                if (entity != null) {
                    this.bindEntity(stmt, entity);
                    stmt.step();
                    stmt.reset();
                }
            }
        } catch (Throwable error) {
            try {
                throw error;
            } finally {
                kotlin.io.CloseableKt.closeFinally(stmt, error);
            }
        }
        kotlin.io.CloseableKt.closeFinally(stmt, null);
    }

    public final void insertOne(SqlConnection db, Object entity) {
        db.getClass();
        if (entity == null) {
            return;
        }

        String sql = this.insertSql();
        SqlStatement stmt = db.prepare(sql);

        try {
            this.bindEntity(stmt, entity);
            stmt.step();

        } catch (Throwable error) {
            try {
                throw error;
            } finally {
                kotlin.io.CloseableKt.closeFinally(stmt, error);
            }
        }

        kotlin.io.CloseableKt.closeFinally(stmt, null);
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
