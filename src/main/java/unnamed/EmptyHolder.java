/*
 * Final subclass of ProjectBinding that adds no members of its own.
 */
package unnamed;

public final class EmptyHolder extends ProjectBinding {
}
