/*
 * Supplies a single shared instance of the QualifierMarker annotation with no members, so code can
 * pass an annotation object without reading one through reflection.
 */
package unnamed;

public final class EmptyAnnotation implements QualifierMarker {
    public static final EmptyAnnotation INSTANCE;

    public EmptyAnnotation() {
    }

    @Override
    public final Class annotationType() {
        return QualifierMarker.class;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal to any QualifierMarker, and hashCode returns 0 to match, because an annotation
        // with no members hashes to zero.
        return obj instanceof QualifierMarker;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        String className = QualifierMarker.class.getName();
        return "@" + className + "()";
    }

    static {
        INSTANCE = new EmptyAnnotation();
    }
}
