/*
 * Marker implementation that adds no state or behaviour of its own.
 */
package unnamed;

import app.timegrid.Marker;

public final class EmptyMarker implements Marker {
}
