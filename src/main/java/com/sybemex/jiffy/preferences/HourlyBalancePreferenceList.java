/*
 * Settings screen for the hourly balance. The activity hosts HourlyBalanceFragment, which shows a
 * switch for the stored "useCompensationHours" setting and hides or shows the disabledArea view to
 * match. On each resume the fragment loads today's running balance off the main thread and lists
 * the balance adjustments. onItemClick opens a BalanceAdjustmentFragment on the back stack,
 * handing over a chosen adjustment through ServiceLocator's shared map.
 */
package com.sybemex.jiffy.preferences;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import androidx.appcompat.widget.Toolbar;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.reminders.SmartReminder;

import java.util.Calendar;
import java.util.Map;

import androidx.appcompat.app.ActionBar;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import app.duration.Duration2;
import app.model3.SumCache;
import unnamed.HistoryListAdapter;
import androidx.fragment.app.Fragment;
import app.model3.BalanceAdjustment;
import app.model2.DayId;
import app.ui.BalanceRecalcClickListener;
import unnamed.DateRangeFormatter2;
import unnamed.Defaults;
import unnamed.DurationWidget;
import androidx.appcompat.app.AppCompatActivity;
import app.model2.DataQueries;
import app.model2.Surroundings;
import app.ui2.PreferenceRepository;
import app.projectpage.BalanceAdjustmentFragment;
import app.ui2.BaseActivity;
import unnamed.ServiceLocator;
import app.billing.SummaryCacheRepository;

public class HourlyBalancePreferenceList extends BaseActivity implements AdapterView.OnItemClickListener {
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hourly_balance_preference_list);

		// Only on a fresh start; after recreation the FragmentManager restores the fragment
		// itself, and adding it again would stack a second copy.
		if (savedInstanceState == null) {
			FragmentManager fm = this.getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();

			ft.add(R.id.container, new HourlyBalanceFragment(), null);
			ft.commit();
		}
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View row, int position, long arg3) {
		Adapter adapter = adapterView.getAdapter();
		Bundle arguments;
		// Position 0 opens the editor with no arguments; any other position passes the adapter
		// item at that position.
		if (position == 0) {
			arguments = null;
		} else {
			arguments = new Bundle();
			BalanceAdjustment adjustment = (BalanceAdjustment) adapter.getItem(position);
			ServiceLocator serviceLocator = ServiceLocator.INSTANCE;
			adjustment.getClass();
			Map adjustments = ServiceLocator.adjustments;
			// The adjustment itself is not put in the Bundle: the same object is stored under both
			// keys, and only the key "balanceAdjustment" travels as "compPointId".
			adjustments.put("originalBalanceAdjustment", adjustment);
			adjustments.put("balanceAdjustment", adjustment);
			arguments.putString("compPointId", "balanceAdjustment");
		}

		FragmentManager fm = this.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();

		Fragment dialog = new BalanceAdjustmentFragment();
		dialog.setArguments(arguments);
		String fmedit = "fmedit";
		// Put on the back stack, so back removes the editor and shows this list again.
		ft.addToBackStack(fmedit);
		ft.replace(R.id.container, dialog, (String) null);
		ft.commit();
	}

	public static class HourlyBalanceFragment extends Fragment {
		public static final int DEFAULT_VALUE = 0;
		public ViewGroup adjustmentList;
		public View disabledArea;
		public CompoundButton hourlyBalanceSwitch;
		public View recalculateButton;
		public DurationWidget workTimeHourView;

		@Override
		public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View view = inflater.inflate(R.layout.hourly_balance_list_fragment, container, false);
			View includeView = view.findViewById(R.id.workTimeHourInclude);

			workTimeHourView = new DurationWidget((ViewGroup) includeView);

			Calendar calendar = app.time.Clock.newCalendar();
			calendar.set(Calendar.YEAR, 2018);
			calendar.set(Calendar.MONTH, 9);
			calendar.set(Calendar.DAY_OF_MONTH, 22);
			boolean dayFirst = DateRangeFormatter2.isDayFirst;
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);

			adjustmentList = view.findViewById(R.id.adjustmentList);
			disabledArea = view.findViewById(R.id.disabledArea);
			hourlyBalanceSwitch = view.findViewById(R.id.hourlyBalanceSwitch);
			recalculateButton = view.findViewById(R.id.recalculate);

			// The setting is created with the text "false" if absent and is read through isActive.
			Surroundings useCompensationSetting = DataQueries.getOrCreateSurroundings("useCompensationHours", "false");
			boolean useCompensation = useCompensationSetting.isActive();
			hourlyBalanceSwitch.setChecked(useCompensation);
			// The listener is attached after the initial setChecked, so applying the stored state
			// does not write it back or reschedule reminders.
			hourlyBalanceSwitch.setOnCheckedChangeListener((button, isChecked) -> {
				Surroundings setting = DataQueries.getOrCreateSurroundings("useCompensationHours", "false");
				// Stored as the text "true" or "false".
				setting.active = String.valueOf(isChecked);
				setting.syncState = 2;
				((PreferenceRepository) DataQueries.database).savePreferences(DataQueries.cache);
				button.setText(getString(isChecked ? R.string.main_switch_on : R.string.main_switch_off));
				refreshDisabledArea();
			});

			// The label is set here by hand because the listener, which normally sets it, was not
			// yet attached when the stored state was applied.
			boolean checked = hourlyBalanceSwitch.isChecked();
			CompoundButton switchButton = hourlyBalanceSwitch;
			if (checked) {
				switchButton.setText(getString(R.string.main_switch_on));
			} else {
				switchButton.setText(getString(R.string.main_switch_off));
			}

			recalculateButton.setOnClickListener(new BalanceRecalcClickListener());
			// Also run once at creation, so the area matches the stored state before any toggle.
			refreshDisabledArea();

			AppCompatActivity activity = (AppCompatActivity) getActivity();
			Toolbar toolbar = view.findViewById(R.id.toolbar);
			// The toolbar becomes the support action bar first, so getSupportActionBar below
			// returns it.
			activity.setSupportActionBar(toolbar);

			AppCompatActivity activity2 = (AppCompatActivity) this.getActivity();
			ActionBar actionBar = activity2.getSupportActionBar();

			actionBar.setDisplayHomeAsUpEnabled(true);
			// Up acts as back: the work-hours settings, which opened this list, show again.
			toolbar.setNavigationOnClickListener(v -> activity.onBackPressed());
			return view;
		}

		public final void refreshDisabledArea() {
			boolean visible = false;

			// Guarded so that a layout without disabledArea still reaches the reminder reschedule
			// below.
			if (disabledArea != null) {
				Surroundings useCompensationSetting = DataQueries.getOrCreateSurroundings("useCompensationHours", "false");
				visible = useCompensationSetting.isActive();
				if (visible) {
					View area = disabledArea;
					// 8 is View.GONE, so the area is hidden while the setting is on; the 0 below
					// is View.VISIBLE.
					int visibility = 8;
					area.setVisibility(visibility);
				} else {
					View area = disabledArea;
					int visibility = 0;
					area.setVisibility(visibility);
				}
			}

			Context context = getContext();
			// Runs on every refresh, at creation and on each toggle, whether or not disabledArea
			// exists.
			SmartReminder.reschedule(context);
		}

		@Override
		public final void onResume() {
			super.onResume();
			// Today's day is built on the main thread, before the background read.
			DayId date = new DayId(app.time.Clock.newCalendar());
			ServiceLocator serviceLocator = ServiceLocator.INSTANCE;
			SummaryCacheRepository sumCacheRepo = ServiceLocator.getSumCacheRepo();
			Handler mainHandler = new Handler(Looper.getMainLooper());
			// The summary is read in the background and shown on the main thread.
			AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
				SumCache summary = sumCacheRepo.getSummary(date, 1);
				// The update is posted back to the main looper because views may only be touched
				// on that thread.
				mainHandler.post(() -> showBalance(summary));
			});
		}

		public final void showBalance(SumCache summary) {
			FragmentActivity activity = getActivity();
			// Null once the fragment is detached, which can happen while the background read runs;
			// nothing is shown then.
			if (activity != null) {
				workTimeHourView.display(new Duration2(summary.runningBalance), false);
				HistoryListAdapter adapter = new HistoryListAdapter(activity, (byte) 1);
				// Rows are cleared first, so each resume replaces the list instead of appending a
				// second copy.
				adjustmentList.removeAllViews();
				for (int i = 0; i < adapter.getCount(); i++) {
					View row = adapter.getView(i, null, adjustmentList);
					// Each row's proxy is given its index, so a click can be matched to the
					// adapter item at that position.
					row.setOnClickListener(new ItemClickProxy(this, activity, adapter, i));
					adjustmentList.addView(row);
				}
			}
		}
	}
}
