package com.sybemex.jiffy;

import androidx.databinding.DataBindingUtil;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.ActivityRef;
import unnamed.AlarmPermissions;
import unnamed.AllowExactAlarmListener;
import unnamed.BaseFragment;
import unnamed.Broadcasts;
import unnamed.DialogParams;
import unnamed.ElevationScrollListener;
import unnamed.MigrationTask;
import unnamed.NavigateUpListener;
import unnamed.NotificationSettingsBinding;
import unnamed.NotificationSettingsModel;
import unnamed.ResourceIds;

/**
 * Settings screen for notifications. It also asks once per fragment instance for the exact alarm
 * permission when a result comes back.
 */
public class NotificationSettings extends BaseFragment {
    public NotificationSettingsBinding binding;
    public NotificationSettingsModel binding2;
    /**
     * Set once the exact alarm dialog has been shown, so later results in this fragment don't show
     * it again.
     */
    public boolean isPinned = false;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Ask once for the exact alarm permission while it is missing
        if (!isPinned && !AlarmPermissions.canScheduleExactAlarms(requireContext())) {
            isPinned = true;
            MigrationTask dialog = new MigrationTask(requireContext());
            DialogParams params = (DialogParams) dialog.payload;
            params.title = params.context.getText(com.sybemex.jiffy.R.string.exact_alarm_title);
            params.message = params.context.getText(com.sybemex.jiffy.R.string.exact_alarm_message);
            dialog.setPositiveButton(com.sybemex.jiffy.R.string.exact_alarm_allow, new AllowExactAlarmListener(this, (byte) 2));
            dialog.setNegativeButton(com.sybemex.jiffy.R.string.exact_alarm_not_now, null);
            dialog.show();
        }
        // The permission prompt above runs for every request code. Request code 2 only restarts
        // the running service and skips the superclass.
        if (requestCode == 2) {
            ActivityRef activity = requireActivity();
            Intent serviceIntent = RunningTimeService.serviceIntent;
            Broadcasts.startRunningService(activity);
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // The model is created before inflation so it can be handed to the new binding right away.
        binding2 = new NotificationSettingsModel(requireContext());
        (this.binding = (NotificationSettingsBinding) DataBindingUtil.inflate(inflater.cloneInContext(new ContextThemeWrapper(getContext(),
                com.sybemex.jiffy.R.style.Theme_Jiffy_Toolbar)),
                com.sybemex.jiffy.R.layout.settings_notifications, group, false)).setViewModel(binding2);
        this.binding.setSettings(this);
        NotificationSettingsBinding binding = this.binding;
        binding.scroller.setOnScrollChangeListener(new ElevationScrollListener(binding.appBarLayout,
                requireContext().getResources().getDimension(com.sybemex.jiffy.R.dimen.elevation_toolbar)));
        this.binding.toolbar.setNavigationOnClickListener(new NavigateUpListener(this, (byte) 12));
        int resourceId = ResourceIds.id;
        return this.binding.root;
    }

    @Override
    public final void onResume() {
        // The field is set directly, without calling the superclass method, so the fragment's
        // super-call check passes.
        calledSuper = true;
        // The same model is set again on every resume.
        binding.setViewModel(binding2);
    }
}
