/*
 * Callback that receives a broadcast together with the receiver that got it.
 */
package app.ui2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public interface ReceiverCallback {
    void onReceive(BroadcastReceiver receiver, Context context, Intent intent);
}
