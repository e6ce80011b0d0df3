/*
 * Enumerates lifecycle events and maps each to the Lifecycle.State it leaves the owner in; stop
 * and pause map back to the state below the one they exit.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

public enum LifecycleEvent {
   ON_CREATE,
   ON_START,
   ON_RESUME,
   ON_PAUSE,
   ON_STOP,
   ON_DESTROY,
   ON_ANY;

   public static final LifecycleEventCompanion Companion = new LifecycleEventCompanion();

   public final Lifecycle.State getTargetState() {
      switch(this) {
      case ON_CREATE:
      case ON_STOP:
         return Lifecycle.State.CREATED;
      case ON_START:
      case ON_PAUSE:
         return Lifecycle.State.STARTED;
      case ON_RESUME:
         return Lifecycle.State.RESUMED;
      case ON_DESTROY:
         return Lifecycle.State.DESTROYED;
      // Only ON_ANY reaches here, since it names no single state.
      default:
         throw new IllegalArgumentException(this + " has no target state");
      }
   }
}
