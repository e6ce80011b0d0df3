package unnamed;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Pairs an intent with a task completion source created fresh for each holder.
 */
public final class IntentHolder
{
    public final Intent intent;
    public final TaskCompletionSource callbacks;

    public IntentHolder(final Intent intent)
    {
        this.callbacks = new TaskCompletionSource();
        this.intent = intent;
    }
}
