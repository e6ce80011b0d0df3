/*
 * Holds an owner and a volatile value that starts as an Uninitialized marker.
 */
package app.ui2;

public final class LazyValueHolder extends AbstractEventSource {
    public final SessionHolder owner;

    public volatile Object value;

    public LazyValueHolder(SessionHolder owner) {
        this.owner = owner;
        this.value = new app.inject.Uninitialized();
    }
}
