/*
 * A settings screen bound through data binding to a ContextHolder view model, with a toolbar and
 * an app bar whose elevation follows scrolling. onCreateView builds the view model and the
 * binding, and onResume sets the same view model again. Every activity result first checks, on API
 * 31 and up, whether exact alarms are allowed, and offers the system grant page at most once per
 * fragment instance. After that check, request code 2 starts RunningTimeService in the foreground
 * instead of going to the base class.
 */
package com.sybemex.jiffy;

import androidx.databinding.DataBindingUtil;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.app.AlarmManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.projectpage.BaseFragment;
import app.ui2.ContextHolder;
import unnamed.NavigationClickListener;
import unnamed.ElevationScrollListener;
import unnamed.NotificationSettingsBinding;

public class NotificationSettings extends BaseFragment {
    public NotificationSettingsBinding binding;
    public ContextHolder binding2;
    /**
     * Set true when the exact alarm dialog is first shown and never cleared here, so only a new
     * fragment instance can show it again.
     */
    public boolean isPinned = false;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Ask once for the exact alarm permission while it is missing
        if (!isPinned && Build.VERSION.SDK_INT >= 31
                && !requireContext().getSystemService(AlarmManager.class).canScheduleExactAlarms()) {
            isPinned = true;
            AlertDialog.Builder dialog = new AlertDialog.Builder(requireContext());
            dialog.setTitle(com.sybemex.jiffy.R.string.exact_alarm_title);
            dialog.setMessage(com.sybemex.jiffy.R.string.exact_alarm_message);
            // Allow opens the system page where the user grants exact alarms to this app.
            dialog.setPositiveButton(com.sybemex.jiffy.R.string.exact_alarm_allow, (d, which) -> startActivity(
                    new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Uri.parse("package:" + requireContext().getPackageName()))));
            dialog.setNegativeButton(com.sybemex.jiffy.R.string.exact_alarm_not_now, null);
            dialog.show();
        }
        // Request code 2 is handled here and never reaches super; every other code is passed on.
        if (requestCode == 2) {
            ContextCompat.startForegroundService(requireActivity(), new Intent(requireActivity(), RunningTimeService.class));
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // The view model must exist before the binding is inflated, since setViewModel runs in the
        // same expression. The inflater is cloned with the toolbar theme, so only this layout's
        // views get that theme.
        binding2 = new ContextHolder(requireContext());
        (this.binding = (NotificationSettingsBinding) DataBindingUtil.inflate(inflater.cloneInContext(new ContextThemeWrapper(getContext(),
                com.sybemex.jiffy.R.style.Theme_Jiffy_Toolbar)),
                com.sybemex.jiffy.R.layout.settings_notifications, group, false)).setViewModel(binding2);
        this.binding.setSettings(this);
        NotificationSettingsBinding binding = this.binding;
        // The listener gets the app bar and the toolbar elevation, which getDimension returns in
        // pixels.
        binding.scroller.setOnScrollChangeListener(new ElevationScrollListener(binding.appBarLayout,
                requireContext().getResources().getDimension(com.sybemex.jiffy.R.dimen.elevation_toolbar)));
        this.binding.toolbar.setNavigationOnClickListener(new NavigationClickListener(this, (byte) 12));
        return this.binding.getRoot();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Setting the view model again makes the binding read its values anew, so changes made on
        // other screens show on return.
        binding.setViewModel(binding2);
    }
}
