/*
 * Plain holder for one tab's text, position, custom view, parent TabLayout and badge.
 */
package unnamed;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class TabItem {
    public CharSequence text;
    public int position;
    public View customView;
    public TabLayout parentLayout;
    public TabBadge badge;
}
