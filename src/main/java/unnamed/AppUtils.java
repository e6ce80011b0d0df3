/*
 * Static helpers that turn a range mode or a TimeRange into a DateRange of calendar boundaries,
 * and that wrap Android platform services for color-mode configuration, instant-app detection,
 * notification channels and home-screen shortcuts. Several helpers branch on the SDK level, using
 * platform APIs on newer releases and fallbacks before them. The only state kept across calls is
 * the instant-app answer, cached with the application context it was computed for and guarded by
 * the class lock. Shortcut pinning enters through pinShortcut, which sends older devices to
 * legacyPinShortcut's launcher broadcast.
 */
package unnamed;

import app.calendar2.TimeRange;

import app.daterange.DateRange;

import app.daterange.DateRangeType;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.graphics.drawable.IconCompat;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Objects;

public abstract class AppUtils {

    /**
     * Picks a case by the mode's ordinal position, not by its name, so reordering DateRangeType's
     * constants changes which range each mode yields; ordinals without a case throw
     * NoWhenBranchMatchedException.
     */
    public static DateRange rangeFor(
            DateRangeType mode,
            Calendar _now
    ) {
        switch (mode.ordinal()) {
            // Day span: midnight of now to midnight of the following day, each boundary built by
            // its own startOfDay call before end is moved forward one day.
            case 2: {
                var start = CalendarUtils.startOfDay(_now);
                var end = CalendarUtils.startOfDay(_now);
                end.add(Calendar.DAY_OF_YEAR, 1);
                return new DateRange(DateRangeType.Day, start, end);
            } case 3: {
                // Week span: the week start given by CalendarUtils.startOfWeek and the point seven
                // days after it.
                var start = CalendarUtils.startOfWeek(_now);
                var end = CalendarUtils.startOfWeek(_now);
                end.add(Calendar.DAY_OF_WEEK, 7);
                return new DateRange(DateRangeType.Week, start, end);
            } case 5: {
                // Month span: day 1 of now's month to day 1 of the next month; for now on the
                // 20th, start is the 1st and end the 1st of the month after. Setting the day to 1
                // before adding a month keeps Calendar from clamping, as it would for the 31st
                // plus one month.
                var start = CalendarUtils.dateOnly(_now);
                start.set(Calendar.DAY_OF_MONTH, 1);
                SharedPreferences prefs = app.jiffy.util.JiffyUtils.preferences;
                start.add(Calendar.DAY_OF_MONTH, 0);

                var end = CalendarUtils.dateOnly(_now);
                end.set(Calendar.DAY_OF_MONTH, 1);
                end.add(Calendar.MONTH, 1);
                end.add(Calendar.DAY_OF_MONTH, 0);
                return new DateRange(DateRangeType.Month, start, end);
            } case 6: {
                // Year span: the first day of now's year to the first day of the next year, again
                // setting the day before adding so the result does not depend on now's day.
                var start = CalendarUtils.dateOnly(_now);
                start.set(Calendar.DAY_OF_YEAR, 1);
                SharedPreferences prefs = app.jiffy.util.JiffyUtils.preferences;
                start.add(Calendar.DAY_OF_MONTH, 0);

                var end = CalendarUtils.dateOnly(_now);
                end.set(Calendar.DAY_OF_YEAR, 1);
                end.add(Calendar.YEAR, 1);
                end.add(Calendar.DAY_OF_MONTH, 0);
                return new DateRange(DateRangeType.Year, start, end);
            } case 7: {
                // Rolling span typed as Month: from 32 months before now to one month after, both
                // moved first and then cut to midnight. Calendar.add clamps the day, so now on a
                // 31st lands on the last day of a shorter target month.
                var start = CalendarUtils.copyOf(_now);
                start.add(Calendar.MONTH, -32);
                var end = CalendarUtils.copyOf(_now);
                end.add(Calendar.MONTH, 1);
                return new DateRange(DateRangeType.Month, CalendarUtils.startOfDay(start), CalendarUtils.startOfDay(end));
            }
            default: throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    /**
     * Maps the unit through DateRangeType.fromApi and turns start and stop into GregorianCalendar
     * values with GregorianCalendar.from; requireNonNull throws NullPointerException if a
     * conversion yields null.
     */
    public static DateRange toRange(
            TimeRange self
    ) {
        return new DateRange(
                DateRangeType.fromApi(self.unit),
                Objects.requireNonNull(GregorianCalendar.from(self.start)),
                Objects.requireNonNull(GregorianCalendar.from(self.stop))
        );
    }

    // Copies the color gamut and HDR bits of newConfig into dest where they differ from oldConfig.
    public static void copyLayoutDirection(Configuration oldConfig, Configuration newConfig, Configuration dest) {
        // Each pair isolates one field of colorMode with its mask; the new value is ORed into dest
        // only when old and new differ, so bits already set in dest are never cleared and an
        // unchanged field adds nothing.
        final int gamutMask = oldConfig.colorMode & Configuration.COLOR_MODE_WIDE_COLOR_GAMUT_MASK;
        final int newGamut = newConfig.colorMode & Configuration.COLOR_MODE_WIDE_COLOR_GAMUT_MASK;
        if (gamutMask != newGamut) {
            dest.colorMode = dest.colorMode | newGamut;
        }

        final int mask = oldConfig.colorMode & Configuration.COLOR_MODE_HDR_MASK;
        final int newMask = newConfig.colorMode & Configuration.COLOR_MODE_HDR_MASK;
        if (mask != newMask) {
            dest.colorMode = dest.colorMode | newMask;
        }
    }

    /**
     * Application context the cached instant-app answer belongs to; compared by identity on each
     * call.
     */
    public static Context appContext;
    /**
     * Cached answer for appContext, null until computed.
     */
    public static Boolean cachedInstantApp;
    /**
     * Synchronized so the two static cache fields are read and written together. A hit needs both
     * fields set and the very same application context object; any other context recomputes and
     * replaces the cache.
     */
    public static synchronized boolean isInstantApp(Context context) {
            // check cache first
            final Context appContext = context.getApplicationContext();
            if (AppUtils.appContext != null && cachedInstantApp != null && AppUtils.appContext == appContext) {
                return cachedInstantApp;
            }
            // Clearing the field first means a failure below leaves no answer tied to the old
            // context, so the next call recomputes.
            cachedInstantApp = null;
            // This local shadows the static field; the branches fill it and it reaches the field
            // only after the check completes.
            Boolean cachedInstantApp;
            // When CalendarUtils.isAtLeastO holds, PackageManager.isInstantApp answers; otherwise
            // the answer is whether the runtime class can be loaded through the caller's class
            // loader.
            if (CalendarUtils.isAtLeastO()) {
                final android.content.pm.PackageManager packageManager = appContext.getPackageManager();
                cachedInstantApp = packageManager.isInstantApp();
            }
            else {
                try {
                    context.getClassLoader().loadClass(
                            "com.google.android.instantapps.supervisor.InstantAppsRuntime");
                    cachedInstantApp = true;
                } catch (ClassNotFoundException e) {
                    cachedInstantApp = false;
                }
            }

            // update app context
            AppUtils.appContext = appContext;
            AppUtils.cachedInstantApp = cachedInstantApp;

            return cachedInstantApp;
    }

    /**
     * Pins a shortcut by sending the launcher install broadcast, returning silently when no
     * support is found. Support means, on API 26 and up, isRequestPinShortcutSupported; below
     * that, the install permission is granted and some receiver of the install action requires
     * either no permission or that same permission.
     */
    private static void legacyPinShortcut (
            final Context context,
            ShortcutInfoCompat info
    )
    {
            boolean ret = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
                ret = shortcutManager.isRequestPinShortcutSupported();
            } else {
                if (androidx.core.content.ContextCompat.checkSelfPermission(context,
                        "com.android.launcher.permission.INSTALL_SHORTCUT") == PackageManager.PERMISSION_GRANTED) {
                    PackageManager pm = context.getPackageManager();
                    Intent queryIntent = new Intent(
                            "com.android.launcher.action.INSTALL_SHORTCUT");
                    // Stops at the first matching receiver; a receiver that demands any other
                    // permission does not count.
                    for (ResolveInfo resolveInfo : pm.queryBroadcastReceivers(queryIntent, 0)) {
                        String shortcutPermission = resolveInfo.activityInfo.permission;
                        if (TextUtils.isEmpty(shortcutPermission)
                                || "com.android.launcher.permission.INSTALL_SHORTCUT".equals(shortcutPermission)) {
                            ret = true;
                            break;
                        }
                    }
                }
            }
            if (!ret) {
                return;
            }

            // The shortcut launches the last intent in info's array, the one a launcher starts,
            // and is titled with the short label; getIntents must hold at least one intent or the
            // index throws.
            final Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT")
                    .putExtra(
                            Intent.EXTRA_SHORTCUT_INTENT,
                            info.getIntents()[info.getIntents().length - 1]
                    )
                    .putExtra(Intent.EXTRA_SHORTCUT_NAME, info.getShortLabel().toString());

            // Without an icon the broadcast carries only the intent and name; with one,
            // addToShortcutIntent puts the icon extras on the same intent before sending.
            if (info.getIcon() != null) {
                Context packageContext = context; // ShortcutInfoCompat keeps its builder's context private

                IconCompat icon = info.getIcon();
                // IconCompat keeps mObj1 and createLegacyIconFromAdaptiveIcon private; its own addToShortcutIntent does the steps below.
                icon.addToShortcutIntent(intent, null, packageContext);
                /*
                // Resolve the resource id again from the icon's full resource name.
                if (icon.mType == 2 && icon.mObj1 != null) {
                    // The expected form is "pkg:type/name", e.g. "pkg:drawable/icon" splits into
                    // pkg, drawable and icon.
                    String resName = (String) icon.mObj1;
                    if (resName.contains(":")) {
                        String resType = resName.split(":", -1)[1];
                        String type = resType.split("/", -1)[0];
                        String name = resType.split("/", -1)[1];
                        String pkg = resName.split(":", -1)[0];

						if (!"0_resource_name_obfuscated".equals(name)) {
                            String icPack = icon.getResPackage();
                            Resources res;
                            if ("android".equals(icPack)) {
                                res = Resources.getSystem();
                            } else {
                                PackageManager pm = packageContext.getPackageManager();
                                try {
                                    ApplicationInfo appInfo = pm.getApplicationInfo(icPack, PackageManager.GET_UNINSTALLED_PACKAGES);
                                    res = appInfo != null ? pm.getResourcesForApplication(appInfo)
                                            : null;
                                } catch (PackageManager.NameNotFoundException e) {
                                    res = null;
                                }
                            }
                            int id = res.getIdentifier(name, type, pkg);
                            // Replaces the stored id with the one resolved by name, so the
                            // broadcast carries the id that exists now.
                            if (icon.mInt1 != id) {
                                icon.mInt1 = id;
                            }
                        }
                    }
                }
                // Type 2 is sent as a resource, 1 as a bitmap, and 5 is flattened to a legacy icon
                // that recycles the source bitmap. Any other type is logged and nothing is
                // broadcast.
                switch (icon.mType) {
                    case 2:
                        try {
                            final Context iconPackageContext = packageContext.createPackageContext(
                                    icon.getResPackage(),
                                    0
                            );
                            intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                                    Intent.ShortcutIconResource.fromContext(
                                            iconPackageContext, icon.mInt1
                                    )
                            );
                        } catch (PackageManager.NameNotFoundException e) {
                            throw new IllegalArgumentException("Can't find package " + icon.mObj1, e);
                        }
                        break;
                    case 1:
                        intent.putExtra(
                                Intent.EXTRA_SHORTCUT_ICON,
                                (Bitmap) icon.mObj1
                        );
                        break;
                    case 5:
                        intent.putExtra(
                                Intent.EXTRA_SHORTCUT_ICON,
                                IconCompat.createLegacyIconFromAdaptiveIcon((Bitmap) icon.mObj1, true /* recycle * /)
                        );
                        break;
                    default:
                        LogPreconditions.warn(
                                "Icon type not supported for intent shortcuts"
                        );
                        return;
                }
                */
            }
            // Sent to every receiver of the install action; nothing reports back whether a
            // launcher added the shortcut.
            context.sendBroadcast(intent);
        }

    /**
     * Registers five channels on API 26 and up and does nothing on older releases, which have no
     * channels. Repeated calls do not duplicate channels: Android matches by id, updates the name
     * and description of an existing channel and keeps what the user changed, so changing an id
     * leaves the old channel behind.
     */
    public static void createNotificationChannels (
			Context context
	) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			Object service = context.getSystemService(Context.NOTIFICATION_SERVICE);
			// getClass() throws NullPointerException at once if the system returned no service,
			// before the cast.
			service.getClass();
			NotificationManager notificationManager = (NotificationManager) service;
			app.notification.ChannelFactory.INSTANCE.beginGroup();
			// Low importance keeps the running-time notification silent, with badge, lights and
			// vibration off.
			NotificationChannel running = new NotificationChannel(
					"running2",
					"Current running or last used",
					NotificationManager.IMPORTANCE_LOW
			);
			running.setDescription("This shows the current running time");
			running.setShowBadge(false);
			running.enableLights(false);
			running.enableVibration(false);
			notificationManager.createNotificationChannel(running);
			app.notification.ChannelFactory.INSTANCE.beginGroup();
			// Default importance with vibration on, unlike the running channel.
			NotificationChannel helpers = new NotificationChannel(
					"helper-notifications",
					"Smart helpers",
					NotificationManager.IMPORTANCE_DEFAULT
			);
			helpers.setDescription("This shows smart helper notification");
			helpers.setShowBadge(false);
			helpers.enableLights(false);
			helpers.enableVibration(true);
			notificationManager.createNotificationChannel(helpers);
			app.notification.ChannelFactory.INSTANCE.beginGroup();
			NotificationChannel info = new NotificationChannel(
					"info",
					"Info from the developer",
					NotificationManager.IMPORTANCE_LOW
			);
			info.setDescription("This shows general application info");
			info.setShowBadge(true);
			info.enableLights(false);
			info.enableVibration(false);
			notificationManager.createNotificationChannel(info);
			app.notification.ChannelFactory.INSTANCE.beginGroup();
			// The only high-importance channel, with vibration and badge on.
			NotificationChannel alert = new NotificationChannel(
					"alert",
					"Alert information",
					NotificationManager.IMPORTANCE_HIGH
			);
			alert.setDescription("This shows high alert messages");
			alert.setShowBadge(true);
			alert.enableLights(false);
			alert.enableVibration(true);
			notificationManager.createNotificationChannel(alert);
			app.notification.ChannelFactory.INSTANCE.beginGroup();
			NotificationChannel backup = new NotificationChannel(
					"backup",
					"Backup information",
					NotificationManager.IMPORTANCE_LOW
			);
			backup.setDescription("Information or errors from the automatic backup");
			backup.setShowBadge(false);
			backup.enableLights(false);
			backup.enableVibration(false);
			notificationManager.createNotificationChannel(backup);
		}
	}

    /**
     * On API 26 and up the request goes through ShortcutManager with no result callback, so the
     * caller learns nothing of the user's choice; older releases fall back to the launcher
     * broadcast.
     */
    public static void pinShortcut(Context context, ShortcutInfoCompat info){
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.O) {
            context.getSystemService(ShortcutManager.class).requestPinShortcut(info.toShortcutInfo(), null);
            return;
        }
        legacyPinShortcut(context, info);
    }
}
