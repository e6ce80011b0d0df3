package unnamed;

/**
 * The value ValueHolder3.NULL_VALUE stands for.
 */
public final class ValueCompanion {
}
