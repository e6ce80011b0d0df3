/*
 * Fragment that shows the dashboard preferences in a list under a toolbar. onCreateView wires
 * everything in one pass: a toolbar-themed inflater, an EventBus that routes item events to
 * PreferenceChangeListener by class, a fragment-scoped SummaryViewModel, a presenter with an
 * illustrated header, and the data binding. It also sets the list layout, a scroll listener for
 * the app bar and an observer on the model's data. getPreferenceTitle maps a preference name to
 * its title text, and getBinding guards access to the binding.
 */
package com.sybemex.jiffy.preferences;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.data.entity.PreferenceName;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;
import eventbus.EventBus;
import unnamed.ColumnListUtil;
import unnamed.DashboardPreferenceBinding;
import unnamed.DashboardPresenter;
import app.ui.SummaryViewModel;
import app.ui2.NullClassRef;
import unnamed.ElevationScrollListener;
import unnamed.EventRouter;
import androidx.lifecycle.ViewModelProvider;
import app.model.IconHeaderItem;
import unnamed.NavigationClickListener;
import app.model3.Preference;
import app.ui.PreferenceChangeListener;
import app.ui.AdjustmentEvent;
import unnamed.ValueObserver;
import androidx.databinding.DataBindingUtil;

public final class DashboardPreferences extends Fragment {
	public static final int DEFAULT_VALUE = 0;
	public DashboardPresenter presenter;
	public DashboardPreferenceBinding binding;
	public SummaryViewModel model;
	public EventBus adapter;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		inflater.getClass();
		FragmentActivity ref = this.getActivity();
		// Cloning the inflater with a wrapped theme styles only the views inflated here, not the
		// rest of the activity.
		LayoutInflater themedInflater = inflater.cloneInContext(new ContextThemeWrapper(ref,
				R.style.Theme_Jiffy_Toolbar));

		FragmentActivity ref2 = this.requireActivity();
		EventRouter eventRouter = new EventRouter(ref2);
		EventBus colorAdapter = new EventBus(eventRouter);

		// Click handling is chosen by item class. Code 0 handles AdjustmentEvent and code 1
		// handles NullClassRef.
		colorAdapter.register(AdjustmentEvent.class, new PreferenceChangeListener(this, 0));
		colorAdapter.register(NullClassRef.class, new PreferenceChangeListener(this, 1));
		this.adapter = colorAdapter;

		ViewModelProvider notifier = new ViewModelProvider(this);
		// Scoped to this fragment, so the same instance survives configuration changes for as long
		// as the fragment exists.
		this.model = notifier.get(SummaryViewModel.class);

		DashboardPresenter presenter = new DashboardPresenter();
		presenter.header = new IconHeaderItem("header",
				R.drawable.illustration_extension, null, null, 48);

		this.presenter = presenter;
		ViewDataBinding binding = DataBindingUtil.inflate(themedInflater, R.layout.dashboard_preference_fragment,
				container, false);
		binding.getClass();
		// Must be set before any getBinding call below, because getBinding throws on null.
		this.binding = (DashboardPreferenceBinding) binding;

		DashboardPreferenceBinding binder = this.getBinding();
		DashboardPresenter newPresenter = this.presenter;
		// Either branch ends the method: throw null raises a NullPointerException if the helper
		// returns normally.
		if (newPresenter == null) {
			ColumnListUtil.requireNonNull("presenter");
			throw null;
		}

		binder.setPresenter(newPresenter);

		RecyclerView recyclerView = this.getBinding().recyclerView;
		recyclerView.setLayoutManager(new LinearLayoutManager(this.requireContext()));

		NestedScrollView scrollView = this.getBinding().scrollView;
		AppBarLayout appBarLayout = this.getBinding().appBar;

		appBarLayout.getClass();
		float elevation = this.getResources().getDimension(R.dimen.elevation_toolbar);

		scrollView.setOnScrollChangeListener(new ElevationScrollListener(appBarLayout, elevation));
		this.getBinding().toolbar.setNavigationOnClickListener(new NavigationClickListener(this, (byte) 5));

		SummaryViewModel model = this.model;
		if (model == null) {
			ColumnListUtil.requireNonNull("model");
			throw null;
		}

		// The view lifecycle owner stops delivery once the view is destroyed, so the observer does
		// not reach a binding whose view is gone while the fragment lives on.
		model.data.observe(this.getViewLifecycleOwner(), new ValueObserver(this, (byte) 1));

		return this.getBinding().getRoot();
	}

	public final String getPreferenceTitle(Preference preference) {
		int titleRes;
		PreferenceName name = preference.name;

		// cases are PreferenceName ordinals
		switch (name.ordinal()) {
			case 13:
				titleRes = R.string.dashboard_top_message;
				break;

			case 12:
				titleRes = R.string.dashboard_summary_on_owners;
				break;

			case 14:
				titleRes = R.string.dashboard_quick_summary;
				break;

			default:
				titleRes = 0;
				break;
		}

		String titleString = this.getString(titleRes);
		titleString.getClass();

		return titleString;
	}

	/**
	 * Usable only after onCreateView has assigned binding; before that it throws instead of
	 * returning null.
	 */
	public final DashboardPreferenceBinding getBinding() {
		DashboardPreferenceBinding binding = this.binding;
		if (binding == null) {
			ColumnListUtil.requireNonNull("binding");
			throw null;
		}
		return binding;
	}
}
