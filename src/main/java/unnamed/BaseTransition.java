package unnamed;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item animator of the dashboard list: before an item appears or goes away, configure can tune
 * the view's animator, which then runs the default fade.
 */
public class BaseTransition extends DefaultItemAnimator {

    public void configure(RecyclerView.ViewHolder holder) {
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        configure(holder);
        return super.animateAdd(holder);
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        configure(holder);
        return super.animateRemove(holder);
    }
}
