package com.sybemex.jiffy;

import androidx.databinding.DataBindingUtil;

import android.os.Bundle;

import com.sybemex.jiffy.reminders.SmartReminder;

import java.util.Optional;

import unnamed.ActionDispatcher;
import unnamed.ActivityShowLogBinding;
import unnamed.DebugClickListener;
import unnamed.DispatchConsumer;
import unnamed.ItemEventHandler;
import unnamed.PropertyRegistry;
import unnamed.SchedulerHelper;
import unnamed.ThemedActivity;
import unnamed.am1;
import unnamed.zf1;

/**
 * Used to show debugging information
 */
public final class DebugActivity extends ThemedActivity implements am1 {
    public static final int defaultInt = 0;
    public final PropertyRegistry propertyRegistry = new PropertyRegistry();
    public final zf1 debugEnabled = new zf1();
    public final zf1 reminderState = new zf1();
    public ActivityShowLogBinding binding;

    /**
     * Returns the binding set in onCreate. The throw null ends the uninitialized branch so it
     * cannot fall through to the return.
     */
    public final ActivityShowLogBinding requireBinding() {
        final ActivityShowLogBinding local = this.binding;
        if (local == null) {
            SchedulerHelper.throwUninitialized((String) "binding");
            throw null;
        }
        return local;
    }

    @Override
    public final void addOnPropertyChangedCallback(ItemEventHandler callback) {
        // Callbacks are kept in propertyRegistry, and removal goes through the same registry.
        this.propertyRegistry.addOnPropertyChangedCallback(callback);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        androidx.databinding.a lBinding = DataBindingUtil.setContentView(this, R.layout.activity_show_log);
        binding = (ActivityShowLogBinding) lBinding;
        requireBinding().actionButton.setOnClickListener(new DebugClickListener(this, (byte) 6));
        // debugEnabled starts as FALSE and reminderState as SmartReminder.lastId before the
        // binding receives its handlers.
        debugEnabled.k((Boolean) Boolean.FALSE);

        reminderState.k(SmartReminder.lastId);
        requireBinding().setHandlers(this);
        requireBinding().y(this);
        Optional lLogger = Optional.empty();

        ActionDispatcher dispatcher = new ActionDispatcher(this, (byte) 9);
        lLogger.ifPresent(new DispatchConsumer(dispatcher, (byte) 1));
    }

    @Override
    public final void removeOnPropertyChangedCallback(ItemEventHandler callback) {
        this.propertyRegistry.removeOnPropertyChangedCallback(callback);
    }
}
