package com.sybemex.jiffy.preferences;

import android.widget.CompoundButton;

import com.sybemex.jiffy.AppPreferences;

/**
 * The news switch shows news as on; switching it off stores the opt-out.
 */
public final class NewsOptOutListener implements CompoundButton.OnCheckedChangeListener {
    private final ShowNewsPreference activity;

    public NewsOptOutListener(ShowNewsPreference activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppPreferences.setWhatsNewOptOut(!isChecked);
    }
}
