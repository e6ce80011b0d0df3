/*
 * Lists the dark-mode choices, pairing each with an integer mode code and the string resource that
 * labels it.
 */
package com.sybemex.jiffy.data.entity;

import androidx.annotation.Keep;

import com.sybemex.jiffy.R;

@Keep
public enum DarkModeType {
    Light(1, R.string.dark_mode_light),
    Dark(2, R.string.dark_mode_dark),
    AutoBattery(3, R.string.dark_mode_auto_battery),
    /**
     * SystemDefault is the only constant with a negative mode code.
     */
    SystemDefault(-1, R.string.dark_mode_system_default);

    private final int mode;
    private final int stringRes;

    DarkModeType(int mode, int stringRes) {
        this.mode = mode;
        this.stringRes = stringRes;
    }

    public final int getMode() {
        return mode;
    }

    public final int getStringRes() {
        return stringRes;
    }
}
