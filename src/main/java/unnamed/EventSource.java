/*
 * Interface extending ListenerBase that declares no members of its own.
 */
package unnamed;

public interface EventSource extends ListenerBase
{
}
