/*
 * Launches a caller-supplied Intent unchanged after null-checking the context and the input, and
 * returns the result code and data intent wrapped in an ActivityResult without interpreting them.
 */
package app.contract;

import android.content.Intent;

import android.content.Context;
import androidx.activity.result.ActivityResult;

import checks.Preconditions;

import app.work2.ResultContract;

public final class IntentPassthroughContract extends ResultContract {
    @Override
    public final Intent createIntent(Context context, Object input) {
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
