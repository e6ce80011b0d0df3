package unnamed;

import android.content.Intent;

/**
 * Pairs an intent with a Task created fresh for each holder.
 */
public final class IntentHolder
{
    public final Intent intent;
    public final Task callbacks;

    public IntentHolder(final Intent intent)
    {
        this.callbacks = new Task();
        this.intent = intent;
    }
}
