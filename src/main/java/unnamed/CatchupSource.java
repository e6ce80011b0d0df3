/*
 * Marker interface that adds no members to ListenerBase.
 */
package unnamed;

public interface CatchupSource
extends ListenerBase {
}
