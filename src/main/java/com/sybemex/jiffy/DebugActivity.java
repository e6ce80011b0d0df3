/*
 * Debug screen bound to activity_show_log with this activity as its handlers. It exposes the
 * debugEnabled and reminderState LiveData and keeps its Observable callbacks in a
 * PropertyChangeRegistry. Its action button reschedules SmartReminder and then publishes
 * SmartReminder.lastId, so the bound view shows the id after rescheduling.
 */
package com.sybemex.jiffy;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.MutableLiveData;

import android.os.Bundle;

import com.sybemex.jiffy.reminders.SmartReminder;

import java.util.Optional;

import unnamed.ActionDispatcher;
import unnamed.ActivityShowLogBinding;
import unnamed.ColumnListUtil;
import unnamed.DispatchConsumer;
import app.ui2.BaseActivity;

/**
 * Used to show debugging information
 */
public final class DebugActivity extends BaseActivity implements Observable {
    public static final int defaultInt = 0;
    public final PropertyChangeRegistry propertyRegistry = new PropertyChangeRegistry();
    /**
     * Set to false in onCreate before the binding receives its handlers.
     */
    public final MutableLiveData debugEnabled = new MutableLiveData();
    public final MutableLiveData reminderState = new MutableLiveData();
    public ActivityShowLogBinding binding;

    /**
     * Returns the binding, or hands the error to ColumnListUtil.throwUninitialized if onCreate has
     * not set it yet.
     */
    public final ActivityShowLogBinding requireBinding() {
        final ActivityShowLogBinding local = this.binding;
        if (local == null) {
            ColumnListUtil.throwUninitialized("binding");
            throw null;
        }
        return local;
    }

    @Override
    public final void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.propertyRegistry.add(callback);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        androidx.databinding.a lBinding = DataBindingUtil.setContentView(this, R.layout.activity_show_log);
        binding = (ActivityShowLogBinding) lBinding;
        requireBinding().actionButton.setOnClickListener(v -> {
            SmartReminder.reschedule(this);
            // Read after reschedule, so the value published is the lastId that the reschedule call
            // left.
            reminderState.setValue(SmartReminder.lastId);
        });
        debugEnabled.setValue(Boolean.FALSE);

        reminderState.setValue(SmartReminder.lastId);
        requireBinding().setHandlers(this);
        // Without a lifecycle owner, the binding would not observe the LiveData fields on this
        // activity.
        requireBinding().setLifecycleOwner(this);
        Optional lLogger = Optional.empty();

        ActionDispatcher dispatcher = new ActionDispatcher(this, (byte) 9);
        lLogger.ifPresent(new DispatchConsumer(dispatcher, (byte) 1));
    }

    @Override
    public final void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.propertyRegistry.remove(callback);
    }
}
