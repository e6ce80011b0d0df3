/*
 * Enumerates the two reminder kinds; @Keep keeps code shrinking from removing them.
 */
package com.sybemex.jiffy.reminders;

import androidx.annotation.Keep;

@Keep
public enum ReminderKind {
    RemindToStart,
    RemindToStop
}
