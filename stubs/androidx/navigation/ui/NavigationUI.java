/*
 * Stand-in for androidx.navigation.ui.NavigationUI (navigation-ui is not served by the registry).
 * Only the members the app calls: a bottom navigation bar that navigates to the destination with
 * its item's id and keeps the checked item in step with the current destination.
 */
package androidx.navigation.ui;

import android.view.Menu;
import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavOptions;

import com.google.android.material.navigation.NavigationBarView;

import java.lang.ref.WeakReference;

public final class NavigationUI {
    private NavigationUI() {
    }

    /** Navigates to the destination with the item's id; true when it is then the current one. */
    public static boolean onNavDestinationSelected(MenuItem item, NavController navController) {
        NavOptions.Builder builder = new NavOptions.Builder().setLaunchSingleTop(true).setRestoreState(true);
        NavDestination current = navController.getCurrentDestination();
        if (current != null && current.getParent() != null) {
            int start = NavGraph.Companion.findStartDestination(navController.getGraph()).getId();
            builder.setPopUpTo(start, false, true);
        }
        try {
            navController.navigate(item.getItemId(), null, builder.build());
        } catch (IllegalArgumentException e) {
            return false;
        }
        NavDestination destination = navController.getCurrentDestination();
        return destination != null && matches(destination, item.getItemId());
    }

    public static void setupWithNavController(NavigationBarView navigationBarView, NavController navController) {
        navigationBarView.setOnItemSelectedListener(item -> onNavDestinationSelected(item, navController));
        WeakReference<NavigationBarView> viewRef = new WeakReference<>(navigationBarView);
        navController.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged(NavController controller, NavDestination destination, android.os.Bundle arguments) {
                NavigationBarView view = viewRef.get();
                if (view == null) {
                    controller.removeOnDestinationChangedListener(this);
                    return;
                }
                Menu menu = view.getMenu();
                for (int i = 0; i < menu.size(); i++) {
                    MenuItem item = menu.getItem(i);
                    if (matches(destination, item.getItemId())) {
                        item.setChecked(true);
                    }
                }
            }
        });
    }

    /** Whether the destination or one of the graphs holding it has the given id. */
    static boolean matches(NavDestination destination, int id) {
        for (NavDestination d = destination; d != null; d = d.getParent()) {
            if (d.getId() == id) {
                return true;
            }
        }
        return false;
    }
}
