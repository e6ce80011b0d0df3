package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

import app.model2.Project;

/** A search candidate of the owner picker: the owner, whether it counts as archived, and the names a query word may match. */
public final class OwnerMatch {
    public final Project owner;
    public final boolean archived;
    public final ArrayList names;

    public OwnerMatch(Project owner, boolean archived, String[] names) {
        this.owner = owner;
        this.archived = archived;
        this.names = new ArrayList(Arrays.asList(names));
    }

    @Override
    public final String toString() {
        return "OwnerMatch(" + names + (archived ? ", archived)" : ")");
    }
}
