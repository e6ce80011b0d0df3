/*
 * Shows the work hours settings as a list: a header, the workdays in week order, day start time,
 * lunch time, lunch duration, hourly balance state and an absences entry. onViewCreated sets up
 * the RecyclerView and app bar, reads each value from preferences and the work week state, formats
 * it, and stores a BadgeIcon adapter over the rows on the view model from createPresenter.
 * getStartTimeText and getLunchTimeText turn stored hour and minute pairs into text in the
 * device's time format. Afterwards, changes to the work week state are observed for as long as the
 * view exists.
 */
package com.sybemex.jiffy;

import app.time.Clock;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.sybemex.jiffy.preferences.HourlyBalancePreferenceList;
import com.sybemex.jiffy.preferences.WorkTimePreferenceList;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import androidx.recyclerview.widget.DefaultItemAnimator;

import app.maps.MapSupport;
import app.model.IconHeaderItem;
import app.model.SelectableItem;
import app.model2.DataQueries;
import app.model2.WorkDay;
import app.sort.SwitchTask;
import app.ui2.BaseBindingFragment;
import app.ui2.NavigationTarget;
import app.ui2.TypedCacheKey;
import app.ui2.ViewTypeKey;
import app.ui2.ViewTypeKeyAlt;
import app.util2.AppBarScrollListener;
import app.util2.TimeOfDay;
import kotlin.Lazy;
import kotlin.LazyKt;
import ui.item.BaseItem;
import unnamed.Analytics;
import unnamed.AppPreferences;
import unnamed.NavigationClickListener;
import unnamed.CalendarUtils;
import eventbus.EventBus;
import unnamed.ColumnListUtil;
import unnamed.DateRangeFormatter2;
import unnamed.SavedBundleHolder;
import unnamed.ServiceLocator;
import unnamed.SettingsWorkhoursBinding;
import unnamed.SettingsWorkHoursViewModel;
import components.BadgeIcon;
import actions.ItemTypeRegistry;
import unnamed.ValueObserver;

/**
 * Work hours screen with a header and rows for workdays, start time, lunch time, lunch duration
 * and hourly balance. All values are read once in onViewCreated.
 */
public final class SettingsWorkHoursActivity extends BaseBindingFragment<SettingsWorkhoursBinding, SavedBundleHolder, SettingsWorkHoursViewModel> {
    /**
     * Event bus for the list's actions, created on first getValue with this fragment as an
     * argument.
     */
    public final Lazy itemListener;
    public IconHeaderItem headerItem;

    public SettingsWorkHoursActivity() {
        this.itemListener = LazyKt.lazy(() -> new SwitchTask(15, this).provideCertificates());
    }

    @Override
    public final MapSupport createFragmentArgs(Bundle savedState) {
        // Unlike the other settings screen, the saved state is passed on to the holder.
        return new SavedBundleHolder(savedState, (byte) 3);
    }

    @Override
    public final BaseItem createPresenter() {
        return new SettingsWorkHoursViewModel();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.settings_workhours;
    }

    @Override
    public final LayoutInflater wrapInflater(LayoutInflater inflater) {
        LayoutInflater i = inflater.cloneInContext(new ContextThemeWrapper(requireContext(), R.style.Theme_Jiffy_Toolbar));
        return i;
    }

    @Override
    public final void onStart() {
        super.onStart();
        ((SettingsWorkhoursBinding) binding).executePendingBindings();
    }

    /**
     * Only hour and minute come from the preference; the date stays today's, and seconds and
     * milliseconds are cleared so they never affect the text. Example: 8:30 prints as "8:30 AM" or
     * "08:30" depending on the device's 12/24 hour setting.
     */
    public final String getStartTimeText() {
        Calendar calendar;
        TimeOfDay startTime = ServiceLocator.getPreferences().getStartOfDayTime();
        Calendar calendar2 = Calendar.getInstance();
        calendar = calendar2;
        calendar2.set(Calendar.HOUR_OF_DAY, startTime.hours);
        calendar.set(Calendar.MINUTE, startTime.minutes);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        String format = android.text.format.DateFormat.getTimeFormat(requireContext()).format(calendar.getTime());
        return format;
    }

    /**
     * Same result as getStartTimeText, but the calendar comes from Clock.newCalendar and
     * CalendarUtils sets the time of day on it.
     */
    public final String getLunchTimeText() {
        Calendar calendar;
        TimeOfDay lunchTime = ServiceLocator.getPreferences().getMidWorkDayPauseTime();
        Calendar nowCalendar = Clock.newCalendar();
        calendar = nowCalendar;
        CalendarUtils.setTimeOfDay(nowCalendar, lunchTime.hours, lunchTime.minutes);
        String format = android.text.format.DateFormat.getTimeFormat(requireContext()).format(calendar.getTime());
        return format;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requireActivity();
        LinearLayoutManager layout = new LinearLayoutManager(requireContext());
        ((SettingsWorkhoursBinding) this.binding).recyclerView.setLayoutManager(layout);
        ((SettingsWorkhoursBinding) this.binding).recyclerView.setItemAnimator(new DefaultItemAnimator());
        SettingsWorkhoursBinding currentBinding = (SettingsWorkhoursBinding) this.binding;
        RecyclerView recyclerView = currentBinding.recyclerView;
        AppBarLayout appBar = currentBinding.appBar;
        recyclerView.addOnScrollListener(new AppBarScrollListener(appBar, getResources().getDimension(R.dimen.elevation_toolbar)));
        ((SettingsWorkhoursBinding) this.binding).toolbar.setNavigationOnClickListener(new NavigationClickListener(this, (byte) 18));
        String perWeekLabel = requireActivity().getString(R.string.per_week_label);
        String editLabel = requireActivity().getString(R.string.edit);
        // The header and the workdays row both carry a target for WorkTimePreferenceList.
        IconHeaderItem header = this.headerItem = new IconHeaderItem("header", R.drawable.illustration_extension, "", perWeekLabel, editLabel, new NavigationTarget(WorkTimePreferenceList.class, 2, 0));
        String string3 = getString(R.string.workdays_label);
        ArrayList recordsRef = ServiceLocator.getWorkWeekState().records;
        ArrayList result = new ArrayList<>();
        // "EEE" gives the short weekday name in the default locale; the calendar is moved within
        // its current week for each matched day before formatting.
        DateFormat dateFormat = new SimpleDateFormat("EEE");
        Calendar calendar = Clock.newCalendar();
        boolean isDayFirst = DateRangeFormatter2.isDayFirst;
        // Calendar day numbers (1..7) in display order, starting at the configured first day
        int[] weekOrder = new int[7];
        int firstDayOfWeek = AppPreferences.firstDayOfWeekValue();
        for (int i = 0; i < 7; i++) {
            // Rotates 1..7 so the configured first day leads. Example: firstDayOfWeek 2 (Monday)
            // gives 2,3,4,5,6,7,1, putting Sunday last, and firstDayOfWeek 1 leaves 1..7
            // unchanged. The formula needs a value in 1..7.
            weekOrder[i] = (firstDayOfWeek - 1 + i) % 7 + 1;
        }
        // Every record is scanned for each display position, so names come out in week order
        // whatever the record order is; a day stored twice appears twice, and no records give an
        // empty string from the join.
        for (int i = 0; i < 7; i++) {
            int size = recordsRef.size();
            int index = 0;
            while (index < size) {
                Object element = recordsRef.get(index);
                index++;
                int dayOfWeek = ((WorkDay) element).day;
                if (dayOfWeek == weekOrder[i]) {
                    calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
                    result.add(dateFormat.format(calendar.getTime()));
                }
            }
        }
        String workdays = TextUtils.join(", ", result);
        SelectableItem labeledTextItem = new SelectableItem("workdays", string3, workdays, new NavigationTarget(WorkTimePreferenceList.class, 2, 0));
        String startTimeTitle = getString(R.string.start_time);
        SelectableItem startTimeRow = new SelectableItem("starttime", startTimeTitle, getStartTimeText(), new TypedCacheKey(null, 2, 0));
        String lunchTimeTitle = getString(R.string.setting_lunch_time);
        SelectableItem lunchTimeRow = new SelectableItem("lunchtime", lunchTimeTitle, getLunchTimeText(), new ViewTypeKeyAlt(null, 2, 0));
        String lunchDurationTitle = getString(R.string.setting_lunch_duration);
        // The stored duration is passed unchanged to Analytics.formatDuration, which produces the
        // row text.
        int lunchDuration = ServiceLocator.getPreferences().getMidWorkDayPauseDuration();
        String lunchDurationText = Analytics.formatDuration(requireContext(), lunchDuration);
        SelectableItem lunchDurationRow = new SelectableItem("lunchduration", lunchDurationTitle, lunchDurationText, new ViewTypeKey(null, 2, 0));
        String balanceTitle = getString(R.string.hourly_balance_label);
        // The setting is looked up with "false" as its default, and isActive chooses between the
        // enabled and disabled text.
        String balanceState = getString(DataQueries.getOrCreateSurroundings("useCompensationHours", "false").isActive() ? R.string.enabled : R.string.disabled);
        SelectableItem balanceRow = new SelectableItem("balance", balanceTitle, balanceState, new NavigationTarget(HourlyBalancePreferenceList.class, 2, 0));
        // Absences count toward the balance; their list opens from here.
        SelectableItem absencesItem = new SelectableItem("absences", getString(R.string.absences_label), "", new app.event.QueryEvent());
        List items = ColumnListUtil.asList(new BaseItem[]{header, labeledTextItem, startTimeRow, lunchTimeRow, lunchDurationRow, balanceRow, absencesItem});
        SettingsWorkHoursViewModel model = (SettingsWorkHoursViewModel) getPresenter();
        // Without a presenter, the rows are built but never shown.
        if(model != null) {
            model.summaryState = new BadgeIcon(ItemTypeRegistry.instance, items, (EventBus) this.itemListener.getValue(), true);
            model.notifyPropertyChanged(4);
        }
        // Observing with the view's lifecycle owner ties the observer to this view rather than to
        // the fragment, so it stops when the view is destroyed.
        ServiceLocator.getWorkWeekState().changes.observe(getViewLifecycleOwner(), new ValueObserver(this, (byte) 3));
    }
}
