/*
 * Relays events to the subscriber registered under a fixed key in the host. onEvent does not
 * deliver inline; it posts a DispatchTask onto the host's handler. deliverToKey looks the
 * subscriber up at delivery time and drops the event when none is registered.
 */
package unnamed;

import java.util.Set;

public final class EventRelay implements EventSender {
   public final EventHost host;
   public RelayListener listener;
   public Set pending;
   public boolean paused;
   public final ManagedServiceListener settings;
   public final EventKey key;

   public EventRelay(EventHost host, ManagedServiceListener settings, EventKey key) {
      this.host = host;
      this.listener = null;
      this.pending = null;
      this.paused = false;
      this.settings = settings;
      this.key = key;
   }

   @Override
   public final void onEvent(Event event) {
      DispatchTask task = new DispatchTask((byte)19, this, event, false);
      this.host.handler.post(task);
   }

   public final void deliverToKey(Event event) {
      EventSubscriber subscriber = (EventSubscriber)this.host.subscribers.get(this.key);
      if(subscriber != null) {
         subscriber.deliver(event);
      }

   }
}
