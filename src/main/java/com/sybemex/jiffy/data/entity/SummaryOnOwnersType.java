/*
 * Two settings for owner summaries: None is labelled with the disabled string and Duration with
 * the enabled one.
 */
package com.sybemex.jiffy.data.entity;

import androidx.annotation.Keep;

import com.sybemex.jiffy.R;

@Keep
public enum SummaryOnOwnersType {
    None(R.string.disabled),
    Duration(R.string.enabled);

    private final int stringRes;

    SummaryOnOwnersType(int stringRes) {
        this.stringRes = stringRes;
    }

    public final int getStringRes() {
        return stringRes;
    }
}
