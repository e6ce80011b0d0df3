package com.sybemex.jiffy;

import androidx.databinding.DataBindingUtil;

import app.ui.DataHolder;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.sybemex.jiffy.preferences.NfcPreferences;

import java.util.List;

import unnamed.BaseSpec;
import eventbus.EventBus;
import unnamed.ColorValueProvider;
import unnamed.ColumnListUtil;
import unnamed.LabeledTextItem;
import unnamed.NavAction;
import unnamed.NavigationClickListener;
import unnamed.NestedScrollElevationListener;
import unnamed.SettingsPageBinding;
import components.BadgeIcon;
import actions.ItemTypeRegistry;
import unnamed.bo0;
import unnamed.em2;

/**
 * Top-level settings list. Most rows navigate by action id, while the NFC row carries the
 * NfcPreferences class in a BaseSpec instead.
 */
public final class SettingsPageFragment extends bo0 {
    public SettingsPageBinding binding;
    public BadgeIcon adapter;
    public final em2 itemListener;
    public LabeledTextItem workTimeItem;
    public LabeledTextItem notificationItem;
    public LabeledTextItem nfcItem;
    public LabeledTextItem otherItem;

    public SettingsPageFragment() {
        this.itemListener = new em2(new ColorValueProvider(this, (byte) 16));
    }

    @Override
    public final View I(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating through a clone themed with Theme_Jiffy_Toolbar makes the layout pick up the
        // toolbar style. The settings activities do the same in wrapInflater.
        Object inflate = DataBindingUtil.inflate(inflater.cloneInContext(new ContextThemeWrapper(o(), R.style.Theme_Jiffy_Toolbar)), R.layout.settings_page, container, false);
        this.binding = (SettingsPageBinding) inflate;
        SettingsPageBinding pageBinding = getBinding();
        DataHolder model = new DataHolder();
        String string = u(R.string.work_time_label);
        this.workTimeItem = new LabeledTextItem("worktime", string, u(R.string.work_time_title_description), new NavAction(R.id.action_settingsPageFragment_to_settingsWorkHoursActivity));
        String string2 = u(R.string.preference_notifications);
        this.notificationItem = new LabeledTextItem("notification", string2, u(R.string.preference_notifications_description), new NavAction(R.id.action_settingsPageFragment_to_notificationSettings));
        String string3 = u(R.string.nfc_preferences_title);
        this.nfcItem = new LabeledTextItem("nfc", string3, u(R.string.nfc_preferences_description), new BaseSpec(2, 0, NfcPreferences.class));
        String string4 = u(R.string.preference_title_other);
        this.otherItem = new LabeledTextItem("other", string4, u(R.string.preference_title_other_description), new NavAction(R.id.action_settingsPageFragment_to_settingsOtherActivity));
        String string5 = u(R.string.preference_title_dashboard);
        List items = ColumnListUtil.asList(new LabeledTextItem[]{this.workTimeItem, this.notificationItem, this.nfcItem, this.otherItem, new LabeledTextItem("dashboard", string5, u(R.string.preference_title_dashboard_description), new NavAction(R.id.action_settingsPageFragment_to_dashboardPreferences))});
        // The adapter lives in this fragment's field, not in the model handed to the binding.
        this.adapter = new BadgeIcon(ItemTypeRegistry.instance, items, (EventBus) this.itemListener.getValue(), true);
        model.notifyPropertyChanged(4);
        pageBinding.setViewModel(model);
        NestedScrollView nestedScrollView = getBinding().scrollView;
        AppBarLayout appBarLayout = getBinding().appBar;
        // Toolbar elevation follows the NestedScrollView's scroll position, not the
        // RecyclerView's.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollElevationListener(appBarLayout, t().getDimension(R.dimen.elevation_toolbar)));
        getBinding().toolbar.setNavigationOnClickListener(new NavigationClickListener(this, (byte) 17));
        RecyclerView layoutTarget = getBinding().recyclerView;
        e0();
        layoutTarget.setLayoutManager(new LinearLayoutManager());
        RecyclerView recyclerView = getBinding().recyclerView;
        BadgeIcon summaryState = this.adapter;
        // adapter was assigned just above, so the else branch cannot be reached from here.
        // throwUninitialized is expected to throw, and throw null only stops the branch from
        // falling through.
        if(summaryState != null) {
            recyclerView.setAdapter(summaryState);
        } else {
            ColumnListUtil.throwUninitialized("adapter");
            throw null;
        }
        return getBinding().o;
    }

    @Override
    public final void Y(View view, Bundle savedInstanceState) {
        RecyclerView recyclerView = getBinding().recyclerView;
        e0();
        recyclerView.setLayoutManager(new LinearLayoutManager());
    }

    public final SettingsPageBinding getBinding() {
        SettingsPageBinding settingsPageBinding = this.binding;
        if(settingsPageBinding != null) {
            return settingsPageBinding;
        }
        ColumnListUtil.throwUninitialized("binding");
        throw null;
    }
}
