package unnamed;

import android.os.Bundle;

import java.util.HashSet;

/**
 * A copy of the Firebase analytics connector's event listeners. Its listener type
 * (AppMeasurementListener) and the connector internals it hands events to are not served (analytics
 * is a stand-in here), so the supertype and body are kept as text and onEvent throws; nothing in
 * the app registers it.
 */
public final class AnalyticsEventForwarder /* implements AppMeasurementListener */ {

    public final byte mode;
    public final Object target;

    public AnalyticsEventForwarder(Object obj, byte b) {
        this.mode = b;
        this.target = obj;
    }

    /**
     * Mode 0 forwards only subscribed event names, translated through the key and value tables
     * when a mapping exists, as message 2. Other modes forward every event except those with no
     * source, from "crash", or excluded, as message 3 with name, time and params.
     */
    // @Override
    public final void onEvent(long timestampMillis, Bundle bundle, String source, String eventName) {
        throw new UnsupportedOperationException("firebase analytics connector internals are not served");
        /*
        switch (this.mode) {
            case 0: {
                EventSubscription subscription = (EventSubscription) this.target;
                if (((HashSet) subscription.eventNames).contains(eventName)) {
                    Bundle bundle2 = new Bundle();
                    HashSet set = EventNames.excluded;
                    String mapped = BaseInsetsController.translateName(eventName, ParcelWriter.eventNameKeys, ParcelWriter.eventNameValues);
                    bundle2.putString("events", mapped != null ? mapped : eventName);
                    ((SessionUploader) subscription.sink).send(2, bundle2);
                }
                return;
            }
            default:
                if (source != null && !source.equals("crash") && !EventNames.excluded.contains(eventName)) {
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("name", eventName);
                    bundle3.putLong("timestampInMillis", timestampMillis);
                    bundle3.putBundle("params", bundle);
                    ((SessionUploader) ((ProtoWriterSink) this.target).sink).send(3, bundle3);
                }
                return;
        }
        */
    }
}
