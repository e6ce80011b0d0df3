package app.ui2;

import android.content.Intent;

import com.sybemex.jiffy.ButtonType;
import com.sybemex.jiffy.DialogButton;

import java.util.HashMap;
import java.util.Map;

import unnamed.IntentHandler;

/**
 * Checks whether a link is handled, rewrites its intent and takes analytics parameters. It is
 * DialogActivity's IntentHandler under other names: a Sentiment is a button and a ClickableItem
 * its label and listener.
 */
public interface DeepLinkHandler extends IntentHandler {

    boolean isSupported(Sentiment mapping);

    Intent redirectIntent(Intent intent);

    void setAnalyticsParams(Map<String, String> params);

    @Override
    default Intent adjustIntent(Intent intent) {
        return redirectIntent(intent);
    }

    @Override
    default void applyParams(Map buttons) {
        Map<Sentiment, ClickableItem> items = new HashMap<>();
        setAnalyticsParams((Map) items);
        for (Map.Entry<Sentiment, ClickableItem> item : items.entrySet()) {
            buttons.put(ButtonType.values()[item.getKey().ordinal()], new DialogButton(item.getValue().labelResId, item.getValue().clickListener));
        }
    }

    @Override
    default boolean shouldHandle(ButtonType button) {
        return isSupported(Sentiment.values()[button.ordinal()]);
    }
}
