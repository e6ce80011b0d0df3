package unnamed;

import android.content.Context;

/**
 * What a part of the analytics service reaches through it.
 */
public interface AnalyticsComponent {
    EventRuntime runtime();

    Context context();

    TagLogger logger();

    Scheduler scheduler();

    Stats stats();
}
