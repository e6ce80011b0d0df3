package com.sybemex.jiffy.helpers;

import android.content.Context;

import com.sybemex.jiffy.broadcast.BroadcastActions;
import com.sybemex.jiffy.data.TimeOwner;

/**
 * What follows a change to an owner: the project lists are told to reload.
 */
public final class OwnerActions {
    private OwnerActions() {
    }

    public static void onOwnerDeleted(Context context, TimeOwner owner) {
        notifyChanged(context, owner);
    }

    public static void notifyChanged(Context context, TimeOwner owner) {
        context.sendBroadcast(BroadcastActions.createProjectsIntent());
    }
}
