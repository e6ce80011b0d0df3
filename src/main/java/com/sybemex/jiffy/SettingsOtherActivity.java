/*
 * Builds the "other settings" screen as a fixed list of rows: a header, first day of the week, how
 * durations are shown, project sort order, dashboard summary and dark mode. createPresenter reads
 * each current value once, turns it into a row label, and stores a BadgeIcon built from the rows
 * and the lazily created event bus on the view model. onViewCreated then gives the RecyclerView a
 * layout manager, passes the app bar to a scroll listener and wires the toolbar's navigation
 * button.
 */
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

import app.maps.MapSupport;
import app.model.HeaderFactory;
import app.model.IconHeaderItem;
import app.model.SelectableItem;
import app.model3.Preference;
import app.sort.SwitchTask;
import app.ui2.BaseBindingFragment;
import app.ui2.ClassBoundRefA;
import app.ui2.ClassBoundRefB;
import app.ui2.ClassBoundRefC;
import app.ui2.NullClassRef;
import app.ui2.SecondaryActivityEntry;
import app.util2.AppBarScrollListener;
import kotlin.Lazy;
import kotlin.LazyKt;
import ui.item.BaseItem;
import unnamed.AppPreferences;
import unnamed.NavigationClickListener;
import eventbus.EventBus;
import unnamed.ColumnListUtil;
import unnamed.SavedBundleHolder;
import unnamed.ServiceLocator;
import unnamed.SettingsOtherBinding;
import unnamed.SettingsOtherViewModel;
import unnamed.StringUtils;
import components.BadgeIcon;
import actions.ItemTypeRegistry;
import api.client.SettingsHelper;

public final class SettingsOtherActivity extends BaseBindingFragment<SettingsOtherBinding, SavedBundleHolder, SettingsOtherViewModel> {
    public static final int $stable = 8;
    public final Lazy weekStartItem;
    /**
     * Event bus that receives the list's actions; created on first getValue in createPresenter,
     * after construction, because its factory takes this fragment.
     */
    public final Lazy itemListener;

    public SettingsOtherActivity() {
        this.weekStartItem = LazyKt.lazy(new HeaderFactory(1));
        this.itemListener = LazyKt.lazy(() -> new SwitchTask(13, this).provideCertificates());
    }

    @Override
    public final MapSupport createFragmentArgs(Bundle savedState) {
        return new SavedBundleHolder((byte) 2);
    }

    @Override
    public final BaseItem createPresenter() {
        SettingsOtherViewModel model = new SettingsOtherViewModel();
        IconHeaderItem headerItem = (IconHeaderItem) this.weekStartItem.getValue();
        String weekStartTitle = getString(R.string.week_start_label);
        SelectableItem weekStartRow = new SelectableItem("weekstart", weekStartTitle, getWeekStartLabel(), new SecondaryActivityEntry(null, 3, 0));
        String durationTitle = getString(R.string.duration_presentation_label);
        DurationPresentation durationPresentation = SettingsHelper.getDurationPresentation();
        SelectableItem durationRow = new SelectableItem("durationpresentation", durationTitle, getString(durationPresentation.getStringRes()), new ClassBoundRefA(null, 3, 0));
        String sortTitle = getString(R.string.sorting_title);
        SelectableItem sortRow = new SelectableItem("sortorder", sortTitle, getString(AppPreferences.projectSortOrder().getStringRes()), new ClassBoundRefB(null, 3, 0));
        String summaryTitle = getString(R.string.dashboard_summary_title);
        SelectableItem summaryRow = new SelectableItem("dashboard_summary", summaryTitle, getString(ServiceLocator.getPreferences().getSummaryOnOwners().getStringRes()), new ClassBoundRefC(null, 3, 0));
        String darkModeTitle = getString(R.string.preference_title_dark_mode);
        // Rows appear in the order of this array, header first and dark mode last.
        List items = ColumnListUtil.asList(new BaseItem[]{headerItem, weekStartRow, durationRow, sortRow, summaryRow, new SelectableItem("dark_mode", darkModeTitle, getDarkModeLabel(), new NullClassRef())});
        model.summaryState = new BadgeIcon(ItemTypeRegistry.instance, items, (EventBus) this.itemListener.getValue(), true);
        model.notifyPropertyChanged(4);
        return model;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.settings_other;
    }

    @Override
    public final LayoutInflater wrapInflater(LayoutInflater inflater) {
        // Cloning the inflater with a ContextThemeWrapper applies the toolbar theme to every view
        // inflated through it, without changing the host activity's theme.
        LayoutInflater i = inflater.cloneInContext(new ContextThemeWrapper(requireContext(), R.style.Theme_Jiffy_Toolbar));
        return i;
    }

    @Override
    public final void onStart() {
        // executePendingBindings makes pending data binding updates run at once, so the views show
        // the model's values as soon as the fragment starts rather than on the next frame.
        super.onStart();
        ((SettingsOtherBinding) binding).executePendingBindings();
    }

    /**
     * getWeekdays returns eight entries, with index 0 unused and 1..7 matching
     * Calendar.SUNDAY..SATURDAY, so slot 0 is reused for the system default text and the setting
     * indexes the array directly.
     */
    public final String getWeekStartLabel() {
        String[] items = new DateFormatSymbols(Locale.getDefault()).getWeekdays();
        items[0] = getString(R.string.locale_system_default_label);
        Preference preference = ServiceLocator.getPreferences().getPreference(PreferenceName.FirstDayOfWeek);
        Integer cached = preference.cachedInteger;
        int customSetting;
        // The stored value must parse to 0..7; other text makes parseInt throw, and numbers
        // outside that range fail at the array lookup.
        if (cached != null) {
            customSetting = cached;
        } else {
            // Parse the stored value once and cache it on the preference
            String rawValue = preference.value;
            if (rawValue != null) {
                customSetting = Integer.parseInt(rawValue);
            } else {
                customSetting = 0;
            }
            preference.cachedInteger = customSetting;
        }
        String str;
        // 0 means follow the system: the real first day comes from a new calendar and the label
        // gets a suffix with the system default text. Example: a locale that starts weeks on
        // Monday (2) gives the Monday name plus that suffix, while a stored 3 gives the Tuesday
        // name alone.
        if (customSetting == 0) {
            str = StringUtils.concat(" (", items[0], ")");
            customSetting = Clock.newCalendar().getFirstDayOfWeek();
        } else {
            str = "";
        }
        return items[customSetting] + str;
    }

    /**
     * Maps the dark mode value to fixed English text; any value other than 1, 2, 3 or -1 shows
     * "Unknown".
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
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView layoutTarget = ((SettingsOtherBinding) this.binding).recyclerView;
        requireActivity();
        // Only the layout manager is set here; the list's adapter is held on the view model built
        // in createPresenter.
        layoutTarget.setLayoutManager(new LinearLayoutManager(requireContext()));
        SettingsOtherBinding currentBinding = (SettingsOtherBinding) this.binding;
        RecyclerView recyclerView = currentBinding.recyclerView;
        AppBarLayout appBar = currentBinding.appBar;
        // getDimension returns the toolbar elevation already converted to pixels.
        recyclerView.addOnScrollListener(new AppBarScrollListener(appBar, getResources().getDimension(R.dimen.elevation_toolbar)));
        ((SettingsOtherBinding) this.binding).toolbar.setNavigationOnClickListener(new NavigationClickListener(this, (byte) 16));
    }
}
