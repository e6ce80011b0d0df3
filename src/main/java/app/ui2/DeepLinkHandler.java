package app.ui2;

import android.content.Intent;

import java.util.Map;

/**
 * Checks whether a link is handled, rewrites its intent and takes analytics parameters.
 */
public interface DeepLinkHandler {

    boolean isSupported(Sentiment mapping);

    Intent redirectIntent(Intent intent);

    void setAnalyticsParams(Map<String, String> params);
}
