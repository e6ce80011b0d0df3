/*
 * Adapts two kinds of data to Android list views, chosen by which constructor ran and stored in
 * mode. With an activity (mode 1), it groups the stored work days by their work hours into
 * AdjustmentSnapshot rows, each with a seven-slot weekday mask, and adds one trailing row for
 * adding a new work time. With a HistoryFragment (mode 0), it serves the history navigation
 * titles, draws dropdown rows that show a day or week range around the fragment's current day, and
 * fades the fragment's range spinner while pages scroll. The fields items and source hold
 * different types in each mode, so every override switches on mode before casting them.
 */
package app.ui2;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.sybemex.jiffy.HistoryFragment;
import com.sybemex.jiffy.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.calendar2.RangeUnit;
import app.calendar2.TimeRange;
import app.daterange.DateRange;
import app.daterange.DateRangeType;
import app.di.AppContainer;
import app.duration.Duration2;
import app.model2.WorkDay;
import app.ui.AdjustmentSnapshot;
import app.util2.DateRangeOutput;
import app.util2.DateRanges;
import app.util2.DurationWidget;
import api.client.SettingsHelper;
import app.time.Clock;
import unnamed.ItemSource;

public final class HistoryAdapter extends BaseAdapter {
    /**
     * 0 when built for the history fragment, 1 when built for the work time list; every override
     * branches on it.
     */
    public final int mode;
    /**
     * In mode 0, the String[] of navigation titles. In mode 1, a map from a work hours value to
     * the list of WorkDay objects that have it.
     */
    public final Object items;
    /**
     * In mode 0, the HistoryFragment. In mode 1, the list of AdjustmentSnapshot rows, one for each
     * distinct work hours value.
     */
    public final Object source;
    public final LayoutInflater inflater;
    /**
     * In mode 1, the work days from the fallback store. applyScrollFade reads it as an ItemSource.
     * The mode 0 constructor leaves it unset.
     */
    public ArrayList list;

    public HistoryAdapter(FragmentActivity activity) {
        super();
        this.mode = 1;
        this.items = new HashMap();
        this.source = new ArrayList();
        this.inflater = LayoutInflater.from(activity);
        AppContainer appContainer = AppContainer.INSTANCE;
        this.list = AppContainer.getFallback().entries;

        // group the work days by their work hours
        for (WorkDay workDay : (ArrayList<WorkDay>) this.list) {
            // Work days with day 0 are left out of every group and so get no row.
            if (workDay.day == 0) {
                continue;
            }
            List dayList = (List) ((Map) this.items).get(workDay.workHours);
            if (dayList == null) {
                dayList = new ArrayList();
                ((Map) this.items).put(workDay.workHours, dayList);
            }
            dayList.add(workDay);
        }

        // HashMap iteration order is unspecified, so the rows follow hash order, not ascending
        // work hours.
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.items).entrySet()) {
            long workHours = (Long) entry.getKey();
            AdjustmentSnapshot snapshot = new AdjustmentSnapshot();
            // flags[i] is true when these work hours apply to the i-th day counted from the
            // configured first day of the week.
            snapshot.flags = new boolean[7];
            snapshot.durationMillis = workHours;
            for (int index = 0; index < snapshot.flags.length; ++index) {
                snapshot.flags[index] = false;
            }

            for (WorkDay workDay : (List<WorkDay>) entry.getValue()) {
                // Adding 7 keeps the value non-negative. With Calendar day numbers and Monday (2)
                // as the first day, Sunday (1) gives (1+7-2)%7 = 6, the last slot, and Monday
                // gives 0. getView applies the inverse mapping.
                int day = workDay.day;
                // index relative to the first day of the week
                snapshot.flags[(day + 7 - SettingsHelper.getFirstDayOfWeek2()) % 7] = true;
            }

            ((List) this.source).add(snapshot);
        }
    }

    public HistoryAdapter(HistoryFragment fragment) {
        super();
        this.mode = 0;
        this.source = fragment;
        // created only for its side effects
        new PageChangeObserver(this);
        this.inflater = LayoutInflater.from(fragment.getActivity());
        // Navigation titles; their count is the row count in mode 0, and the dropdown uses them as
        // row titles.
        this.items = fragment.getResources().getStringArray(R.array.history_navigation);
    }

    /**
     * Fades the range spinner out over the first half of a page swipe and back in over the second
     * half. Offset 0.25 gives alpha 0.5, 0.5 gives 0, and 0.75 gives 0.5 again. It returns early
     * if the fragment has no range indicator view or that view lacks fromDateText.
     */
    public final void applyScrollFade(int position, float positionOffset) {
        HistoryFragment fragment = (HistoryFragment) this.source;
        View rangeIndicator = fragment.rangeIndicatorView;
        if (rangeIndicator == null) {
            return;
        }

        if (rangeIndicator.findViewById(R.id.fromDateText) == null) {
            return;
        }

        ItemSource spinnerAdapter = (ItemSource) this.list;

        // If list holds no ItemSource, count is 0, so the bound checks below return right after
        // the alpha is set.
        int count = spinnerAdapter != null ? spinnerAdapter.getCount() : 0;
        if (!(positionOffset <= 0.5)) {
            float alpha = Math.max(0.0F, positionOffset * 2.0F - 1.0F);
            fragment.rangeSpinner.setAlpha(alpha);
            // On the last page there is no next range, so only the alpha changes.
            int nextPosition = position + 1;
            if (nextPosition >= count) {
                return;
            }
            DateRangeOutput nextRange = ((ItemSource) this.list).getItem(nextPosition);
            int initialIndex = HistoryFragment.INITIAL_INDEX;
            nextRange.getPrettyText();
            // ends in a NullPointerException
            throw null;
        }

        float alpha = Math.max(0.0F, 1.0F - positionOffset * 2.0F);
        fragment.rangeSpinner.setAlpha(alpha);
        // Without a range for this page, only the alpha changes.
        if (position >= count) {
            return;
        }
        DateRangeOutput currentRange = ((ItemSource) this.list).getItem(position);
        int initialIndex = HistoryFragment.INITIAL_INDEX;
        currentRange.getPrettyText();
        // ends in a NullPointerException
        throw null;
    }

    @Override
    public final int getCount() {
        // In mode 1, there is one more row than there are snapshots, for the add row: 3 snapshots
        // give 4 rows.
        switch(this.mode) {
            case 0:
                return ((String[])this.items).length;
            default:
                return ((List)this.source).size() + 1;
        }

    }

    @Override
    public final Object getItem(int i_a) {
        switch(this.mode) {
            case 0:
                return ((String[])this.items)[i_a];
            default:
                return ((List)this.source).get(i_a);
        }

    }

    @Override
    public final View getDropDownView(int position_a, View view_a, ViewGroup viewgroup_a) {
        switch(this.mode) {
            case 0:

                // get references to the views
                View rangeLayout = this.inflater.inflate(R.layout.spinner_item_range, viewgroup_a, false);
                TextView rangeTitle = (TextView) rangeLayout.findViewById(R.id.rangeTitle);
                TextView fromDate = (TextView) rangeLayout.findViewById(R.id.fromDateText);
                View toDateWrapper = rangeLayout.findViewById(R.id.toDateWrapper);
                TextView toDate = (TextView) rangeLayout.findViewById(R.id.toDateText);

                /* get the date range */
                RangeUnit range = position_a == 1 ? RangeUnit.Day : RangeUnit.Week;

                HistoryFragment summary = ((HistoryFragment)this.source);
                // The range is built around the day currently shown in the fragment's history
                // content.
                TimeRange newRangeFor = TimeRange.Companion.rangeFor(range, summary.historyContent.getCurrentDay());

                /* update the views */

                DateRangeType rangeType = DateRangeType.fromApi(newRangeFor.unit);
                GregorianCalendar from = GregorianCalendar.from(newRangeFor.start);

                GregorianCalendar to = GregorianCalendar.from(newRangeFor.stop);

                DateRangeOutput rangeOutput = DateRanges.toDateRangeOutput(new DateRange(rangeType, from, to));
                fromDate.setText(rangeOutput.getPrettyText());
                // A null stop text hides the whole to-date part, so only the from date is shown.
                if (rangeOutput.formatStop() != null) {
                    toDateWrapper.setVisibility(View.VISIBLE);
                    toDate.setText(rangeOutput.formatStop());
                } else {
                    toDateWrapper.setVisibility(View.GONE);
                }

                // The title comes from the navigation array at the same position as the row.
                rangeTitle.setText(((String[])this.items)[position_a]);
                return rangeLayout;
            default:
                return super.getDropDownView(position_a, view_a, viewgroup_a);
        }
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0.
        return 0L;
    }

    @Override
    public final int getItemViewType(int position_a) {
        switch(this.mode) {
            case 0:
                return super.getItemViewType(position_a);
            default:
                // The position equal to the snapshot count is the add row (type 1), and all others
                // are type 0. With 3 snapshots, positions 0 to 2 are type 0 and position 3 is type
                // 1.
                return position_a == ((List)this.source).size() ? 1 : 0;
        }

    }

    @Override
    public final View getView(int position_a, View view_a, ViewGroup viewgroup_a) {
        switch(this.mode) {
            case 0:
                // Mode 0 returns the fragment's range indicator view for every position, ignoring
                // the recycled view.
                return ((HistoryFragment)this.source).rangeIndicatorView;
            default: {
                // Only a missing view is inflated. A recycled view already matches its type,
                // because getViewTypeCount reports two types in mode 1.
                if (view_a == null) {
                    int itemViewType = this.getItemViewType(position_a);
                    if (itemViewType != 0) {
                        if (itemViewType == 1) {
                            // the row for adding a new work time
                            view_a = this.inflater.inflate(R.layout.settings_worktime_add_list_item, viewgroup_a, false);
                        }
                    } else {
                        view_a = this.inflater.inflate(R.layout.settings_worktime_list_item, viewgroup_a, false);
                    }
                }

                // The add row needs no binding, so only snapshot rows are filled in.
                if (this.getItemViewType(position_a) == 0) {
                    AdjustmentSnapshot snapshot = (AdjustmentSnapshot)((List)source).get(position_a);

                    // update duration text
                    DurationWidget durationTextView = new DurationWidget((ViewGroup) view_a.findViewById(R.id.workTimeInclude));
                    long durationMillis = snapshot.durationMillis;
                    durationTextView.showDuration(new Duration2(durationMillis), false);

                    // update day name labels
                    ArrayList dayNames = new ArrayList();

                    // The "EEE" pattern gives the short weekday name in the default locale.
                    DateFormat format = new SimpleDateFormat("EEE");
                    Calendar cal = Clock.newCalendar();

                    for (int dayOfWeek = 0; dayOfWeek < snapshot.flags.length; ++dayOfWeek) {
                        if (snapshot.flags[dayOfWeek]) {
                            // This reverses the mask index. With Monday (2) as the first day, i =
                            // 0 gives (2-1+0)%7+1 = 2 (Monday), and i = 6 gives 1 (Sunday).
                            cal.set(Calendar.DAY_OF_WEEK, (SettingsHelper.getFirstDayOfWeek2() - 1 + dayOfWeek) % 7 + 1);
                            dayNames.add(format.format(cal.getTime()));
                        }
                    }

                    ((TextView)view_a.findViewById(R.id.workTime)).setText(TextUtils.join(", ", dayNames));

                    return view_a;
                }
                return view_a;
            }
        }
    }

    @Override
    public final int getViewTypeCount() {
        // Mode 1 needs two view types: the snapshot row and the add row.
        switch(this.mode) {
            case 1:
                return 2;
            default:
                return super.getViewTypeCount();
        }
    }
}
