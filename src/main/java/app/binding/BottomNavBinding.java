/*
 * Abstract holder for a layout's bottom navigation view and top inset view. Both are final and set
 * once in the constructor, which hands the root view and binding component to its parent.
 */
package app.binding;

import android.view.View;

import androidx.databinding.q_2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sybemex.jiffy.widget.PassthroughTopInset;

public abstract class BottomNavBinding extends q_2 {
    public final BottomNavigationView bottomNav;
    public final PassthroughTopInset topInsetView;

    public BottomNavBinding(Object bindingComponent, View root, BottomNavigationView navigationView, PassthroughTopInset topInset) {
        super(0, root, bindingComponent);
        this.bottomNav = navigationView;
        this.topInsetView = topInset;
    }
}
