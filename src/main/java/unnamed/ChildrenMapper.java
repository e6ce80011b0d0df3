package unnamed;

import java.util.function.Function;

/**
 * Maps stream elements by kind: 9 gives a project's descendants as a stream; 2 and 6 pass the
 * element on as it is, for the cast after an instanceof filter.
 */
public final class ChildrenMapper implements Function {
    public final byte kind;

    public ChildrenMapper(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 9:
                return ((Project) obj).getDescendants().stream();
            default:
                return obj;
        }
    }
}
