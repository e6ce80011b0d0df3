/*
 * Shared PositionedValue constant with a null value and both numbers set to -1.
 */
package unnamed;

public interface Constants {
    PositionedValue EMPTY = new PositionedValue(null, -1, -1);
}
