package com.sybemex.jiffy;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import unnamed.BackClickListener;
import unnamed.BackupRequest;
import unnamed.BaseFragment;
import unnamed.ElevationScroll;
import unnamed.EventDispatcher;
import unnamed.JUtil;
import unnamed.Lazy;
import unnamed.MoreBinding;
import unnamed.NavControllerFactory;
import unnamed.ViewModelFactory;

public final class MoreFragment extends BaseFragment {

  public final Lazy settingsViewModel = new Lazy(new ViewModelFactory((byte) 7));

  /**
   * Resolved on first getValue, which happens only when a deep link needs navigation.
   */
  public final Lazy navController = new Lazy(new NavControllerFactory(this, (byte) 9));

  public MoreBinding binding;

  public MoreFragment() {
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    Context context = context();
    // The inflater is cloned with the toolbar theme so the inflated layout uses it. attachToParent
    // is false because the fragment returns the root itself.
    Context context1 = new ContextThemeWrapper(context, R.style.Theme_Jiffy_Toolbar);
    MoreBinding morefragmentbinding1 = (MoreBinding) JUtil.inflate(inflater.cloneInContext(context1), R.layout.more_fragment, container, false);
    binding = morefragmentbinding1;
    return getBinding().root;

  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {

    view.getContext();
    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager();
    getBinding().recyclerView.setLayoutManager(layoutManager);
    getBinding().setLifecycleOwner(this);
    // The app bar elevation follows scrolling and uses the elevation_toolbar dimension.
    getBinding().recyclerView.addOnScrollListener(new ElevationScroll(getBinding().appBar, resources().getDimension(R.dimen.elevation_toolbar)));
    getBinding().toolbar.setNavigationOnClickListener(new BackClickListener(this, (byte) 10));

    Bundle args = arguments;

    // Only the first "deepNav" entry is checked. "backup" navigates straight to backup; anything
    // else, or an empty list, stays here.
    if (args != null) {
      ArrayList<String> thisDeepNavList = args.getStringArrayList("deepNav");
      if (thisDeepNavList != null && thisDeepNavList.size() > 0) {
        if ("backup".equals(thisDeepNavList.get(0))) {
          ((EventDispatcher) navController.getValue()).dispatch(new BackupRequest());
        }
      }
    }
  }

  public final MoreBinding getBinding() {
    return binding;
  }
}
