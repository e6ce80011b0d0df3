/*
 * Shows the top settings page: a data-bound layout holding a list of five rows for work time,
 * notifications, NFC, other settings and the dashboard. onCreateView inflates the layout with the
 * toolbar theme, builds the rows, wraps them with the lazily created event bus in a BadgeIcon
 * adapter, then wires scroll elevation, toolbar navigation, layout manager and adapter before
 * returning the root view. Four rows carry navigation action ids, while the NFC row carries the
 * NfcPreferences class. Every binding access goes through getBinding, which works only after
 * onCreateView has assigned it.
 */
package com.sybemex.jiffy;

import androidx.databinding.DataBindingUtil;

import app.ui.DataHolder;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.sybemex.jiffy.preferences.NfcPreferences;

import java.util.List;

import app.binding.SettingsPageBinding;
import app.sort.SwitchTask;
import app.ui2.NavigationTarget;
import app.ui2.NumberEvent;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.NavigationClickListener;
import unnamed.ElevationScrollListener;
import eventbus.EventBus;
import unnamed.ColumnListUtil;
import app.model.SelectableItem;
import components.BadgeIcon;
import actions.ItemTypeRegistry;

public final class SettingsPageFragment extends Fragment {
    /**
     * Assigned in onCreateView; read through getBinding, which throws while it is still null.
     */
    public SettingsPageBinding binding;
    public BadgeIcon adapter;
    public final Lazy itemListener;
    /**
     * The row fields stay set after onCreateView, while the dashboard row is held only in the
     * list.
     */
    public SelectableItem workTimeItem;
    public SelectableItem notificationItem;
    public SelectableItem nfcItem;
    public SelectableItem otherItem;

    public SettingsPageFragment() {
        // The list's actions go to the bus that the settings page registers its listeners on.
        this.itemListener = LazyKt.lazy(() -> new SwitchTask(14, this).provideCertificates());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because a fragment returns its root view and the fragment
        // manager attaches it to the container.
        Object inflate = DataBindingUtil.inflate(inflater.cloneInContext(new ContextThemeWrapper(requireContext(), R.style.Theme_Jiffy_Toolbar)), R.layout.settings_page, container, false);
        this.binding = (SettingsPageBinding) inflate;
        SettingsPageBinding pageBinding = getBinding();
        DataHolder model = new DataHolder();
        String workTimeTitle = getString(R.string.work_time_label);
        this.workTimeItem = new SelectableItem("worktime", workTimeTitle, getString(R.string.work_time_title_description), new NumberEvent(R.id.action_settingsPageFragment_to_settingsWorkHoursActivity));
        String notificationsTitle = getString(R.string.preference_notifications);
        this.notificationItem = new SelectableItem("notification", notificationsTitle, getString(R.string.preference_notifications_description), new NumberEvent(R.id.action_settingsPageFragment_to_notificationSettings));
        String nfcTitle = getString(R.string.nfc_preferences_title);
        this.nfcItem = new SelectableItem("nfc", nfcTitle, getString(R.string.nfc_preferences_description), new NavigationTarget(NfcPreferences.class, 2, 0));
        String otherTitle = getString(R.string.preference_title_other);
        this.otherItem = new SelectableItem("other", otherTitle, getString(R.string.preference_title_other_description), new NumberEvent(R.id.action_settingsPageFragment_to_settingsOtherActivity));
        String dashboardTitle = getString(R.string.preference_title_dashboard);
        List items = ColumnListUtil.asList(new SelectableItem[]{this.workTimeItem, this.notificationItem, this.nfcItem, this.otherItem, new SelectableItem("dashboard", dashboardTitle, getString(R.string.preference_title_dashboard_description), new NumberEvent(R.id.action_settingsPageFragment_to_dashboardPreferences))});
        this.adapter = new BadgeIcon(ItemTypeRegistry.instance, items, (EventBus) this.itemListener.getValue(), true);
        model.notifyPropertyChanged(4);
        pageBinding.setViewModel(model);
        NestedScrollView nestedScrollView = getBinding().scrollView;
        AppBarLayout appBarLayout = getBinding().appBar;
        // The NestedScrollView's scroll changes, not the RecyclerView's, are what reach the app
        // bar listener here.
        nestedScrollView.setOnScrollChangeListener(new ElevationScrollListener(appBarLayout, getResources().getDimension(R.dimen.elevation_toolbar)));
        getBinding().toolbar.setNavigationOnClickListener(new NavigationClickListener(this, (byte) 17));
        RecyclerView layoutTarget = getBinding().recyclerView;
        layoutTarget.setLayoutManager(new LinearLayoutManager(requireContext()));
        RecyclerView recyclerView = getBinding().recyclerView;
        BadgeIcon summaryState = this.adapter;
        // The adapter was assigned just above, so this branch is always taken; the else path
        // repeats getBinding's uninitialized check.
        if(summaryState != null) {
            recyclerView.setAdapter(summaryState);
        } else {
            ColumnListUtil.throwUninitialized("adapter");
            throw null;
        }
        return getBinding().getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Installs a fresh LinearLayoutManager on the same list, replacing the one from
        // onCreateView; the adapter set there stays attached.
        RecyclerView recyclerView = getBinding().recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
    }

    /**
     * If throwUninitialized returned normally, throw null still raises a NullPointerException, so
     * callers never receive null.
     */
    public final SettingsPageBinding getBinding() {
        SettingsPageBinding settingsPageBinding = this.binding;
        if(settingsPageBinding != null) {
            return settingsPageBinding;
        }
        ColumnListUtil.throwUninitialized("binding");
        throw null;
    }
}
