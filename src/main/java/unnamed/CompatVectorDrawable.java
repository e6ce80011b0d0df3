package unnamed;

/** The vector drawable that VectorDrawableConstantState makes. */
public final class CompatVectorDrawable extends VectorDrawableBase {
}
