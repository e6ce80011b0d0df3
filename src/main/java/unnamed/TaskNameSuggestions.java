package unnamed;

import java.util.ArrayList;

import app.di.AppContainer;
import app.model2.Project;
import provider.ValueProvider;

/**
 * The task editor's name suggestions: each task name once, in the order the time tree lists the
 * tasks, as the older project editor offered the names of its third-level owners.
 */
public final class TaskNameSuggestions implements ValueProvider {

    @Override
    public Object get() {
        ArrayList names = new ArrayList();
        for (Object task : AppContainer.getSettingsViewModel().getTasks(false)) {
            String name = ((Project) task).name;
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        return names;
    }
}
