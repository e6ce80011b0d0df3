/*
 * Abstract binding base that keeps one bottom navigation view as a final field. The subclass
 * supplies that view along with the root view and binding component.
 */
package app.binding;

import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class BottomNavigationBinding extends androidx.databinding.q_2 {

    public final com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigation;

    public BottomNavigationBinding(Object bindingComponent, View root
        , BottomNavigationView bottomNavigation) {
        super(0, root, bindingComponent);
        this.bottomNavigation = bottomNavigation;
    }
}
