/*
 * A marker interface: a ListenerBase subtype with no members of its own.
 */
package unnamed;

public interface CardSettingsProvider extends ListenerBase {}
