package app.broadcast;

import android.content.IntentFilter;

/**
 * Local broadcasts that every open BaseActivity answers: a sender that passes an intent with
 * DESCRIBE_SCREEN gets it back annotated with the activity and its visible fragments.
 */
public final class Broadcasts {
    public static final String DESCRIBE_SCREEN = "com.sybemex.intent.jiffy.DescribeScreen";

    public static final IntentFilter filter = new IntentFilter(DESCRIBE_SCREEN);

    private Broadcasts() {
    }
}
