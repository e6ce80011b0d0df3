package app.projectpage;

import android.app.Application;

import androidx.fragment.app.o_2;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import core.types.SynchronizedLazy;
import app.data.query.OwnerViewModel;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ProjectPageViewModel
		extends AndroidViewModel {

	public final SynchronizedLazy state;
	public final AtomicBoolean firstLoad;
	public UUID ownerId;
	public OwnerViewModel owner;
	public int color;
	public final o_2 observer;

	public ProjectPageState getState() {
		return (ProjectPageState) state.getValue();
	}

	@Override
	public void onCleared() {
		super.onCleared();

		// Removes the observer added in ProjectStatsFragment.onStart. Failures are ignored so
		// clearing always completes.
		try {
			LiveData timeRecords = owner;
			if (timeRecords != null) {
				timeRecords.removeObserver(observer);
			}
		} catch (Exception ignored) {
		}
	}

	public ProjectPageViewModel(Application application) {
		super(application);

		// The state is built through the shared factory on the first getState(), not here.
		this.state = new SynchronizedLazy(ProjectPageStateFactory.INSTANCE);
		this.firstLoad = new AtomicBoolean(true);

		this.observer = new o_2(5, this);
	}
}
