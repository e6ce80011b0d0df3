/*
 * Abstract base for a screen binding with a recycler view, a toolbar, a linear layout and a
 * switch, bound to a settings header item whose setter subclasses supply.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.q_2;
import androidx.recyclerview.widget.RecyclerView;

import app.model.SettingsHeaderItem;

public abstract class BaseToolbarBinding extends q_2 {
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    public final LinearLayout layout;
    public final Switch switchView;
    /**
     * The constructor does not set owner, so it stays null until it is assigned.
     */
    public SettingsHeaderItem owner;

    public BaseToolbarBinding(Object component, View root, RecyclerView recyclerView, Toolbar toolbar, LinearLayout layout, Switch switchView) {
        super(2, root, component);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.layout = layout;
        this.switchView = switchView;
    }

    public abstract void setOwner(SettingsHeaderItem owner);
}
