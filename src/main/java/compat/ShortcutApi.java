package compat;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;

import java.util.List;

/**
 * The framework's launcher-shortcut calls (API 25+), kept in one class so callers that run on
 * older versions only load it after their version check.
 */
public final class ShortcutApi {
    private ShortcutApi() {
    }

    /** Nothing has to be set up before a builder is made; kept as the callers' first step. */
    public static void prepare() {
    }

    public static ShortcutInfo.Builder newBuilder(Context context, String id) {
        return new ShortcutInfo.Builder(context, id);
    }

    public static ShortcutInfo.Builder setIntent(ShortcutInfo.Builder builder, Intent intent) {
        return builder.setIntent(intent);
    }

    public static ShortcutInfo.Builder setIcon(ShortcutInfo.Builder builder, Icon icon) {
        return builder.setIcon(icon);
    }

    public static ShortcutInfo.Builder setLabel(ShortcutInfo.Builder builder, CharSequence label) {
        return builder.setShortLabel(label);
    }

    public static ShortcutInfo build(ShortcutInfo.Builder builder) {
        return builder.build();
    }

    public static boolean isShortcutManager(Object service) {
        return service instanceof ShortcutManager;
    }

    public static ShortcutManager asShortcutManager(Object service) {
        return (ShortcutManager) service;
    }

    /** Replaces all of the app's dynamic shortcuts with the given list. */
    public static void setDynamicShortcuts(ShortcutManager shortcutManager, List<ShortcutInfo> shortcuts) {
        shortcutManager.setDynamicShortcuts(shortcuts);
    }
}
