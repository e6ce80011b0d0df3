/*
 * Style picker for the sums widget. Three toggles for day, week and balance choose which areas
 * each preview shows. Every toggle change recounts the checked toggles. When fewer than two would
 * remain checked, the last checked toggle is disabled so it cannot be turned off. The adapter is
 * then refreshed, so previews are rebuilt with fixed sample durations and the style's background
 * and text color.
 */
package com.sybemex.jiffy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import app.billing.WidgetStyle;
import unnamed.DurationWidget;
import unnamed.FontLoader;
import unnamed.ItemClickListener;
import unnamed.StylePickerActivity;
import app.duration.Duration2;

public class WidgetSumPreferenceActivity extends StylePickerActivity implements CompoundButton.OnCheckedChangeListener {

  public static final int STABILITY = 0;
  public CompoundButton showBalance;
  public CompoundButton showWeek;
  public CompoundButton showDay;

  /**
   * The button whose change is being handled reports the requested state passed in, and any other
   * button reports its current checked state.
   */
  public static boolean isSameOrChecked(CompoundButton button1, CompoundButton button2, boolean requestedState) {
    if(button1 == button2) {
      return requestedState;
    } else {
      return button2.isChecked();
    }
  }

  @Override public final View createPreview(int i, ViewGroup parent) {
    final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
    final WidgetStyle style = (WidgetStyle)styles.get(i);

    View view = layoutInflater.inflate(R.layout.widget_sums, parent, false);
    // Before onCreate assigns the toggles, showDay is null and the preview is returned bare,
    // without durations, style or click handling.
    if (showDay != null) {
      view.findViewById(R.id.summaryDayArea).setVisibility(showDay.isChecked() ? View.VISIBLE : View.GONE);
      view.findViewById(R.id.summaryWeekArea).setVisibility(showWeek.isChecked() ? View.VISIBLE : View.GONE);
      view.findViewById(R.id.balanceArea).setVisibility(showBalance.isChecked() ? View.VISIBLE : View.GONE);
    } else {
      return view;
    }

    // Fixed sample values read as milliseconds: 16440000 is 4 h 34 min, 117240000 is 32 h 34 min,
    // and -3960000 is minus 1 h 6 min, so a negative balance is also previewed.
    Duration2 dayTime = new Duration2(16440000L);
    DurationWidget dayWidget = new DurationWidget((ViewGroup)view.findViewById(R.id.dayDuration),
        R.id.hoursForDay, R.id.hoursSymbolForDay, R.id.minutesForDay, R.id.minutesSymbolForDay);
    dayWidget.display(dayTime, false);

    Duration2 weekTime = new Duration2(117240000L);
    DurationWidget weekWidget = new DurationWidget((ViewGroup)view.findViewById(R.id.weekDuration),
        R.id.hoursForWeek, R.id.hoursSymbolForWeek, R.id.minutesForWeek, R.id.minutesSymbolForWeek);
    weekWidget.display(weekTime, false);

    Duration2 balanceTime = new Duration2(-3960000L);
    DurationWidget balanceWidget = new DurationWidget((ViewGroup)view.findViewById(R.id.balanceDuration),
        R.id.hoursForBalance, R.id.hoursSymbolForBalance, R.id.minutesForBalance, R.id.minutesSymbolForBalance);
    balanceWidget.display(balanceTime, false);

    view.setBackgroundResource(style.roundedBackground);
    FontLoader.applyStyle(view, style.textPrimaryColor);

    // Clicking a preview hands its style to the shared click listener.
    view.setOnClickListener(new ItemClickListener(this, style, (byte)3));

    return view;
  }

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Shows the base layout's selector row, which holds the three toggles.
    View selectorContainer = findViewById(R.id.selectors);
    selectorContainer.setVisibility(View.VISIBLE);

    showDay = (CompoundButton) findViewById(R.id.showDay);
    showWeek = (CompoundButton) findViewById(R.id.showWeek);
    showBalance = (CompoundButton) findViewById(R.id.showBalance);

    // All three toggles start checked, and they are set before the listeners are attached, so
    // these calls do not trigger onCheckedChanged.
    showDay.setChecked(true);
    showWeek.setChecked(true);
    showBalance.setChecked(true);

    showDay.setOnCheckedChangeListener(this);
    showWeek.setOnCheckedChangeListener(this);
    showBalance.setOnCheckedChangeListener(this);
    // Previews built before the toggles existed were bare, so they are rebuilt now.
    adapter.notifyDataSetChanged();
  }

  /**
   * Example: day and week are checked, balance is off, and week is being unchecked. The count is
   * then 1, so day becomes disabled while week and balance stay enabled. Checking any toggle again
   * brings the count back to two, and all three are re-enabled.
   */
  @Override public final void onCheckedChanged(CompoundButton button, boolean b) {
    int checkedCount = 0;
    if(isSameOrChecked(button, showBalance, b)) {
      checkedCount++;
    }
    if(isSameOrChecked(button, showDay, b)) {
      checkedCount++;
    }
    if(isSameOrChecked(button, showWeek, b)) {
      checkedCount++;
    }

    if(checkedCount < 2) {
      showBalance.setEnabled(!isSameOrChecked(button, showBalance, b));
      showDay.setEnabled(!isSameOrChecked(button, showDay, b));
      showWeek.setEnabled(!isSameOrChecked(button, showWeek, b));
    } else {
      showBalance.setEnabled(true);
      showDay.setEnabled(true);
      showWeek.setEnabled(true);
    }
    // Rebuilds the previews so they show the new set of areas.
    adapter.notifyDataSetChanged();
  }

}
