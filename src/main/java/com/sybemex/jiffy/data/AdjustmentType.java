/*
 * Enumerates the two ways a value can be changed. Each constant carries a plain string resource
 * for list display and a plurals resource for presentation text.
 */
package com.sybemex.jiffy.data;

import androidx.annotation.Keep;

import com.sybemex.jiffy.R;

import com.google.gson.annotations.SerializedName;

import app.ui2.RuntimeAnnotation;

@Keep
public enum AdjustmentType {
    /**
     * Gson writes this constant as "set" and reads either "set" or "manual_set" into it.
     */
    @SerializedName(value = "set", alternate = "manual_set")
    set(
            R.string.comp_type_list_set_value,
            R.plurals.comp_type_presentation_set_value),

    /**
     * Written as "adjust"; "manual_adjust" is also accepted when reading.
     */
    @SerializedName(value = "adjust", alternate = "manual_adjust")
    @RuntimeAnnotation
    adjust(
            R.string.comp_type_list_adjust_value,
            R.plurals.comp_type_presentation_adjust_value);

    private final int listResId;
    /**
     * A plurals id, so it must be resolved with a quantity rather than as a plain string.
     */
    private final int presentationResId;

    AdjustmentType(int listResId, int presentationResId) {
        this.listResId = listResId;
        this.presentationResId = presentationResId;
    }

    public final int getListResId() {
        return listResId;
    }

    public final int getPresentationResId() {
        return presentationResId;
    }
}
