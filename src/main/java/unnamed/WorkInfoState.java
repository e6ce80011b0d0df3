package unnamed;

import androidx.work.WorkRequest;
import androidx.work.impl.model.WorkSpec;

import java.util.LinkedHashSet;
import java.util.UUID;

/**
 * Adds nothing to WorkRequest; the id, spec and set pass straight through.
 */
public final class WorkInfoState extends WorkRequest {
    public WorkInfoState(UUID uuid, WorkSpec workSpec, LinkedHashSet linkedHashSet) {
        super(uuid, workSpec, linkedHashSet);
    }
}
