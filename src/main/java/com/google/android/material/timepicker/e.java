/*
 * Click listener whose onClick ignores every click and does nothing.
 */
package com.google.android.material.timepicker;

import android.view.View;

public final class e implements View.OnClickListener {

  @Override
  public final void onClick(View v) {
  }
}
