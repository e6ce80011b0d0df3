package app.work2;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.a0_2;

import activities.ActivityUtils;
import activities.ViewLookup;

import app.contract.EntryQueryHelper;
import app.wakelock.TimeUtil;

import checks.Preconditions;

import com.sybemex.jiffy.R;

import java.time.Instant;

import navigation.NavController;
import navigation.NavLookups;

import sequences.SequenceBuilders;
import sequences.SequenceOps;

import settings.AsyncRunner;

import sync.AppConstants;

public abstract class ResultContract {

    public abstract Intent createIntent(androidx.activity.l_2 context, Object input);

    public abstract Object parseResult(int resultCode, Intent intent);

    /**
     * The default implementation checks only that context is non-null and always returns null.
     */
    public EntryQueryHelper getSynchronousResult(androidx.activity.l_2 context, Object input)
    {
        Preconditions.checkNotNullParameter(context, "context");
        return null;
    }
    /**
     * Throws instead of returning null when no element of the generated sequence yields a
     * controller.
     */
    public static final NavController findViewNavController(View view) {
        NavController navController = (NavController) SequenceOps.firstOrNull(SequenceOps.mapNotNull(SequenceBuilders.generate(view, NavLookups.PARENT), NavLookups.CONTROLLER));
        if (navController != null) {
            return navController;
        } else {
            throw new IllegalStateException("View " + view + " does not have a NavController set");
        }
    }

    public static final NavController findActivityNavController(a0_2 activity) {
        int viewId = ActivityUtils.initMarker;
        View requireViewById;
        // API 28 and above use requireView. Older levels use findViewById with a matching manual
        // null check, so a missing view is rejected on every level.
        if (Build.VERSION.SDK_INT >= 28) {
            requireViewById = (View) ViewLookup.requireView(activity, R.id.mainContent);
        } else {
            requireViewById = activity.findViewById(R.id.mainContent);
            if (requireViewById == null) {
                throw new IllegalArgumentException("ID does not reference a View inside this Activity");
            }
        }
        Preconditions.checkNotNullValue(requireViewById, "requireViewById<View>(activity, viewId)");
        NavController navController = (NavController) SequenceOps.firstOrNull(SequenceOps.mapNotNull(SequenceBuilders.generate(requireViewById, NavLookups.PARENT), NavLookups.CONTROLLER));
        if (navController != null) {
            return navController;
        } else {
            throw new IllegalStateException("Activity " + activity + " does not have a NavController set on 2131362395");
        }
    }

    /**
     * Only id and generation are carried over into the result.
     */
    public static final GenerationalId toSystemInfo(WorkSpec info)
    {
        Preconditions.checkNotNullParameter(info, "<this>");
        return new GenerationalId(info.id, info.generation);
    }


    public static Instant getLastUsedInstant()
    {
        String key = "lastUsedTimeStamp";
        long last = AsyncRunner.preferences.getLong(key, 0L);
        int syncState = AppConstants.syncState;
        // With a stored 1000 and a clock reading of 900 or 1000, the result is 1001; with a clock
        // reading of 1500, it is 1500.
        long current = TimeUtil.now();
        // Never hand out the same or an earlier timestamp twice.
        long maxTimeStamp = last < current ? current : last + 1L;
        // The chosen value is saved before it is returned, so the next call compares against it.
        AsyncRunner.saveTimestamp(maxTimeStamp);
        Instant instant = Instant.ofEpochMilli(maxTimeStamp);
        java.lang.String message = "ofEpochMilli(RunningSync\u2026ces.getUpdateTimestamp())";
        Preconditions.checkNotNullValue(instant, message);
        return instant;
    }

    /**
     * Only GET and HEAD return false; every other method string returns true.
     */
    public static final boolean isUnsafeMethod(java.lang.String method) {
        Preconditions.checkNotNullParameter(method, "method");
        return !Preconditions.areEqual(method, "GET") && !Preconditions.areEqual(method, "HEAD");
    }

}
