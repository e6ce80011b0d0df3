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
import app.content.ColorLoader;
import app.data.query.OwnerViewModel;
import app.data.query.TimerOwnerRepo;
import app.deferred.CreateOp;
import app.deferred.DeferredLifecycle;
import app.deferred.LifecycleDelegate;
import app.deferred.StartResumeOp;
import app.di.AppContainer;
import app.viewmodel.ViewModelResolver;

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

		this.model = (ProjectPageViewModel) new ViewModelResolver(this).get(ProjectPageViewModel.class);

		projectPageBundle = new TimeTreeArgs(w);

		ProjectPageViewModel projectPageViewModel = this.model;
		Context context = requireContext();
		// The default card colour is reset on every onCreate.
		projectPageViewModel.color = ColorLoader.getColor(context, R.color.jiffy_gray_very_light);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewDataBinding b = DataBindingUtil.inflate(inflater, R.layout.project_page_stats_fragment_2, container, false);

		binding = (CardsBinding) b;

		// A fresh flag is made for each inflated view and added to that binding's callback
		// registry.
		final StatsRefreshFlag refreshFlag = new StatsRefreshFlag();
		// The callback registry is created on first use
		if (binding.v == null) {
			binding.v = new CallbackRegistry(ViewDataBinding.I);
		}
		binding.v.c(refreshFlag);
		return binding.u;
	}

	@Override
	public void onDestroy() {
		W = true;
		// Map lifecycle calls are forwarded to the delegate once it exists. Before that, the
		// helper's pending states are trimmed instead.
		DeferredLifecycle helper = binding.contentView.mapView.q;
		LifecycleDelegate delegate = helper.delegate;
		if (delegate != null) {
			delegate.onDestroy();
		} else {
			helper.trimStates(1);
		}
	}

	@Override
	public void onPause() {
		W = true;
		DeferredLifecycle helper = binding.contentView.mapView.q;
		LifecycleDelegate delegate = helper.delegate;
		if (delegate != null) {
			delegate.onPause();
		} else {
			helper.trimStates(5);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		DeferredLifecycle helper = binding.contentView.mapView.q;
		LifecycleDelegate delegate = helper.delegate;
		if (delegate != null) {
			delegate.onSaveInstanceState(outState);
		} else {
			// Without a delegate, any previously saved map state is copied out so it survives
			// until the map is created.
			Bundle saved = helper.savedState;
			if (saved != null) {
				outState.putAll(saved);
			}
		}
	}

	@Override
	public void onResume() {
		W = true;

		DeferredLifecycle helper = this.binding.contentView.mapView.q;
		helper.runWhenReady(null, new StartResumeOp(helper, 1));
	}

	@Override
	public void onStop() {
		W = true;
		DeferredLifecycle helper = binding.contentView.mapView.q;
		LifecycleDelegate delegate = helper.delegate;
		if (delegate != null) {
			delegate.onStop();
		} else {
			helper.trimStates(4);
		}
	}

	@Override
	public void onStart() {
		W = true;

		ProjectPageViewModel projectPageViewModel = this.model;
		TimeTreeArgs argument = projectPageBundle;
		UUID ownerId = argument.ownerId;
		// firstLoad flips to false only once per view model, so the owner lookup and observer
		// registration are not repeated on later starts.
		if (projectPageViewModel.firstLoad.getAndSet(false)) {
			projectPageViewModel.ownerId = (ownerId);
			TimerOwnerRepo repo = AppContainer.getSettingsViewModel();
			HashMap cache = repo.liveDataCache;
			// Reuse the cached owner data while it is still referenced
			Reference reference = (WeakReference) cache.get(ownerId);
			if (reference == null || reference.get() == null) {
				reference = new WeakReference<>(new OwnerViewModel(repo, ownerId));
				cache.put(ownerId, reference);
			}
			OwnerViewModel owner = (OwnerViewModel) reference.get();
			projectPageViewModel.owner = owner;
			// The new value is held only weakly, so it can already be gone by the time get() is
			// called.
			if (owner != null) {
				owner.f(projectPageViewModel.observer);
			}
		}
		DeferredLifecycle helper = this.binding.contentView.mapView.q;
		helper.runWhenReady(null, new StartResumeOp(helper, 0));
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		MapView mapView = this.binding.contentView.mapView;
		DeferredLifecycle helper = mapView.q;
		// permitAll lets map creation run without StrictMode checks. The previous policy is
		// restored in finally even if creation throws.
		StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitAll().build());
		try {
			helper.runWhenReady(savedInstanceState, new CreateOp(helper, savedInstanceState));
			// No delegate after creation means the map could not be set up, so a message is shown
			// in its place.
			if (helper.delegate == null) {
				DeferredLifecycle.showUnavailableMessage(mapView);
			}
		} finally {
			StrictMode.setThreadPolicy(threadPolicy);
		}
		CardsBinding cardsBinding = this.binding;
		ProjectPageViewModel projectPageViewModel = this.model;
		cardsBinding.setState(projectPageViewModel.getState());
	}
}
