/*
 * Callback whose n method picks one of four actions by classId and applies the value it receives
 * to the object stored in dialog. Case 1 stores an int preference and cancels an alert dialog.
 * Cases 2 and 3 show a SumCache running balance, in a DurationWidget or in an hourly-balance
 * fragment that also rebuilds its adjustment rows. The default shows total work time minus
 * expected work time on an agenda day view. Both fields are set once in the constructor, so an
 * instance always takes the same branch.
 */
package app.ui2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import api.client.SettingsHelper;

import app.duration.Duration2;
import app.model2.FixedElapsedTime;
import app.model3.SumCache;
import app.timegrid.AgendaDayView;
import app.ui.AdjustmentsAdapter;
import app.util2.DurationWidget;

import com.sybemex.jiffy.preferences.AdapterRowClickListener;
import com.sybemex.jiffy.preferences.HourlyBalancePreferenceList;

public final class ActionDispatcher implements ud.c_2 {
    public final int classId;
    public final /* synthetic */ Object dialog;

    public /* synthetic */ ActionDispatcher(int classId, Object obj) {
        this.classId = classId;
        this.dialog = obj;
    }

    @Override
    public final Object n(Object obj) {
        // The value passed to n must have the type its branch casts to: Integer for case 1 and
        // SumCache for every other case.
        switch (this.classId) {
            case 1:
                Dialog alertDialog = (AlertDialog) this.dialog;
                Integer num = (Integer) obj;
                SettingsHelper.prefsEditor.putInt("runtime_migration_version", num).apply();
                alertDialog.cancel();
                return null;
            case 2:
                DurationWidget durationWidget = (DurationWidget) this.dialog;
                SumCache balanceCache = (SumCache) obj;
                durationWidget.showDuration(new Duration2(balanceCache.runningBalance), false);
                return null;
            case 3:
                HourlyBalancePreferenceList.HourlyBalanceFragment hourlyBalanceFragment = (HourlyBalancePreferenceList.HourlyBalanceFragment) this.dialog;
                final SumCache sumCache = (SumCache) obj;
                FragmentActivity activity = hourlyBalanceFragment.getActivity();
                // Skipped when getActivity() returns null; nothing is shown or built then.
                if (activity != null) {
                    hourlyBalanceFragment.workTimeHourView.display(new Duration2(sumCache.runningBalance), false);
                    final AdjustmentsAdapter adjustmentsAdapter = new AdjustmentsAdapter(activity);
                    // Clearing first means a later call with a new SumCache replaces the rows
                    // instead of appending to them.
                    hourlyBalanceFragment.adjustmentList.removeAllViews();
                    int position = 0;
                    while (position < adjustmentsAdapter.getCount()) {
                        View view = adjustmentsAdapter.getView(position, null, hourlyBalanceFragment.adjustmentList);
                        // Each listener captures its own loop position, so a click leads back to
                        // that adapter entry.
                        view.setOnClickListener(new AdapterRowClickListener(hourlyBalanceFragment, activity, adjustmentsAdapter, position));
                        hourlyBalanceFragment.adjustmentList.addView(view);
                        position++;
                    }
                }
                return null;
            default:
                AgendaDayView agendaDayView = (AgendaDayView) this.dialog;
                SumCache dayCache = (SumCache) obj;
                // Example: totalWorkTime 500 and expectedWorkTime 480 give a FixedElapsedTime of
                // 20, and a shortfall gives a negative value.
                agendaDayView.breakView.setDuration(new FixedElapsedTime(dayCache.totalWorkTime - dayCache.expectedWorkTime));
                return null;
        }
    }
}
