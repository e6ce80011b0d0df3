package com.sybemex.jiffy;

import app.time.Clock;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.sybemex.jiffy.data.entity.PreferenceName;

import java.text.DateFormatSymbols;
import java.util.List;
import java.util.Locale;

import unnamed.AppPreferences;
import unnamed.BaseActivity;
import unnamed.BaseViewModel;
import eventbus.EventBus;
import unnamed.ColorValueProvider;
import unnamed.ColumnListUtil;
import unnamed.DarkModeSpec;
import unnamed.DefaultSpec;
import unnamed.DurationSpec;
import unnamed.HeaderItem;
import unnamed.HeaderItemProvider;
import unnamed.Item;
import unnamed.LabeledTextItem;
import unnamed.NavigationClickListener;
import unnamed.PreferenceValue;
import unnamed.RecyclerElevationListener;
import unnamed.SavedBundleHolder;
import unnamed.ServiceLocator;
import unnamed.SettingsOtherBinding;
import unnamed.SettingsOtherViewModel;
import unnamed.SortSpec;
import unnamed.StateHolder;
import unnamed.StringUtils;
import components.BadgeIcon;
import actions.ItemTypeRegistry;
import unnamed.WeekStartSpec;
import unnamed.em2;

/**
 * Settings screen listing week start, duration presentation, sort order, dashboard summary and
 * dark mode. Each row's value text is read from preferences once, when the view model is created.
 */
public final class SettingsOtherActivity extends BaseActivity<SettingsOtherBinding, SavedBundleHolder, SettingsOtherViewModel> {
    public final em2 weekStartItem;
    public final em2 itemListener;

    public SettingsOtherActivity() {
        this.weekStartItem = new em2(new HeaderItemProvider((byte) 19));
        this.itemListener = new em2(new ColorValueProvider(this, (byte) 15));
    }

    @Override
    public final StateHolder createSavedState(Bundle savedState) {
        return new SavedBundleHolder((byte) 2);
    }

    @Override
    public final BaseViewModel createViewModel() {
        SettingsOtherViewModel model = new SettingsOtherViewModel();
        HeaderItem headerItem = (HeaderItem) this.weekStartItem.getValue();
        String string = u(R.string.week_start_label);
        LabeledTextItem labeledTextItem = new LabeledTextItem("weekstart", string, getFirstDayOfWeekLabel(), new WeekStartSpec(3, 0, null));
        String string2 = u(R.string.duration_presentation_label);
        DurationPresentation durationPresentation = AppPreferences.getDurationPresentation();
        LabeledTextItem labeledTextItem2 = new LabeledTextItem("durationpresentation", string2, u(durationPresentation.getStringRes()), new DurationSpec(3, 0, null));
        String string3 = u(R.string.sorting_title);
        LabeledTextItem labeledTextItem3 = new LabeledTextItem("sortorder", string3, u(AppPreferences.getSortOrder().getStringRes()), new SortSpec(3, 0, null));
        String string4 = u(R.string.dashboard_summary_title);
        LabeledTextItem labeledTextItem4 = new LabeledTextItem("dashboard_summary", string4, u(ServiceLocator.getPreferences().getSummaryOnOwners().getStringRes()), new DefaultSpec());
        String string5 = u(R.string.preference_title_dark_mode);
        List items = ColumnListUtil.asList(new Item[]{headerItem, labeledTextItem, labeledTextItem2, labeledTextItem3, labeledTextItem4, new LabeledTextItem("dark_mode", string5, getDarkModeLabel(), new DarkModeSpec(3, 0, null))});
        // summaryState is assigned directly, so the change is announced afterwards. Observers read
        // the new list only after this notify.
        model.summaryState = new BadgeIcon(ItemTypeRegistry.instance, items, (EventBus) this.itemListener.getValue(), true);
        model.notifyPropertyChanged(4);
        return model;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.settings_other;
    }

    @Override
    public final LayoutInflater wrapInflater(LayoutInflater inflater) {
        LayoutInflater i = inflater.cloneInContext(new ContextThemeWrapper(o(), R.style.Theme_Jiffy_Toolbar));
        return i;
    }

    @Override
    public final void onStart() {
        super.onStart();
        ((SettingsOtherBinding) binding).o();
    }

    /**
     * A stored value of 0 means "follow the locale". For any other value the stored number indexes
     * the weekday names directly. The stored value must lie in 0..7.
     */
    public final String getFirstDayOfWeekLabel() {
        // getWeekdays returns 8 entries: index 0 is unused and 1..7 match
        // Calendar.SUNDAY..SATURDAY. Index 0 is overwritten here and only feeds the suffix.
        String[] items = new DateFormatSymbols(Locale.getDefault()).getWeekdays();
        items[0] = u(R.string.locale_system_default_label);
        PreferenceValue preference = ServiceLocator.getPreferences().getPreference(PreferenceName.FirstDayOfWeek);
        Integer cached = preference.cachedInt;
        int customSetting;
        if (cached != null) {
            customSetting = cached;
        } else {
            // Parse the stored value once and cache it on the preference
            String rawValue = preference.rawValue;
            if (rawValue != null) {
                // A non-numeric stored value throws here. Nothing is cached then, so the parse is
                // retried on the next call.
                customSetting = Integer.parseInt(rawValue);
            } else {
                // A missing value is treated like 0, the locale default.
                customSetting = 0;
            }
            preference.cachedInt = customSetting;
        }
        String str;
        // Example: stored 0 with a Monday-first calendar gives getFirstDayOfWeek() = 2. The result
        // is then items[2] followed by " (" + default label + ")".
        if (customSetting == 0) {
            str = StringUtils.concat(" (", items[0], ")");
            customSetting = Clock.newCalendar().getFirstDayOfWeek();
        } else {
            str = "";
        }
        return items[customSetting] + str;
    }

    /**
     * Labels are fixed English strings rather than resources. Any stored value other than 1, 2, 3
     * or -1 shows "Unknown".
     */
    public static String getDarkModeLabel() {
        switch (ServiceLocator.getPreferences().darkMode.getValue()) {
            case 1:
                return "Light";
            case 2:
                return "Dark";
            case 3:
                return "Set by Battery Saver";
            case -1:
                return "Use system default";
            default:
                return "Unknown";
        }
    }

    @Override
    public final void Y(View view, Bundle savedInstanceState) {
        RecyclerView layoutTarget = ((SettingsOtherBinding) this.binding).recyclerView;
        e0();
        layoutTarget.setLayoutManager(new LinearLayoutManager());
        SettingsOtherBinding currentBinding = (SettingsOtherBinding) this.binding;
        RecyclerView recyclerView = currentBinding.recyclerView;
        AppBarLayout appBar = currentBinding.appBar;
        recyclerView.j(new RecyclerElevationListener(appBar, t().getDimension(R.dimen.elevation_toolbar)));
        ((SettingsOtherBinding) this.binding).toolbar.setNavigationOnClickListener(new NavigationClickListener(this, (byte) 16));
    }
}
