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

import unnamed.AppPreferences;
import unnamed.BaseActivity;
import unnamed.BaseSpec;
import unnamed.BaseViewModel;
import unnamed.CalendarUtils;
import eventbus.EventBus;
import unnamed.ColorValueProvider;
import unnamed.ColumnListUtil;
import unnamed.DateRangeFormatter2;
import unnamed.DurationFormatter;
import unnamed.FieldDescriptor2;
import unnamed.HeaderItem;
import unnamed.Item;
import unnamed.JiffyDao;
import unnamed.LabeledTextItem;
import unnamed.LunchDurationSpec;
import unnamed.NavigationClickListener;
import unnamed.RecyclerElevationListener;
import unnamed.SavedBundleHolder;
import unnamed.ServiceLocator;
import unnamed.SettingsWorkHoursBinding;
import unnamed.SettingsWorkHoursViewModel;
import unnamed.StartTimeSpec;
import unnamed.StateHolder;
import components.BadgeIcon;
import actions.ItemTypeRegistry;
import unnamed.TimeOfDay;
import unnamed.ValueObserver;
import unnamed.WorkInfoRecord;
import unnamed.em2;
import unnamed.j80;

/**
 * Work hours screen with a header and rows for workdays, start time, lunch time, lunch duration
 * and hourly balance. All values are read once in Y.
 */
public final class SettingsWorkHoursActivity extends BaseActivity<SettingsWorkHoursBinding, SavedBundleHolder, SettingsWorkHoursViewModel> {
    public final em2 itemListener;
    public HeaderItem headerItem;

    public SettingsWorkHoursActivity() {
        this.itemListener = new em2(new ColorValueProvider(this, (byte) 17));
    }

    @Override
    public final StateHolder createSavedState(Bundle savedState) {
        return new SavedBundleHolder(savedState, (byte) 3);
    }

    @Override
    public final BaseViewModel createViewModel() {
        return new SettingsWorkHoursViewModel();
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.settings_workhours;
    }

    @Override
    public final LayoutInflater wrapInflater(LayoutInflater inflater) {
        LayoutInflater i = inflater.cloneInContext(new ContextThemeWrapper(o(), R.style.Theme_Jiffy_Toolbar));
        return i;
    }

    @Override
    public final void onStart() {
        super.onStart();
        ((SettingsWorkHoursBinding) binding).o();
    }

    public final String getStartTimeText() {
        Calendar calendar;
        TimeOfDay startTime = ServiceLocator.getPreferences().getStartOfDayTime();
        Calendar calendar2 = Calendar.getInstance();
        calendar = calendar2;
        // 11, 12, 13 and 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND. Only the time part
        // matters, and getTimeFormat applies the device's 12/24-hour setting.
        calendar2.set(11, startTime.hour);
        calendar.set(12, startTime.minute);
        calendar.set(13, 0);
        calendar.set(14, 0);
        String format = android.text.format.DateFormat.getTimeFormat(d0()).format(calendar.getTime());
        return format;
    }

    public final String getLunchTimeText() {
        Calendar calendar;
        TimeOfDay lunchTime = ServiceLocator.getPreferences().getMidWorkDayPauseTime();
        Calendar nowCalendar = Clock.newCalendar();
        calendar = nowCalendar;
        // Lunch time starts from nowCalendar(), whereas start time starts from
        // Calendar.getInstance().
        CalendarUtils.setTimeOfDay(nowCalendar, lunchTime.hour, lunchTime.minute);
        String format = android.text.format.DateFormat.getTimeFormat(d0()).format(calendar.getTime());
        return format;
    }

    @Override
    public final void Y(View view, Bundle savedInstanceState) {
        G(savedInstanceState);
        e0();
        LinearLayoutManager layout = new LinearLayoutManager();
        ((SettingsWorkHoursBinding) this.binding).recyclerView.setLayoutManager(layout);
        ((SettingsWorkHoursBinding) this.binding).recyclerView.setItemAnimator(new j80());
        SettingsWorkHoursBinding currentBinding = (SettingsWorkHoursBinding) this.binding;
        RecyclerView recyclerView = currentBinding.recyclerView;
        AppBarLayout appBar = currentBinding.appBar;
        recyclerView.j(new RecyclerElevationListener(appBar, t().getDimension(R.dimen.elevation_toolbar)));
        ((SettingsWorkHoursBinding) this.binding).toolbar.setNavigationOnClickListener(new NavigationClickListener(this, (byte) 18));
        String string = e0().getString(R.string.per_week_label);
        String string2 = e0().getString(R.string.edit);
        HeaderItem header = this.headerItem = new HeaderItem("header", R.drawable.illustration_extension, "", string, string2, new BaseSpec(2, 0, WorkTimePreferenceList.class));
        String string3 = u(R.string.workdays_label);
        ArrayList recordsRef = ServiceLocator.getWorkWeekState().records;
        ArrayList result = new ArrayList<>();
        // "EEE" gives abbreviated weekday names in the default locale.
        DateFormat dateFormat = new SimpleDateFormat("EEE");
        Calendar calendar = Clock.newCalendar();
        boolean isDayFirst = DateRangeFormatter2.isDayFirst;
        // Calendar day numbers (1..7) in display order, starting at the configured first day
        int[] weekOrder = new int[7];
        int firstDayOfWeek = AppPreferences.getFirstDayOfWeek();
        for (int i = 0; i < 7; i++) {
            // Example: firstDayOfWeek 2 gives 2,3,4,5,6,7,1, and 1 gives 1..7. The value must be
            // 1..7; 0 would yield day 0, because Java's % keeps the sign of -1.
            weekOrder[i] = (firstDayOfWeek - 1 + i) % 7 + 1;
        }
        // The outer loop follows display order and the inner loop scans every record. The names
        // therefore come out in week order, not record order. A record listed twice shows twice,
        // and days outside 1..7 never match.
        for (int i = 0; i < 7; i++) {
            int size = recordsRef.size();
            int index = 0;
            while (index < size) {
                Object element = recordsRef.get(index);
                index++;
                int dayOfWeek = ((WorkInfoRecord) element).dayOfWeek;
                if (dayOfWeek == weekOrder[i]) {
                    // 7 is DAY_OF_WEEK. Moving the calendar within its week is harmless because
                    // only the weekday name is formatted.
                    calendar.set(7, dayOfWeek);
                    result.add(dateFormat.format(calendar.getTime()));
                }
            }
        }
        // With no matching records the row text is an empty string.
        String workdays = TextUtils.join(", ", result);
        LabeledTextItem labeledTextItem = new LabeledTextItem("workdays", string3, workdays, new BaseSpec(2, 0, WorkTimePreferenceList.class));
        String string4 = u(R.string.start_time);
        LabeledTextItem labeledTextItem2 = new LabeledTextItem("starttime", string4, getStartTimeText(), new StartTimeSpec(2, 0, null));
        String string5 = u(R.string.setting_lunch_time);
        LabeledTextItem labeledTextItem3 = new LabeledTextItem("lunchtime", string5, getLunchTimeText(), new FieldDescriptor2(2, 0, null));
        String string6 = u(R.string.setting_lunch_duration);
        int lunchDuration = ServiceLocator.getPreferences().getMidWorkDayPauseDuration();
        String lunchDurationText = DurationFormatter.formatDuration(d0(), lunchDuration);
        LabeledTextItem labeledTextItem4 = new LabeledTextItem("lunchduration", string6, lunchDurationText, new LunchDurationSpec(2, 0, null));
        String string7 = u(R.string.hourly_balance_label);
        // getOrCreate stores "false" when the key is absent, so hourly balance defaults to
        // disabled.
        String string8 = u(JiffyDao.getOrCreate("useCompensationHours", "false").asBoolean() ? R.string.enabled : R.string.disabled);
        LabeledTextItem labeledTextItem5 = new LabeledTextItem("balance", string7, string8, new BaseSpec(2, 0, HourlyBalancePreferenceList.class));
        List items = ColumnListUtil.asList(new Item[]{header, labeledTextItem, labeledTextItem2, labeledTextItem3, labeledTextItem4, labeledTextItem5});
        SettingsWorkHoursViewModel model = (SettingsWorkHoursViewModel) getViewModel();
        // With no view model the list is never shown, but the change observer below is still
        // registered.
        if(model != null) {
            model.summaryState = new BadgeIcon(ItemTypeRegistry.instance, items, (EventBus) this.itemListener.getValue(), true);
            model.notifyPropertyChanged(4);
        }
        ServiceLocator.getWorkWeekState().changes.e(x(), new ValueObserver(this, (byte) 3));
    }
}
