/*
 * A widget style picker that adds only a zero STABILITY constant to StylePickerActivity.
 */
package com.sybemex.jiffy;

import unnamed.StylePickerActivity;

public class WidgetPreferenceActivity extends StylePickerActivity {

  public static final int STABILITY = 0;

}
