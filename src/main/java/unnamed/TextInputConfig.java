/*
 * Declares no members, so it behaves exactly like a final Types.
 */
package unnamed;

public final class TextInputConfig extends Types {
}
