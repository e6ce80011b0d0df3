/*
 * Shows a WorkdayEditFragment as the window's content, passing it the launch intent's extras as
 * arguments.
 */
package com.sybemex.jiffy;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.projectpage.BaseFragment;
import unnamed.WorkdayEditFragment;

public class WorkTimePreferencesActivity extends AppCompatActivity {

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // On recreation the fragment manager restores the existing fragment, so adding one here would
    // stack a second copy.
    if (savedInstanceState != null) return;
    BaseFragment fragment = new WorkdayEditFragment();
    fragment.setArguments(getIntent().getExtras());

    getSupportFragmentManager().beginTransaction()
        .add(android.R.id.content, fragment)
        .commit();
  }

}
