/*
 * Gathers static helpers beside an abstract activity-result contract whose subclasses supply
 * createIntent and parseResult. The helpers find a navigation controller from a view or from the
 * activity's main content container, read a work spec's generational id, hand out a stored,
 * strictly increasing timestamp, and check an HTTP method. Only the timestamp helper keeps state,
 * under one preferences key.
 */
package app.work2;

import android.content.Intent;
import android.view.View;

import android.app.Activity;
import android.content.Context;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecKt;

import async.AsyncRunner;

import app.util.Clock;

import com.sybemex.jiffy.R;

import java.time.Instant;

import kotlin.jvm.internal.Intrinsics;

public abstract class ResultContract extends ActivityResultContract {

    public abstract Intent createIntent(Context context, Object input);

    public abstract Object parseResult(int resultCode, Intent intent);

    /**
     * Throws instead of returning null when neither the view nor a parent has a controller.
     */
    public static final NavController findViewNavController(View view) {
        return Navigation.findNavController(view);
    }

    public static final NavController findActivityNavController(Activity activity) {
        // Looks up the controller of the view with id mainContent, so the activity's layout must
        // contain that host.
        return Navigation.findNavController(activity, R.id.mainContent);
    }

    public static final WorkGenerationalId toSystemInfo(WorkSpec info)
    {
        return WorkSpecKt.generationalId(info);
    }


    public static Instant getLastUsedInstant()
    {
        String key = "lastUsedTimeStamp";
        // A missing key reads as 0, so the first call stores the current clock time; e.g. stored
        // 1000 with clock 900 yields 1001, clock 1500 yields 1500.
        long last = AsyncRunner.runningSyncPrefs.getLong(key, 0L);
        long current = Clock.now();
        // Never hand out the same or an earlier timestamp twice.
        long maxTimeStamp = last < current ? current : last + 1L;
        AsyncRunner.runningSyncPrefs.edit().putLong(key, maxTimeStamp).apply();
        Instant instant = Instant.ofEpochMilli(maxTimeStamp);
        java.lang.String message = "ofEpochMilli(RunningSync\u2026ces.getUpdateTimestamp())";
        Intrinsics.checkNotNullExpressionValue(instant, message);
        return instant;
    }

    public static final boolean isUnsafeMethod(java.lang.String method) {
        Intrinsics.checkNotNullParameter(method, "method");
        // Exact, case-sensitive match: only GET and HEAD count as safe, so "get" or "POST" both
        // return true.
        return !Intrinsics.areEqual(method, "GET") && !Intrinsics.areEqual(method, "HEAD");
    }

}
