/*
 * Shows an owner's stats cards together with a map. onCreate gets a ProjectPageViewModel scoped to
 * this fragment, reads the owner id from the arguments and sets a default colour. onViewCreated
 * creates the map and binds the view model's state. onStart runs the owner lookup only on the view
 * model's first start: it reuses or creates the OwnerViewModel in the repo's weak cache and
 * observes it forever. The map view receives the fragment's lifecycle calls in step, from onCreate
 * through onDestroy.
 */
package app.projectpage;

import android.content.Context;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.CallbackRegistry;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.MapView;
import com.sybemex.jiffy.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.UUID;

import app.args.TimeTreeArgs;
import app.binding.CardsBinding;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import app.data.query.OwnerViewModel;
import app.data.query.TimerOwnerRepo;
import app.di.AppContainer;

/**
 * A simple [Fragment] subclass.
 */
public final class ProjectStatsFragment
		extends Fragment {

	public static final int DEFAULT_TAB = 0;

	public CardsBinding binding;
	public ProjectPageViewModel model;
	public TimeTreeArgs projectPageBundle;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Scoped to this fragment, so the view model and its firstLoad flag survive configuration
		// changes, and onCleared runs only when the fragment is finally gone.
		this.model = new ViewModelProvider(this).get(ProjectPageViewModel.class);

		projectPageBundle = new TimeTreeArgs(getArguments());

		ProjectPageViewModel projectPageViewModel = this.model;
		Context context = requireContext();
		projectPageViewModel.color = ContextCompat.getColor(context, R.color.jiffy_gray_very_light);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewDataBinding b = DataBindingUtil.inflate(inflater, R.layout.project_page_stats_fragment_2, container, false);

		binding = (CardsBinding) b;

		// A new flag is created for each inflated binding and added to that binding's callback
		// registry.
		final StatsRefreshFlag refreshFlag = new StatsRefreshFlag();
		// The callback registry is created on first use
		if (binding.v == null) {
			binding.v = new CallbackRegistry(ViewDataBinding.I);
		}
		binding.v.addCallback(refreshFlag);
		return binding.getRoot();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Map lifecycle calls are forwarded to the map view.
		binding.contentView.map.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		binding.contentView.map.onPause();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		binding.contentView.map.onSaveInstanceState(outState);
	}

	@Override
	public void onResume() {
		super.onResume();
		binding.contentView.map.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
		binding.contentView.map.onStop();
	}

	@Override
	public void onStart() {
		super.onStart();

		ProjectPageViewModel projectPageViewModel = this.model;
		TimeTreeArgs argument = projectPageBundle;
		UUID ownerId = argument.treeId;
		// getAndSet(false) returns true only once per view model, so later starts never attach a
		// second observer.
		if (projectPageViewModel.firstLoad.getAndSet(false)) {
			projectPageViewModel.ownerId = (ownerId);
			TimerOwnerRepo repo = AppContainer.getSettingsViewModel();
			HashMap cache = repo.liveDataCache;
			// Reuse the cached owner data while it is still referenced
			Reference reference = (WeakReference) cache.get(ownerId);
			// The entry may be missing, or its referent may already have been collected; either
			// case creates a fresh OwnerViewModel.
			OwnerViewModel owner = reference == null ? null : (OwnerViewModel) reference.get();
			if (owner == null) {
				owner = new OwnerViewModel(repo, ownerId);
				// Stored weakly so that other screens asking for the same id can share this
				// instance while it lives.
				cache.put(ownerId, new WeakReference<>(owner));
			}
			projectPageViewModel.owner = owner;
			// The cache holds the value only weakly; the local reference keeps it alive here.
			if (owner != null) {
				// observeForever is not tied to a lifecycle; ProjectPageViewModel.onCleared
				// removes the observer.
				owner.observeForever(projectPageViewModel.observer);
			}
		}
		binding.contentView.map.onStart();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		MapView mapView = this.binding.contentView.map;
		StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
		// The thread policy is relaxed only around mapView.onCreate, and the finally restores the
		// previous policy even if onCreate throws.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitAll().build());
		try {
			mapView.onCreate(savedInstanceState);
		} finally {
			StrictMode.setThreadPolicy(threadPolicy);
		}
		CardsBinding cardsBinding = this.binding;
		ProjectPageViewModel projectPageViewModel = this.model;
		// The first getState call here builds the lazy state, so the binding and the view model
		// share one object.
		cardsBinding.setDataModel(projectPageViewModel.getState());
	}
}
