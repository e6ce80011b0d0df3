/*
 * Names the stored user preferences and maps a raw name string back to a constant, substituting
 * Other for any name that no constant matches.
 */
package com.sybemex.jiffy.data.entity;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import app.ui2.RuntimeAnnotation;

@Keep
public enum PreferenceName {
    @RuntimeAnnotation Other,
    FirstDayOfWeek,
    ExcludeNonWorkTimeInSum,
    StartOfDayTime,
    StartOfDayNotificationMinutesOffset,
    MidWorkDayPauseTime,
    MidWorkDayPauseNotificationMinutesOffset,
    MidWorkDayPauseDuration,
    MidWorkDayPauseDurationNotificationMinutesOffset,
    EndOfDayNotificationMinutesOffset,
    HourBalanceNotificationMinutesOffset,
    EntryRunningLengthMinutesWarning,
    SummaryOnOwners,
    TopMessage,
    ShowQuickSummary;

    // Unknown names fall back to Other
    public static final PreferenceName fromString(String name) {
        // A null name throws here before the lookup, so null never maps to Other.
        Intrinsics.checkNotNullParameter(name, "name");
        PreferenceName preferenceName;
        try {
            // valueOf needs the exact, case-sensitive constant name, so "FirstDayOfWeek" matches
            // but "firstDayOfWeek" falls back to Other.
            preferenceName = valueOf(name);
        } catch (Throwable e) {
            preferenceName = Other;
        }
        return preferenceName;
    }
}
