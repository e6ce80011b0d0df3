package unnamed;

import java.util.function.Function;

/**
 * Maps stream elements by kind: 9 gives a project's descendants as a stream; 10 copies a store
 * project into this package's Project; 2 and 6 pass the element on as it is, for the cast after an
 * instanceof filter.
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
            case 10:
                app.model2.Project stored = (app.model2.Project) obj;
                Project copy = new Project(stored.getUuid(), stored.lastChanged, stored.rowState, stored.parentUuid, stored.name, stored.getColor(), stored.archived, stored.position, stored.customerUuid);
                copy.lastChanged2 = stored.lastUpdated;
                return copy;
            default:
                return obj;
        }
    }
}
