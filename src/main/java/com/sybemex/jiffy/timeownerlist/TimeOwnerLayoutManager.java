/*
 * A LinearLayoutManager built from a Context, keeping its default vertical orientation and adding
 * no behaviour.
 */
package com.sybemex.jiffy.timeownerlist;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class TimeOwnerLayoutManager extends LinearLayoutManager {
    public TimeOwnerLayoutManager(Context context) {
        super(context);
    }
}
