package unnamed;

import java.util.LinkedHashSet;
import java.util.UUID;

/**
 * Adds nothing to WorkRequestBase; the id, spec and set pass straight through.
 */
public final class WorkInfoState extends WorkRequestBase {
    public WorkInfoState(UUID uuid, WorkDefinition workSpec, LinkedHashSet linkedHashSet) {
        super(uuid, workSpec, linkedHashSet);
    }
}
