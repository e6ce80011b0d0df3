/*
 * Stand-in for navigation-ui's Kotlin extension on a bottom navigation bar (the library is not
 * served by the registry); it hands on to the NavigationUI stand-in beside it.
 */
package androidx.navigation.ui

import androidx.navigation.NavController
import com.google.android.material.navigation.NavigationBarView

fun NavigationBarView.setupWithNavController(navController: NavController) {
    NavigationUI.setupWithNavController(this, navController)
}
