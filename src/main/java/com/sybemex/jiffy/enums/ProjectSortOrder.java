/*
 * Three project sort orders, each carrying a label string resource and serialized by Gson under
 * its constant name. find turns a stored string back into an order. getNames and getPosition both
 * index the orders in declaration order, so a label list and a position line up.
 */
package com.sybemex.jiffy.enums;

import android.content.Context;

import com.sybemex.jiffy.R;

import com.google.gson.annotations.SerializedName;

import app.ui2.RuntimeAnnotation;

public enum ProjectSortOrder {
    @SerializedName("AlphabeticallyCustomer")
    AlphabeticallyCustomer(R.string.sorting_alphabetical_customer),
    @SerializedName("AlphabeticallyProject")
    AlphabeticallyProject(R.string.sorting_alphabetical),
    @SerializedName("MostRecentUsed")
    @RuntimeAnnotation
    MostRecentUsed(R.string.sorting_most_recent_used);

    private final int stringRes;

    ProjectSortOrder(int stringRes) {
        this.stringRes = stringRes;
    }

    public static ProjectSortOrder find(String value) {
        // This value is not a constant name, so it is mapped by hand; a null value throws
        // NullPointerException here, outside the try.
        if (value.equals("Alphabetically")) {
            return AlphabeticallyProject;
        }

        try {
            return ProjectSortOrder.valueOf(value);
        } catch (Exception e) {
            // Any unknown name, such as "Recent", falls back to MostRecentUsed.
            return MostRecentUsed;
        }
    }

    public static String[] getNames(Context context) {
        ProjectSortOrder[] values = ProjectSortOrder.values();
        String[] names = new String[values.length];

        for (int i = 0; i < values.length; i++) {
            names[i] = context.getString(values[i].getStringRes());
        }
        return names;
    }

    public static int getPosition(ProjectSortOrder val) {
        ProjectSortOrder[] values = ProjectSortOrder.values();
        for (int i = 0; i < values.length; i++) {
            if (values[i] == val) return i;
        }
        // Reached only for null, giving position 0, the same as AlphabeticallyCustomer.
        return 0;
    }

    /** The string resource of the sort order's name. */
    public int getLabel() {
        return getStringRes();
    }

    public int getStringRes() {
        return stringRes;
    }
}
