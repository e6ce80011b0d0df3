package com.sybemex.jiffy;

import android.os.Bundle;

import unnamed.BaseFragment;
import unnamed.FragmentManager;
import unnamed.FragmentTransaction;
import unnamed.PackageInfoSource;
import unnamed.WorkdayEditFragment;

public class WorkTimePreferencesActivity extends PackageInfoSource {

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    FragmentManager fragmentManager = supportFragmentManager();
    FragmentTransaction transactionManager = new FragmentTransaction(fragmentManager);
    BaseFragment fragment = new WorkdayEditFragment();
    fragment.setArgs(getIntent().getExtras());

    transactionManager.addFragment(android.R.id.content, fragment, null, 1);
    transactionManager.commitTransaction(false);
  }

}
