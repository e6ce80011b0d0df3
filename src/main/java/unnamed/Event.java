/*
 * Pairs a payload with a Priority as a value type whose equals and hashCode are based on both
 * fields.
 */
package unnamed;

import com.google.android.datatransport.Priority;

/**
 * Holds a payload together with its priority.
 */
public final class Event {

    public final Object payload;
    public final Priority priority;

    public Event(Object obj, Priority reportPriority) {
        payload = obj;
        priority = reportPriority;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Event)) {
            return false;
        }
        Event event = (Event) obj;
        // Both fields are dereferenced here and in hashCode, so neither may be null.
        if (!payload.equals(event.payload) || !priority.equals(event.priority)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Multiplication binds before XOR, so this is ((1000003*1000003) XOR payload hash) times
        // 1000003, then XOR priority hash, with int overflow wrapping.
        return (1000003 * 1000003 ^ payload.hashCode()) * 1000003 ^ priority.hashCode();
    }

    @Override
    public final String toString() {
        return "Event{code=null, payload=" + payload + ", priority=" + priority + "}";
    }
}
