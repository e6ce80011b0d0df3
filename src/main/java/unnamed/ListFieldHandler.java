package unnamed;

/**
 * The base of the helpers that reach a protobuf-lite message's repeated fields through their field
 * offsets (see ListGrowthUtils).
 */
public abstract class ListFieldHandler extends FieldListSchema {
}
