package unnamed;

/**
 * Has no state or methods; every instance behaves the same.
 */
public final class EmptyMarker implements Marker {
}
