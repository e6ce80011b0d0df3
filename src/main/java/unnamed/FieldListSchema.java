package unnamed;

/**
 * The base of the helpers that reach a protobuf-lite message's repeated fields through their field
 * offsets (ListFieldHandler, ListGrowthUtils).
 */
public abstract class FieldListSchema {
}
