/*
 * Holds the stats page state for ProjectStatsFragment. The state is built on the first getState
 * call through ProjectPageStateFactory, while the fragment fills in ownerId, owner and color and
 * attaches the observer to owner.
 */
package app.projectpage;

import android.app.Application;

import android.os.AsyncTask;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import core.types.SynchronizedLazy;
import app.data.query.OwnerViewModel;

import unnamed.TaggedRunnable;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ProjectPageViewModel
		extends AndroidViewModel {

	public final SynchronizedLazy state;
	/**
	 * Starts true; ProjectStatsFragment.onStart flips it once, so the owner is looked up and
	 * observed only on the first start.
	 */
	public final AtomicBoolean firstLoad;
	public UUID ownerId;
	public OwnerViewModel owner;
	public int color;
	public final Observer observer;

	public ProjectPageState getState() {
		return (ProjectPageState) state.getValue();
	}

	@Override
	public void onCleared() {
		super.onCleared();

		try {
			// The observer was added with observeForever, so it has to be removed here; any
			// exception during removal is ignored.
			LiveData timeRecords = owner;
			if (timeRecords != null) {
				timeRecords.removeObserver(observer);
			}
		} catch (Exception ignored) {
		}
	}

	public ProjectPageViewModel(Application application) {
		super(application);

		this.state = new SynchronizedLazy(ProjectPageStateFactory.INSTANCE);
		this.firstLoad = new AtomicBoolean(true);

		// Each change of the owner reloads the page state on the shared AsyncTask pool.
		this.observer = value -> AsyncTask.THREAD_POOL_EXECUTOR.execute(new TaggedRunnable(this, (byte) 24));
	}
}
