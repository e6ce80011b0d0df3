/*
 * A live value set once, at construction, to the Project that the repo's timers hold under the
 * given id; nothing here updates it later.
 */
package app.data.query;

import androidx.lifecycle.MutableLiveData;

import app.model2.Project;

import java.util.UUID;

public final class OwnerViewModel extends MutableLiveData {
    public final TimerOwnerRepo owner;
    public final UUID ownerId;

    public OwnerViewModel(TimerOwnerRepo timerOwnerRepo, UUID uuid) {
        this.owner = timerOwnerRepo;
        this.ownerId = uuid;
        Project project = (Project) timerOwnerRepo.timers.get(uuid);
        setValue(project);
    }
}
