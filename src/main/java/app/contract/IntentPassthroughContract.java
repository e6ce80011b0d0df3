package app.contract;

import android.content.Intent;

import androidx.activity.l_2;
import androidx.activity.result.ActivityResult;

import app.check.Preconditions;

import app.work2.ResultContract;

/**
 * Launches the given intent unchanged and returns the raw result code and data as an
 * ActivityResult.
 */
public final class IntentPassthroughContract extends ResultContract {
    @Override
    public final Intent createIntent(l_2 context, Object input) {
        Intent sub_intent = (Intent) input;
        Preconditions.checkNotNullParameter(context, "context");
        Preconditions.checkNotNullParameter(sub_intent, "input");
        return sub_intent;
    }

    @Override
    public final Object parseResult(int i, Intent intent) {
        return new ActivityResult(i, intent);
    }
}
