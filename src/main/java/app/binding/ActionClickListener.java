/*
 * Click listener that passes one of two actions from the owning item to that item's dispatch
 * method. classId 0 picks the primary action and any other value picks the secondary one. The
 * owner field must be set before the first click.
 */
package app.binding;

import android.view.View;

import checks.Preconditions;
import app.event.Action;
import app.projects.NewsItem;
import components.ComponentItem;

public final class ActionClickListener implements View.OnClickListener {
    public ComponentItem owner;
    public final int classId;

    public ActionClickListener(int classId) {
        this.classId = classId;
    }

    @Override
    public final void onClick(View view) {
        NewsItem newsItem;
        Action action;
        int i = this.classId;
        // owner.item must be a NewsItem or null. A null item still calls dispatch, with a null
        // action.
        switch (i) {
            case 0:
                Preconditions.checkNotNullParameter(view, "view");
                ComponentItem componentItem = this.owner;
                newsItem = (NewsItem) componentItem.item;
                if (newsItem != null) {
                    action = newsItem.primaryAction;
                } else {
                    action = null;
                }
                componentItem.dispatch(action);
                return;
            default:
                Preconditions.checkNotNullParameter(view, "view");
                ComponentItem componentItem2 = this.owner;
                newsItem = (NewsItem) componentItem2.item;
                if (newsItem != null) {
                    action = newsItem.secondaryAction;
                } else {
                    action = null;
                }
                componentItem2.dispatch(action);
                return;
        }
    }
}
