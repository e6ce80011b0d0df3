/*
 * Broadcast receiver that calls ClockFlows.tick() for every broadcast it gets, without looking at
 * the intent's action or extras.
 */
package app.ui2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.data.query.ClockFlows;
import app.model2.TimeConstants;

import java.util.TimeZone;

public final class ReloadReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        int none = TimeConstants.NONE;
        TimeZone.getDefault();
        ClockFlows.tick();
    }
}
