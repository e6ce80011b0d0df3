/*
 * Keeps the app's settings in static state: one default SharedPreferences object, a single shared
 * editor, and lazily filled caches for the device id, duration format, project sort order and sync
 * timestamps. migratePreferences, reached through init, must run first, because most readers and
 * writers use preferences or editor directly and fail while they are null. Setters queue their
 * change on the shared editor and then call saveLastChangedUtc, which stamps the change time and
 * applies all pending edits together. The class also carries standalone helpers: byte escaping,
 * lenient "%s" formatting, SQL column lookup, key-event routing, coroutine-context merging and
 * ASCII lowercasing.
 */
package unnamed;

import app.data.query.TimeEntryRepository;
import app.model3.RoomJiffyTime;
import app.model3.RoomTimeEntry;
import app.model2.Project;

import app.time.Clock;

import app.jiffy.util.JiffyUtils;
import app.prefs.PreferenceUtils;
import async.AsyncRunner;

import app.calendar2.RangeUnit;

import kotlin.collections.CollectionsKt;

import app.model3.Preference;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.cardview.widget.CardView;
import androidx.core.view.KeyEventDispatcher;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.sybemex.jiffy.DurationPresentation;
import com.sybemex.jiffy.data.entity.PreferenceName;
import com.sybemex.jiffy.enums.ProjectSortOrder;
import com.sybemex.jiffy.mediate.JUID;
import com.sybemex.jiffy.mediate.Tools;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.ZoneId;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class AppPreferences {
    public static final RolloutInfo ACCOUNT_CAPABILITY_ROLLOUT = new RolloutInfo(1L, "account_capability_api");
    public static final RolloutInfo GOOGLE_AUTH_ACCOUNTS_ROLLOUT = new RolloutInfo(2L, "google_auth_service_accounts");
    public static final RolloutInfo GOOGLE_AUTH_TOKEN_ROLLOUT = new RolloutInfo(3L, "google_auth_service_token");
    public static volatile Object instance; // AppHolder: a library singleton holder with no served counterpart
    /**
     * Set once the reflective lookup of the dialog's key-listener field has run, even if it
     * failed, so the lookup is attempted only once.
     */
    public static boolean dialogFieldLooked;
    public static Field dialogOnKeyListenerField;
    /**
     * Same once-only flag for the reflective lookup of the action bar's menu key handler;
     * menuKeyEventMethod stays null if the lookup failed.
     */
    public static boolean menuKeyMethodLooked;
    public static Method menuKeyEventMethod;
    /**
     * Both stay null until migratePreferences runs; nearly every reader and writer below
     * dereferences them without a check.
     */
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;
    /**
     * Filled on first call to projectSortOrder; nothing in this class resets it, so later changes
     * to the stored order are not seen here.
     */
    public static ProjectSortOrder projectSortOrderCache;

    /**
     * Device id cache kept as a UUID and as its string, both filled by getDeviceUuidString.
     */
    public static UUID deviceUuid;
    public static String deviceUuidString;
    /**
     * Caches filled from the main preferences during migration; a non-null value here wins over
     * the stored one.
     */
    public static Boolean syncEnabledCache;
    public static Long lastSyncStamp;
    public static Long lastPreparedSyncStamp;
    public static Long lastUsedStamp;
    public static DurationPresentation durationCache;

    // IncludedLayouts: a library holder with no served counterpart; nothing reads these fields.
    public static final Object EMPTY_LAYOUTS = null; /* new IncludedLayouts(null, null, null, (byte) 13) */
    public static Object includedLayouts; // IncludedLayouts

    /**
     * Builds a C-style escaped text of the bytes: quotes and backslash are escaped, common control
     * bytes get their letter escapes, and any other byte outside printable ASCII 32..126 becomes a
     * three-digit octal escape.
     */
    public static String escapeBytes(SizedBytes sizedBytes) {
        StringBuilder stringBuilder = new StringBuilder(sizedBytes.size());
        for (int i = 0; i < sizedBytes.size(); ++i) {
            byte b = sizedBytes.byteAt(i);
            if (b == '\"') {
                stringBuilder.append("\\\"");
            } else if (b == '\'') {
                stringBuilder.append("\\'");
            } else if (b != '\\') {
                switch (b) {
                    default:
                        // Bytes are signed, so 0x80..0xFF arrive negative and take this branch;
                        // the masks keep each digit in 0..7, so 0xC3 (-61) gives \303.
                        if (b < 32 || b > 126) {
                            stringBuilder.append('\\');
                            stringBuilder.append((char) (((b >>> 6) & 3) + '0'));
                            stringBuilder.append((char) (((b >>> 3) & 7) + '0'));
                            stringBuilder.append((char) ((b & 7) + '0'));
                            break;
                        }
                        stringBuilder.append((char) b);
                        break;
                    case (byte) 12:
                        stringBuilder.append("\\f");
                        break;
                    case (byte) 13:
                        stringBuilder.append("\\r");
                        break;
                    case (byte) 10:
                        stringBuilder.append("\\n");
                        break;
                    case (byte) 11:
                        stringBuilder.append("\\v");
                        break;
                    case (byte) 9:
                        stringBuilder.append("\\t");
                        break;
                    case (byte) 8:
                        stringBuilder.append("\\b");
                        break;
                    case (byte) 7:
                        stringBuilder.append("\\a");
                        break;
                }
            } else {
                stringBuilder.append("\\\\");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Fills each "%s" in order with the next argument; spare arguments go in brackets at the end,
     * and spare markers stay as literal text. For example, ("a %s b %s", 1) gives "a 1 b %s", and
     * ("x", 1, 2) gives "x [1, 2]".
     */
    public static String format(String template, Object... args) {
        int initialSize = args.length;
        int paramMarkers = template.length();
        // Reserves the template length plus 16 chars per argument; paramMarkers is then reused as
        // the index of each found marker.
        StringBuilder buf = new StringBuilder(paramMarkers + (initialSize << 4));
        int templateStart = 0;
        int j;
        for (j = 0; j < args.length && (paramMarkers = template.indexOf("%s", templateStart)) != -1; ++j) {
            buf.append(template, templateStart, paramMarkers);
            buf.append(lenientToString(args[j]));
            // Skips the two marker characters so the next search and copy start after "%s".
            templateStart = paramMarkers + 2;
        }
        buf.append(template, templateStart, template.length());
        if (j < args.length) {
            String separator = " [";
            while (j < args.length) {
                buf.append(separator);
                buf.append(lenientToString(args[j]));
                separator = ", ";
                ++j;
            }
            buf.append(']');
        }
        return buf.toString();
    }

    /**
     * Never lets an exception from toString escape: on failure it logs a warning and returns a
     * text such as "<java.lang.Object@1b6d3586 threw java.lang.RuntimeException>".
     */
    public static String lenientToString(Object o) {
        if (o == null) {
            return "null";
        }
        try {
            return o.toString();
        } catch (Exception e) {
            String objectToString = o.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(o));
            Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(objectToString), e);
            return "<" + objectToString + " threw " + e.getClass().getName() + ">";
        }
    }

    /**
     * Finds a column by name in three passes: an exact match, then the name wrapped in backticks,
     * then, on API 25 and below, a name ending in ".name" or a backtick-led name ending in
     * ".name`". Returns -1 when no pass matches.
     */
    public static final int getColumnIndexCompat(SqlStatement sqlStmt, String str) {
        int ici;
        int count = sqlStmt.getColumnCount();
        for (ici = 0; ici < count; ++ici) {
            if (str.equals(sqlStmt.getColumnName(ici))) {
                break;
            }
        }
        if (ici < count) {
            return ici;
        }

        String name = "`" + str + '`';
        int count2 = sqlStmt.getColumnCount();
        for (ici = 0; ici < count2; ++ici) {
            if (name.equals(sqlStmt.getColumnName(ici))) {
                break;
            }
        }
        if (ici < count2) {
            return ici;
        }

        // Older SQLite versions may report the column with its table prefix
        if (Build.VERSION.SDK_INT <= 25 && str.length() != 0) {
            int count3 = sqlStmt.getColumnCount();
            String fix1 = String.valueOf('.').concat(str);
            String fix2 = '.' + str + '`';
            for (ici = 0; ici < count3; ++ici) {
                String columnName = sqlStmt.getColumnName(ici);
                // The length check requires at least one char before the dot, so for "id" a column
                // "t.id" (length 4) matches.
                if (columnName.length() >= str.length() + 2 && (columnName.endsWith(fix1) || (columnName.charAt(0) == '`' && columnName.endsWith(fix2)))) {
                    return ici;
                }
            }
        }
        return 0 - 1;
    }

    /**
     * apply commits every change pending on the shared editor, so this also writes whatever the
     * caller queued before it.
     */
    public static void saveLastChangedUtc() {
        editor.putLong("lastChangedUTC", Clock.getMillis());
        editor.apply();
    }

    public static void createProject(UUID id, UUID parentId, String name, String colorCode) {
        ServiceLocator locator = ServiceLocator.INSTANCE;
        // Color.parseColor throws IllegalArgumentException for a code it cannot parse, such as
        // "red1"; "#FF0000" works. The new project is stamped with the current time.
        ServiceLocator.projectRepo().insert(new Project(id, Clock.getMillis(), 1, parentId, name, Color.parseColor(colorCode), false, 1, JUID.nullUUID));
    }

    /**
     * Expects timeLine as "H:M-H:M" on the day held by calendar; "09:30-12:15" gives start 9,30
     * and end 12,15. A missing part throws IndexOutOfBoundsException, and a non-numeric part
     * throws NumberFormatException.
     */
    public static void addTimeEntry(Calendar calendar, String timeLine, UUID projectId) {
        List<String> list = StringUtils.split(timeLine, new String[]{"-"});
        Iterable<String> startParts = StringUtils.split((CharSequence) list.get(0), new String[]{":"});
        ArrayList<Integer> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(startParts, 10));
        for (String s : startParts) {
            arrayList.add(Integer.parseInt(s));
        }
        Iterable<String> endParts = StringUtils.split((CharSequence) list.get(1), new String[]{":"});
        ArrayList<Integer> arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(endParts, 10));
        for (String s2 : endParts) {
            arrayList2.add(Integer.parseInt(s2));
        }
        // Start and end are set on separate results of copyOf, and each keeps the calendar's time
        // zone, which is passed into its RoomJiffyTime.
        Calendar calendar2 = CalendarUtils.copyOf(calendar);
        CalendarUtils.setTime(calendar2, arrayList.get(0), arrayList.get(1));
        Calendar calendar3 = CalendarUtils.copyOf(calendar);
        CalendarUtils.setTime(calendar3, arrayList2.get(0), arrayList2.get(1));
        ServiceLocator locator = ServiceLocator.INSTANCE;
        TimeEntryRepository repo = ServiceLocator.settingsRepo();
        UUID randomUUID = UUID.randomUUID();
        RoomTimeEntry entry = new RoomTimeEntry(randomUUID, 1, Clock.getInstant(),
                new RoomJiffyTime(Objects.requireNonNull(Instant.ofEpochMilli(calendar2.getTimeInMillis())), Objects.requireNonNull(ZoneId.of(calendar2.getTimeZone().getID()))),
                new RoomJiffyTime(Objects.requireNonNull(Instant.ofEpochMilli(calendar3.getTimeInMillis())), Objects.requireNonNull(ZoneId.of(calendar3.getTimeZone().getID()))),
                projectId, null, 276);
        repo.saveEntry(entry);
    }

    /**
     * Routes a key event the way the platform does before API 28. It returns false when there is
     * no handler and hands off straight to the handler on API 28 and later. Activities and dialogs
     * try their own listeners, then the window, then the decor view, and finally KeyEvent.dispatch
     * back to themselves.
     */
    public static boolean dispatchKeyEvent(KeyEventHandler keyEventHandler, View view, Window.Callback callback, KeyEvent event) {
        if (keyEventHandler == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 28) {
            return keyEventHandler.handleKeyEvent(event);
        } else if (callback instanceof Activity) {
            Activity activity = (Activity) callback;
            // Reports user interaction first, as the activity's own dispatch would, before any
            // consumer can return early.
            activity.onUserInteraction();
            Window window = activity.getWindow();
            if (window.hasFeature(Window.FEATURE_ACTION_BAR)) {
                ActionBar actionBar = activity.getActionBar();
                boolean handled = false;
                // Only the MENU key is offered to the action bar, through its onMenuKeyEvent
                // method when reflection finds one; a null or false result lets dispatch go on.
                if (event.getKeyCode() == KeyEvent.KEYCODE_MENU && actionBar != null) {
                    if (!menuKeyMethodLooked) {
                        try {
                            menuKeyEventMethod = actionBar.getClass().getMethod("onMenuKeyEvent", KeyEvent.class);
                        } catch (NoSuchMethodException e) {
                            // Ignore
                        }
                        menuKeyMethodLooked = true;
                    }

                    if (menuKeyEventMethod != null) {
                        try {
                            Object object = menuKeyEventMethod.invoke(actionBar, event);
                            if (object != null) {
                                handled = (Boolean) object;
                            }
                        } catch (IllegalAccessException | InvocationTargetException e) {
                            // Ignore. There might still be a suitable window that can handle the KeyEvent.
                        }
                        if (handled) {
                            return true;
                        }
                    }
                }
            }

            if (window.superDispatchKeyEvent(event)) {
                return true;
            } else {
                View decorView = window.getDecorView();
                return KeyEventDispatcher.dispatchBeforeHierarchy(decorView, event) ? true :
                        event.dispatch(activity, decorView != null ? decorView.getKeyDispatcherState() : null, activity);
            }
        } else if (!(callback instanceof Dialog)) {
            // Neither an activity nor a dialog: the view gets a pre-hierarchy chance first when
            // present, then the handler.
            return view != null && KeyEventDispatcher.dispatchBeforeHierarchy(view, event) || keyEventHandler.handleKeyEvent(event);
        } else {
            Dialog dialog = (Dialog) callback;
            if (!dialogFieldLooked) {
                try {
                    // The dialog's key listener is private, so it is read reflectively; if the
                    // field is missing, the listener step is skipped.
                    dialogOnKeyListenerField = Dialog.class.getDeclaredField("mOnKeyListener");
                    dialogOnKeyListenerField.setAccessible(true);
                } catch (NoSuchFieldException e) {
                }

                dialogFieldLooked = true;
            }

            DialogInterface.OnKeyListener listener = null;
            if (dialogOnKeyListenerField != null) {
                try {
                    listener = (DialogInterface.OnKeyListener) dialogOnKeyListenerField.get(dialog);
                } catch (IllegalAccessException e) {
                    listener = null;
                }
            }

            if (listener != null && listener.onKey(dialog, event.getKeyCode(), event)) {
                return true;
            } else {
                Window window = dialog.getWindow();
                if (window.superDispatchKeyEvent(event)) {
                    return true;
                } else {
                    View decorView = window.getDecorView();
                    return KeyEventDispatcher.dispatchBeforeHierarchy(decorView, event) ? true :
                            event.dispatch(dialog, decorView != null ? decorView.getKeyDispatcherState() : null, dialog);
                }
            }
        }
    }

    /**
     * When neither context's fold yields true, the two are simply added. Otherwise context1 is
     * folded into a fresh context with a ReduceOperator before adding, and context2 is folded the
     * same way only when its own fold was true.
     */
    public static final kotlin.coroutines.CoroutineContext combineContexts(kotlin.coroutines.CoroutineContext context1, kotlin.coroutines.CoroutineContext context2, boolean flag) {
        boolean isCombined1 = (Boolean) context1.fold(false, ReduceOperator.BOOLEAN_PASS);
        boolean isCombined2 = (Boolean) context2.fold(false, ReduceOperator.BOOLEAN_PASS);
        return !isCombined1 && !isCombined2 ? context1.plus(context2) :
                ((kotlin.coroutines.CoroutineContext) context1.fold(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, new ReduceOperator(2, (byte) 7)))
                        .plus(isCombined2 ? (kotlin.coroutines.CoroutineContext) context2.fold(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, ReduceOperator.INVOKE_ELEMENT) : context2);
    }

    public static String getName() {
        // Returns null when no "name" is stored.
        return new BackupSettings(DatabaseHolder.app).prefs.getString("name", null);
    }

    /**
     * Maps Calendar numbering, 1 = Sunday through 7 = Saturday, to DayOfWeek; any other value
     * falls back to the default locale's first day.
     */
    public static DayOfWeek firstDayOfWeek() {
        int dayOfWeekValue = firstDayOfWeekValue();
        switch (dayOfWeekValue) {
            case 1:
                return DayOfWeek.SUNDAY;
            case 2:
                return DayOfWeek.MONDAY;
            case 3:
                return DayOfWeek.TUESDAY;
            case 4:
                return DayOfWeek.WEDNESDAY;
            case 5:
                return DayOfWeek.THURSDAY;
            case 6:
                return DayOfWeek.FRIDAY;
            case 7:
                return DayOfWeek.SATURDAY;
            default:
                return WeekFields.of(Locale.getDefault()).getFirstDayOfWeek();
        }
    }

    /**
     * Creates the id on the first call when none is stored, persists it at once, and caches both
     * forms, so later calls return the same string without touching preferences.
     */
    public static String getDeviceUuidString() {
        String uuid = deviceUuidString;
        if (uuid == null) {
            if (deviceUuid == null) {
                String stringUuid = preferences.getString("deviceUUID", null);
                if (stringUuid == null) {
                    deviceUuid = UUID.randomUUID();
                    editor.putString("deviceUUID", deviceUuid.toString());
                    editor.apply();
                } else {
                    deviceUuid = JUID.fromString(stringUuid);
                }
            }
            uuid = deviceUuid.toString();
            deviceUuidString = uuid;
        }
        return uuid;
    }

    /**
     * Before init it returns HMS without caching, so the stored value is still read once
     * preferences exist.
     */
    public static DurationPresentation getDurationPresentation() {
        SharedPreferences sharedPreferences = preferences;
        if (sharedPreferences == null) {
            return DurationPresentation.HMS;
        }
        DurationPresentation cachedValue = durationCache;
        if (cachedValue == null) {
            cachedValue = DurationPresentation.find(sharedPreferences.getString("durationPresentation", null));
            return durationCache = cachedValue;
        }
        return cachedValue;
    }

    /**
     * Reads the platform's emoji set reflectively, since the class may not exist on the running
     * API; a lookup failure, a null result or any element that is not int[] gives an empty set.
     */
    public static Set emojiConsistencySet() {
        try {
            Class<?> cls = Class.forName("android.text.EmojiConsistency");

            Method getEmojiConsistencySetMethod = cls.getMethod("getEmojiConsistencySet");

            Object result = getEmojiConsistencySetMethod.invoke(null);

            if (result == null) {
                return Collections.emptySet();
            }

            Set set = (Set) result;

            for (Object element : set) {
                if (!(element instanceof int[])) {
                    return Collections.emptySet();
                }
            }

            // Safe typecast since all elements are int[]
            return (Set<int[]>) result;

        } catch (Throwable t) {
            return Collections.emptySet();
        }
    }

    /**
     * The parsed value is cached on the Preference object itself. An absent value counts as 0,
     * meaning "use the calendar's first day", and a stored "2" gives 2 (Monday). A non-numeric
     * stored value throws NumberFormatException.
     */
    public static int firstDayOfWeekValue() {
        ServiceLocator locator = ServiceLocator.INSTANCE;
        Preference preference = ServiceLocator.preferenceRepo().find(PreferenceName.FirstDayOfWeek);
        Integer value = preference.cachedInteger;
        if (value == null) {
            String stringValue = preference.value;
            if (stringValue == null) {
                value = 0;
            } else {
                value = Integer.parseInt(stringValue);
            }
            preference.cachedInteger = value;
        }
        if (value == 0) {
            value = Clock.newCalendar().getFirstDayOfWeek();
        }
        return value;
    }

    public static ProjectSortOrder projectSortOrder() {
        ProjectSortOrder sortOrder = AppPreferences.projectSortOrderCache;
        if (sortOrder == null) {
            // getOrCreate stores the alphabetical order name when the key is absent, so the first
            // read also creates the default entry.
            sortOrder = ProjectSortOrder.find(JiffyDao.getOrCreate("projectListSortOrder", ProjectSortOrder.AlphabeticallyProject.name()).value);
            projectSortOrderCache = sortOrder;
        }
        return sortOrder;
    }

    public static int summaryGroup() {
        // Defaults to 1 when the key is absent.
        return preferences.getInt("SummaryGroup", 1);
    }

    public static RangeUnit summaryRange() {
        // A stored name that matches no RangeUnit constant makes valueOf throw
        // IllegalArgumentException.
        return RangeUnit.valueOf(preferences.getString("SummaryRange", RangeUnit.Month.name()));
    }

    /** The name the content provider uses for migratePreferences. */
    public static void init(Context context) {
        migratePreferences(context);
    }

    /** Applies the changes left on the shared editor. */
    public static void save() {
        editor.apply();
    }

    /**
     * Reopens preferences and the shared editor, and counts app starts on the first call only. It
     * then upgrades stored settings one version at a time. The chained range checks let version 0
     * run both steps in a single call, while negative or higher versions skip both and are written
     * back unchanged.
     */
    public static void migratePreferences(Context context) {
        // preferences is null only before the first call, which makes this the startup marker.
        boolean startup = preferences == null;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();
        if (startup) {
            int count = preferences.getInt("STARTUP_COUNT", 0);
            // Stops counting at Integer.MAX_VALUE so count + 1 cannot overflow to a negative
            // value.
            if (count < Integer.MAX_VALUE) {
                editor.putInt("STARTUP_COUNT", count+1).apply();
            }
        }

        int migrateVersion = preferences.getInt("prefsMigrateVersion", 0);
        // Step 0 to 1 copies the three sync timestamps out of the main preferences, preferring
        // cached values and using 0 when absent, and then queues removal of the old keys.
        if (migrateVersion >= 0 && migrateVersion < 1) {
            Long lastPreparedSyncStamp = AppPreferences.lastPreparedSyncStamp;
            if (lastPreparedSyncStamp == null) {
                lastPreparedSyncStamp = preferences.getLong("lastPreparedSyncTimeStamp", 0);
                AppPreferences.lastPreparedSyncStamp = lastPreparedSyncStamp;
            }

            AsyncRunner.runningSyncPrefs.edit().putLong("lastPreparedSyncTimeStamp", lastPreparedSyncStamp).apply();
            /* int syncState = SyncState.CURRENT; (class-init trigger of the old sync-prefs holder; AsyncRunner.runningSyncPrefs needs none) */
            Long lastSyncStamp = AppPreferences.lastSyncStamp;
            if (lastSyncStamp == null) {
                lastSyncStamp = preferences.getLong("lastSyncTimeStamp", 0);
                AppPreferences.lastSyncStamp = lastSyncStamp;
            }

            AsyncRunner.runningSyncPrefs.edit().putLong("lastSyncTimeStamp", lastSyncStamp).apply();
            Long lastUsedStamp = AppPreferences.lastUsedStamp;
            if (lastUsedStamp == null) {
                lastUsedStamp = preferences.getLong("lastUsedTimeStamp", 0);
                AppPreferences.lastUsedStamp = lastUsedStamp;
            }

            PreferenceUtils.setLastUsedTimeStamp(lastUsedStamp);
            // These removals are only queued; they are applied with the version number by
            // saveLastChangedUtc at the end.
            editor.remove("lastPreparedSyncTimeStamp");
            editor.remove("lastSyncTimeStamp");
            editor.remove("lastSyncTime");
            editor.remove("lastUsedTimeStamp");
            migrateVersion = 1;
        }

        // Move the sync settings into the separate sync preferences
        if (migrateVersion >= 1 && migrateVersion < 2) {
            // Step 1 to 2 copies each sync setting into JiffyUtils.preferences, then queues its
            // removal from the main preferences.
            String hash = preferences.getString("syncEmailHash", null);
            JiffyUtils.preferences.edit().putString("syncEmailHash", hash).apply();
            String email = preferences.getString("syncEmail", null);
            JiffyUtils.preferences.edit().putString("syncEmail", email).apply();
            // With no email, the copied hash is cleared; otherwise it is replaced by a SHA-256 hex
            // digest of the lowercased, suffixed email.
            if (email == null) {
                JiffyUtils.preferences.edit().putString("syncEmailHash", null).apply();
            } else {
                try {
                    String salted = email.toLowerCase() + "SALT_PLACEHOLDER";
                    MessageDigest digest = MessageDigest.getInstance("SHA-256");
                    digest.reset();
                    digest.update(salted.getBytes());
                    byte[] array = digest.digest();

                    String hex = "";
                    for (int j = 0; j < array.length; ++j) {
                        // Adding 256 and dropping the first digit forces two hex digits per byte:
                        // 0x0A gives 266, which is "10a" in hex and becomes "0a".
                        hex = hex.concat(Integer.toString((int) (array[j] & 0xff) + 256, 16).substring(1));
                    }
                    email = hex;
                } catch (NoSuchAlgorithmException nse) {
                }
                JiffyUtils.preferences.edit().putString("syncEmailHash", email).apply();
            }

            String state = preferences.getString("lastKnownAccountVerificationStatus", "unverified");
            int stateType;
            // Maps the status name to 1..3. Any IllegalArgumentException raised while mapping
            // falls back to 1, which is written back as "unverified".
            try {
                if (state != null) {
                    if (state.equals("unverified")) {
                        stateType = 1;
                    } else if (state.equals("awaiting")) {
                        stateType = 2;
                    } else if (state.equals("verified")) {
                        stateType = 3;
                    } else {
                        SwitchDispatch.throwIllegalArgumentMessage("No enum constant com.sybemex.jiffy.verification.AccountVerificationStatus.".concat(state));
                        stateType = 0;
                    }
                } else {
                    Checks.reportError("Name is null");
                    stateType = 0;
                }
            } catch (IllegalArgumentException e) {
                stateType = 1;
            }
            SharedPreferences.Editor statusEditor = JiffyUtils.preferences.edit();
            String status = "unverified";
            if (stateType != 1) {
                if (stateType != 2) {
                    if (stateType != 3) {
                        throw null;
                    }
                    status = "verified";
                } else {
                    status = "awaiting";
                }
            }
            statusEditor.putString("lastKnownAccountVerificationStatus", status).apply();

            boolean syncEnabled;
            Boolean syncEnabledCache = AppPreferences.syncEnabledCache;
            if (syncEnabledCache == null) {
                syncEnabled = preferences.getBoolean("syncEnabled", false);
                AppPreferences.syncEnabledCache = syncEnabled;
            } else {
                syncEnabled = syncEnabledCache;
            }

            JiffyUtils.preferences.edit().putBoolean("syncEnabled", syncEnabled).apply();

            // Appends a line of the form "date, enabled, Migration" to a running record of sync
            // state changes.
            String attribution = JiffyUtils.preferences.getString("syncStateChangeCause", "");
            attribution += Tools.dateToString(Clock.getMillis()) + ", " + syncEnabled + ", Migration\n";
            JiffyUtils.preferences.edit().putString("syncStateChangeCause", attribution).apply();

            // Terms count as accepted when they were accepted before or sync was already enabled.
            boolean tocAccepted = true;
            if (!preferences.getBoolean("syncToCAccept", false)) {
                Boolean cachedSyncEnabled = AppPreferences.syncEnabledCache;
                if (cachedSyncEnabled == null) {
                    cachedSyncEnabled = preferences.getBoolean("syncEnabled", false);
                    AppPreferences.syncEnabledCache = cachedSyncEnabled;
                }
                if (!cachedSyncEnabled) {
                    tocAccepted = false;
                }
            }

            JiffyUtils.preferences.edit().putBoolean("syncToCAccept", tocAccepted).apply();

            // The three flags are copied as-is, defaulting to false.
            boolean flag = preferences.getBoolean("syncSetupDone", false);
            JiffyUtils.preferences.edit().putBoolean("syncSetupDone", flag).apply();
            flag = preferences.getBoolean("initSyncDone", false);
            JiffyUtils.preferences.edit().putBoolean("initSyncDone", flag).apply();
            flag = preferences.getBoolean("waitingForNetwork", false);
            JiffyUtils.preferences.edit().putBoolean("waitingForNetwork", flag).apply();

            editor.remove("syncEmail");
            editor.remove("syncEmailHash");
            editor.remove("lastKnownAccountVerificationStatus");
            editor.remove("lastKnownSyncSettingState");
            editor.remove("syncEnabled");
            editor.remove("syncToCAccept");
            editor.remove("syncSetupDone");
            editor.remove("initSyncDone");
            editor.remove("waitingForNetwork");

            migrateVersion = 2;
        }

        // The version is queued here, and saveLastChangedUtc applies it together with all removals
        // queued above.
        editor.putInt("prefsMigrateVersion", migrateVersion);
        saveLastChangedUtc();
    }

    /**
     * Keeps the map entries whose KeyState is present and neither hidden nor deleted, in the map's
     * iteration order, then returns those keys for which keyFilter returns true. Keys must be
     * Strings, or the cast throws.
     */
    public static final ArrayList selectKeys(Map transformData, NextValueFunction keyFilter) {
        LinkedHashMap dataMap = new LinkedHashMap();
        for (Map.Entry element : (Set<Map.Entry>) transformData.entrySet()) {
            KeyState keyState = (KeyState) element.getValue();
            if (keyState != null && !keyState.hidden && !keyState.deleted) {
                dataMap.put(element.getKey(), element.getValue());
            }
        }
        Iterable keySet = dataMap.keySet();
        ArrayList resultList = new ArrayList();
        for (Object element1 : keySet) {
            String str = (String) element1;
            if ((Boolean) keyFilter.next(str)) {
                resultList.add(str);
            }
        }
        return resultList;
    }

    /**
     * Merges the scope's context with the given one, then adds the default dispatcher unless the
     * result already is that dispatcher or already holds an element under ServiceTask.TYPE_4.
     */
    public static final kotlin.coroutines.CoroutineContext withDefault(kotlinx.coroutines.CoroutineScope coroutineScope, kotlin.coroutines.CoroutineContext context) {
        kotlin.coroutines.CoroutineContext context3 = combineContexts(coroutineScope.getCoroutineContext(), context, true);
        DefaultDispatcher dispatcher = Defaults.DEFAULT_FORMAT;
        return context3 != dispatcher && context3.get(ServiceTask.TYPE_4) == null ? context3.plus(dispatcher) : context3;
    }

    public static void removeWidgetStyle(int appWidgetId) {
        // Both per-widget keys go, and saveLastChangedUtc applies the removal.
        editor.remove("widget_card_style_" + appWidgetId);
        editor.remove("widget_card_flags_" + appWidgetId);
        saveLastChangedUtc();
    }

    public static void saveBackupTime(Calendar calendar) {
        // The backup time is stored in epoch milliseconds, and the later saveLastChangedUtc call
        // applies it.
        editor.putLong("lastBackupUTC", calendar.getTimeInMillis());
        saveLastChangedUtc();
    }

    public static void updateCardPadding(/* CardViewHolder */ Object holder, float cornerRadius) { // androidx.cardview's package-private CardViewDelegate
        // Copies androidx.cardview internals (CardViewDelegate, RoundRectDrawable) that are not public; CardView.setMaxCardElevation is the public path.
        throw new UnsupportedOperationException("androidx.cardview internals");
        /*
        ShadowDrawable drawable = (ShadowDrawable) holder.drawable;
        CardView cardView = (CardView) holder.cardView;
        boolean useCompatPadding = cardView.getUseCompatPadding();
        boolean preventCornerOverlap = cardView.getPreventCornerOverlap();
        // The drawable is touched only when a value changed, avoiding a needless update and
        // redraw.
        if (cornerRadius != drawable.cornerRadius || drawable.compatPadding != useCompatPadding || drawable.preventOverlap != preventCornerOverlap) {
            drawable.cornerRadius = cornerRadius;
            drawable.compatPadding = useCompatPadding;
            drawable.preventOverlap = preventCornerOverlap;
            drawable.update(null);
            drawable.invalidateSelf();
        }

        // Without compat padding the card draws its own shadow, so no inset is needed.
        if (!cardView.getUseCompatPadding()) {
            holder.setPadding(0, 0, 0, 0);
        } else {
            ShadowDrawable drawable2 = (ShadowDrawable) holder.drawable;
            float radius = drawable2.cornerRadius;
            float vOffset = drawable2.shadowSize;
            boolean preventOverlap = cardView.getPreventCornerOverlap();
            int metricsState = ShadowMetrics.STATE;
            // 0.29289... is 1 - cos(45°)
            float hOffset = preventOverlap ? (float) (0.2928932188134524 * vOffset + radius) : radius;
            int hPadding = (int) Math.ceil(hOffset);
            int vPadding = (int) Math.ceil(ShadowMetrics.paddingFor(radius, vOffset, cardView.getPreventCornerOverlap()));
            holder.setPadding(hPadding, vPadding, hPadding, vPadding);
        }
        */
    }

    public static void setClickListener(View view, View.OnClickListener onClickListener, boolean enabled) {
        view.setOnClickListener(onClickListener);
        // Must follow setOnClickListener, which makes the view clickable; setting clickable first
        // would let a false value be overridden.
        view.setClickable(enabled);
    }

    /**
     * When status.isSuccess() is true the result is delivered. Otherwise the task fails with an
     * ApiException built from status.
     */
    public static void setResult(Status status, Object res, com.google.android.gms.tasks.TaskCompletionSource task) {
        if (status.isSuccess()) {
            task.setResult(res);
            return;
        }
        ApiException exception = com.google.android.gms.common.internal.ApiExceptionUtil.fromStatus(status);
        task.setException(exception);
    }

    public static void saveSummaryRange(RangeUnit periodType) {
        // Stores the enum name that summaryRange reads back with valueOf.
        editor.putString("SummaryRange", periodType.name());
        saveLastChangedUtc();
    }

    /**
     * Lowercases only ASCII A..Z; other chars such as 'Ä' stay as they are. When there is nothing
     * to change, the same string instance is returned; otherwise one copy is made starting at the
     * first uppercase char.
     */
    public static String toLowerAscii(String input) {
        int length = input.length();
        for (int i = 0; i < length; i = i + 1) {
            char currentChar = input.charAt(i);
            if (currentChar >= 'A' && currentChar <= 'Z') {
                char[] outputChars = input.toCharArray();
                while (i < length) {
                    char c = outputChars[i];
                    if (c >= 'A' && c <= 'Z') {
                        // Flipping bit 5 turns an ASCII capital into its lowercase form: 'A' (65)
                        // ^ 32 = 97, 'a'.
                        outputChars[i] = (char) (c ^ 32);
                    }
                    i++;
                }
                return String.valueOf(outputChars);
            }
        }
        return input;
    }

    public static final ResumeHandler findAndResume(kotlin.coroutines.Continuation continuation, kotlin.coroutines.CoroutineContext context, Object continuationData) {
        // Copies kotlinx.coroutines internals (UndispatchedMarker, UndispatchedCoroutine.saveThreadContext) that are not public.
        throw new UnsupportedOperationException("kotlinx.coroutines internals");
        /*
        ResumeHandler result = null;
        if (continuation instanceof ContinuationParent &&
                context.get(ContinuationKeys.KEY) != null) {
            ContinuationParent current = (ContinuationParent) continuation;
            while (!(current instanceof ContinuationBoundary)) {
                current = current.getParent();
                if (current == null) {
                    break;
                }
                if (current instanceof ResumeHandler) {
                    result = (ResumeHandler) current;
                    break;
                }
            }
            if (result != null) {
                result.resumeWith(context, continuationData);
            }
            return result;
        }
        return result;
        */
    }
}
