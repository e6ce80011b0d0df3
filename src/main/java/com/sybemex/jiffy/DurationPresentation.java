/*
 * Enumerates the ways a duration can be displayed, each constant holding the string resource of
 * its label, and turns stored names back into constants. UNKNOWN has label 0 and is not among the
 * choices getValues returns.
 */
package com.sybemex.jiffy;

import com.google.gson.annotations.SerializedName;

import app.ui2.RuntimeAnnotation;

public enum DurationPresentation {
    @SerializedName(value="HMS") @RuntimeAnnotation
    HMS(R.string.duration_presentation_hms), @SerializedName(value="HFraction")
    HFraction(R.string.duration_presentation_h_fractions), @SerializedName(value="Minutes")
    Minutes(R.string.duration_presentation_minutes),

    UNKNOWN(0);

    /**
     * valueOf is case-sensitive and throws on unknown names and on null, and the catch turns any
     * of these into HMS. So find("Minutes") gives Minutes, while find("hms") or find(null) gives
     * HMS.
     */
    public static DurationPresentation find(String value) {
        try {
            return DurationPresentation.valueOf(value);
        } catch (Exception e) {
            return DurationPresentation.HMS;
        }
    }

    /**
     * Only HMS and HFraction are returned, so Minutes and UNKNOWN are never among the choices.
     */
    public static DurationPresentation[] getValues() {
        return new DurationPresentation[] { DurationPresentation.HMS, DurationPresentation.HFraction };
    }

    private int stringRes;

    DurationPresentation(int stringRes) {
        this.stringRes = stringRes;
    }

    /** The presentations a user can choose, in ordinal order. */
    public static DurationPresentation[] getOptions() {
        return getValues();
    }

    /** The string resource of the presentation's name. */
    public int getLabel() {
        return getStringRes();
    }

    public int getStringRes() {
        return stringRes;
    }
}
