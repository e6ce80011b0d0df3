package com.sybemex.jiffy;

/**
 * The activity that hosts the settings pages.
 */
public interface SettingsHost {
}
