package unnamed;

/**
 * A value that describes itself in toString, so ValueHolder3 shows it without wrapping.
 */
public abstract class SpecialValue {
}
