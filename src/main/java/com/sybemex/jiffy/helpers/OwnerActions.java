package com.sybemex.jiffy.helpers;

import android.content.Context;
import android.content.Intent;

import com.sybemex.jiffy.data.TimeOwner;

/**
 * What follows a change to an owner: the project lists are told to reload.
 */
public final class OwnerActions {
    public static final String PROJECT_LIST_CHANGED = "com.sybemex.intent.jiffy.ProjectListChanged";

    private OwnerActions() {
    }

    public static void onOwnerDeleted(Context context, TimeOwner owner) {
        notifyChanged(context, owner);
    }

    public static void notifyChanged(Context context, TimeOwner owner) {
        context.sendBroadcast(new Intent(PROJECT_LIST_CHANGED));
    }
}
