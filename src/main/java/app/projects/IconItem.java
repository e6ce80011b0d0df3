package app.projects;

import com.sybemex.jiffy.R;

import ui.item.BaseItem;

/**
 * An icon with a label, and the id of what it stands for.
 */
public final class IconItem extends BaseItem {
    public int icon;
    public CharSequence label;
    public long id;

    public IconItem() {
    }

    /** A break row of the summary's timeline: the break icon, its label and its length in ms. */
    public IconItem(long breakMillis, CharSequence label) {
        this.icon = R.drawable.ic_break_24dp;
        this.label = label;
        this.id = breakMillis;
    }
}
