package com.sybemex.jiffy.broadcast;

import android.content.Intent;
import android.content.IntentFilter;

import java.util.UUID;

/**
 * The app's broadcasts, with the action names the current version sends and listens to.
 */
public final class BroadcastActions {
    public static final String PROJECT_LIST_CHANGED = "com.sybemex.intent.jiffy.ProjectListChanged";
    public static final String ACTIVE_PROJECT_CHANGED = "com.sybemex.intent.jiffy.ActiveProjectChanged";
    public static final String TIME_UPDATED = "com.sybemex.intent.jiffy.EntityTimeUpdate";
    public static final String TIMES_UPDATED = "com.sybemex.intent.jiffy.TimesUpdated";
    public static final String ACCOUNT_STATE_CHANGED = "com.sybemex.intent.jiffy.AccountChanged";
    public static final String SYNC_STATE_CHANGED = "com.sybemex.intent.jiffy.SyncStateChanged";

    /** Account verification and sync state changes (sent locally). */
    public static final IntentFilter ACCOUNT_CHANGED = createAccountFilter();

    private BroadcastActions() {
    }

    private static IntentFilter createAccountFilter() {
        IntentFilter filter = new IntentFilter(ACCOUNT_STATE_CHANGED);
        filter.addAction(SYNC_STATE_CHANGED);
        return filter;
    }

    public static Intent createProjectsIntent() {
        return new Intent(PROJECT_LIST_CHANGED);
    }

    /** The active (last used) owner changed; the extra "UUID" names it, or is absent. */
    public static Intent createLastUsedIntent(UUID ownerId) {
        Intent intent = new Intent(ACTIVE_PROJECT_CHANGED);
        if (ownerId != null) {
            intent.putExtra("UUID", ownerId.toString());
        }
        return intent;
    }

    public static Intent createOwnerChangedIntent(UUID ownerId) {
        return createLastUsedIntent(ownerId);
    }

    /** Times were added, changed or removed. */
    public static Intent createDataChangedIntent() {
        return new Intent(TIMES_UPDATED);
    }

    public static Intent createVerificationIntent() {
        return new Intent(ACCOUNT_STATE_CHANGED);
    }

    /** The sync state changed; the extra "state" tells to what, or is absent. */
    public static Intent createSyncStateIntent(String state) {
        Intent intent = new Intent(SYNC_STATE_CHANGED);
        if (state != null) {
            intent.putExtra("state", state);
        }
        return intent;
    }

    /** Everything that changes tracked times or owners. */
    public static IntentFilter createFilter() {
        IntentFilter filter = new IntentFilter(PROJECT_LIST_CHANGED);
        filter.addAction(ACTIVE_PROJECT_CHANGED);
        filter.addAction(TIME_UPDATED);
        filter.addAction(TIMES_UPDATED);
        return filter;
    }

    public static IntentFilter createChangeFilter() {
        return createFilter();
    }
}
