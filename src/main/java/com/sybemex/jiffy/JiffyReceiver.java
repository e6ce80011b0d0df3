/*
 * Routes broadcast intents to a handler chosen by the intent's action string. Start and stop
 * requests reuse two EntryAction instances created with the receiver. Every other recognized
 * action gets a new TimerActionReceiver built with a numeric selector, or with no argument or a
 * null argument. Unknown actions return without doing anything.
 */
package com.sybemex.jiffy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import actions.EntryAction;

import app.ui2.ReceiverCallback;
import app.ui2.TimerActionReceiver;

public class JiffyReceiver extends BroadcastReceiver {

    public static final int defaultFlags = 0;
    /**
     * Created once per receiver instance and reused for every stop or start broadcast that
     * instance handles.
     */
    public final EntryAction stopEntryAction = new EntryAction(4);
    public final EntryAction startEntryAction = new EntryAction(5);

    @Override
    public final void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        ReceiverCallback callback;
        // A String switch calls hashCode on the action, so a null action throws
        // NullPointerException.
        switch(intent.getAction()) {
            case "com.sybemex.jiffy.StartEntry":
                callback = this.startEntryAction;
                break;
                
            case "com.sybemex.intent.jiffy.NotificationDeleted":
                // The number selects which action the TimerActionReceiver handles.
                callback = new TimerActionReceiver(9);
                break;
                
            case "com.sybemex.intent.jiffy.TimeEntryUpdated":
                callback = new TimerActionReceiver(13);
                break;
                
            case "com.sybemex.jiffy.ProjectTapped":
                callback = new TimerActionReceiver(10);
                break;
                
            case "com.twofortyfouram.locale.intent.action.QUERY_CONDITION":
                callback = new TimerActionReceiver(8);
                break;
                
            case "com.sybemex.jiffy.TimeOwnerTapped":
                callback = new TimerActionReceiver(12);
                break;
                
            case "com.sybemex.jiffy.StopCurrentProject":
                callback = new TimerActionReceiver(11);
                break;
                
            case "com.sybemex.jiffy.StopEntry":
                callback = this.stopEntryAction;
                break;
                
            case "com.sybemex.jiffy.action.START_TIME_ENTRY":
                // Uses the no-argument constructor, while the case below passes a null cast to
                // Object, which selects a different overload.
                callback = new TimerActionReceiver();
                break;
                
            case "com.twofortyfouram.locale.intent.action.FIRE_SETTING":
                callback = new TimerActionReceiver((Object) null);
                break;
                
            default:
                return;
        }
        if (callback != null) {
            // The receiver passes itself with the context and intent, so the callback can use the
            // receiver as well as the broadcast data.
            callback.onReceive(this, context, intent);
        }
    }
}
