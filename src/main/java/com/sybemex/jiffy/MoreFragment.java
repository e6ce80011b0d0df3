/*
 * Shows the More screen: a themed toolbar above a RecyclerView, inflated with data binding.
 * onCreateView inflates it under the toolbar theme. onViewCreated sets up the list, the app bar
 * elevation on scroll, and the toolbar's navigation button, which runs the activity's back
 * handling. It also posts a BackupRequest when the "deepNav" argument starts with "backup".
 */
package com.sybemex.jiffy;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.binding.MoreBinding;
import app.projectpage.BaseFragment;
import app.sort.SwitchTask;
import app.ui2.DrawerItemFactory;
import app.util2.AppBarScrollListener;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.BackupRequest;
import eventbus.EventBus;

public final class MoreFragment extends BaseFragment {

  public final Lazy settingsLazy = LazyKt.lazy(DrawerItemFactory.more);

  /**
   * Computed on the first getValue; onViewCreated casts the value to EventBus, so
   * provideCertificates must return one.
   */
  public final Lazy itemHandlerLazy = LazyKt.lazy(() -> new SwitchTask(11, this).provideCertificates());

  /**
   * Set in onCreateView; getBinding returns null before then.
   */
  public MoreBinding binding;

  public MoreFragment() {
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    Context context = requireContext();
    // Wrapping the context and cloning the inflater applies the toolbar theme only to views
    // inflated here, not to the host activity.
    Context context1 = new ContextThemeWrapper(context, R.style.Theme_Jiffy_Toolbar);
    MoreBinding morefragmentbinding1 = (MoreBinding) DataBindingUtil.inflate(inflater.cloneInContext(context1), R.layout.more_fragment, container, false);
    binding = morefragmentbinding1;
    return getBinding().getRoot();

  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {

    view.getContext();
    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(view.getContext());
    getBinding().recyclerView.setLayoutManager(layoutManager);
    // Lets LiveData bound in the layout observe this fragment's lifecycle.
    getBinding().setLifecycleOwner(this);
    getBinding().setFragment(this);
    // The listener adjusts the app bar's elevation as the list scrolls, using the
    // elevation_toolbar dimension converted to pixels.
    getBinding().recyclerView.addOnScrollListener(new AppBarScrollListener(getBinding().appBar, getResources().getDimension(R.dimen.elevation_toolbar)));
    getBinding().toolbar.setNavigationOnClickListener(v -> requireActivity().onBackPressed());

    Bundle args = getArguments();

    if (args != null) {
      ArrayList<String> thisDeepNavList = args.getStringArrayList("deepNav");
      // Only the first element is checked, so an empty or missing list does nothing.
      if (thisDeepNavList != null && thisDeepNavList.size() > 0) {
        if ("backup".equals(thisDeepNavList.get(0))) {
          ((EventBus) itemHandlerLazy.getValue()).post(new BackupRequest());
        }
      }
    }
  }

  public final MoreBinding getBinding() {
    return binding;
  }
}
