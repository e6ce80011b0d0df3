/*
 * Hosts the bottom-navigation screen and runs the startup work tied to the first creation of the
 * activity. On API 33 and later it requests notification permission first. On a fresh start it
 * creates the shared AppScope deferred. If the stored migration version is below 2, it runs the
 * entry migration behind a dialog that cannot be dismissed; otherwise it clears the scope. It then
 * schedules auto backup. Intent extras, whether from launch or from later intents, are turned into
 * DefaultOwnerEvent or EntryNoteEvent posts. Startup timing is then stopped and logged.
 */
package com.sybemex.jiffy

import actions.DelegateRegistry
import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import app.binding.BottomNavigationBinding
import com.sybemex.jiffy.mediate.JUID
import app.di.AppContainer
import eventbus.EventBus
import app.event.DefaultOwnerEvent
import app.event.EntryNoteEvent
import instrumentation.lifecycle.hooks.ActivityHooks
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import app.util.Log2
import api.client.SettingsHelper
import app.ui2.AppScope
import app.ui2.AutoBackupApplication
import app.ui2.BaseAppCompatActivity
import app.ui2.EntryMigrator
import app.ui2.migrationCoroutine
import app.ui2.StartupStep
import app.ui2.TimingStats
import java.util.UUID

class MainActivityNew : BaseAppCompatActivity() {
    val tag: String = "MainActivityNew"
    val permissionLauncher: ActivityResultLauncher<String>

    init {
        val key2 = MainActivityViewModel::class
        val contract = ActivityResultContracts.RequestPermission()
        // The launcher is registered during construction because an activity must register result
        // callbacks before it is started. The permission result is ignored.
        permissionLauncher = registerForActivityResult(
            contract
        ) { }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityHooks.onCreate(this)
        // The theme is set before super.onCreate and before the layout is inflated, so the views
        // pick it up.
        setTheme(R.style.Theme_Jiffy)
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions skip the
        // request.
        if (Build.VERSION.SDK_INT >= 33)
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)

        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_main_with_navigation_new
        )

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.mainContent) as NavHostFragment
        NavigationUI.setupWithNavController(binding.bottomNavigation, navHostFragment.navController)

        val navController = navHostFragment.navController
        val bottomNavigationView = binding.bottomNavigation
        bottomNavigationView.setupWithNavController(navController)
        // These listeners replace the ones set by setupWithNavController. Selecting an item
        // navigates to the destination with the same id.
        bottomNavigationView.setOnItemSelectedListener { item ->
            NavigationUI.onNavDestinationSelected(item, navController)
        }
        // Reselecting a tab pops back to that tab's destination but keeps it on the stack
        // (inclusive is false).
        bottomNavigationView.setOnItemReselectedListener { item ->
            navController.popBackStack(item.itemId, false)
        }

        // A null savedInstanceState means a fresh start, so recreation after a configuration
        // change skips the scope, migration and backup setup.
        if (savedInstanceState == null) {
            // Create the shared scope once
            synchronized(AppScope::class.java) {
                // The check runs under the class lock so that only one deferred is ever created.
                if (AppScope.scope == null) AppScope.scope = CompletableDeferred<Any?>()
            }
            // A missing preference reads as 0. For example, a stored 1 takes the else branch, and
            // the migrator is built with 1 as its starting version.
            if (SettingsHelper.prefs!!.getInt("runtime_migration_version", 0) >= 2) AppScope.clearScope() else {
                val dialog = AlertDialog.Builder(this)
                    .setTitle("please wait")
                    .setMessage("the database is getting updated")
                    .setCancelable(false)
                    .create()
                dialog.show()
                val migrator = EntryMigrator(SettingsHelper.prefs!!
                    .getInt("runtime_migration_version", 0))
                // Version 2 is stored once every step has run, so later starts skip this.
                val dismissCallback = {
                    SettingsHelper.prefsEditor!!.putInt("runtime_migration_version", 2).apply()
                    dialog.dismiss()
                }
                // The dialog stays open until migrationCoroutine invokes dismissCallback.
                migrator.scope.launch { migrationCoroutine(migrator, dismissCallback) }
            }
            // Auto backup is scheduled on every fresh start, whether or not a migration ran.
            AutoBackupApplication.scheduleAutoBackup(this, false)
        }
        // The launch intent goes through the same extras handling as intents delivered later.
        onNewIntent(intent)
        TimingStats.stopTiming(StartupStep.FIRST_ACTIVITY_CREATE)
        TimingStats.stopTiming(StartupStep.FIRST_ACTIVITY_CREATE_TOTAL)
        // Any failure from reportFullyDrawn is swallowed so that the timing summary is still
        // logged.
        try {
            reportFullyDrawn()
        } catch (t: Throwable) {
        }
        val summary = TimingStats.summary()
        Log2.info(tag, summary)
    }

    override fun onNewIntent(intent: Intent?) {
        val extras = intent?.extras
        // Without extras there is nothing to route, so only the default handling runs. Intents
        // that carry extras do not reach super.onNewIntent.
        if (extras == null) {
            super.onNewIntent(intent)
            return
        }
        val bus: EventBus = DelegateRegistry(this)
        val source = extras.getString("com.sybemex.jiffy.EXTRA_SOURCE")
        extras.putString("com.sybemex.jiffy.EXTRA_SOURCE", source)
        val function = extras.getString("function")
        // "stopAt" posts the owner of the earliest active entry, and does nothing if no entry is
        // active.
        if ("stopAt" == function) {
            val timeEntry = AppContainer.getTimeEntryRepo().earliestActive
            if (timeEntry != null) bus.post(
                DefaultOwnerEvent(
                    timeEntry.ownerId
                )
            )
        }
        if ("startAt" == function) {
            // A missing or malformed id makes UUID.fromString throw. When no timer matches, the
            // event is still posted, with a null uuid.
            val ttid = extras.getString("com.sybemex.jiffy.EXTRA_TIME_TREE_ID")
            val timeEntry = AppContainer.getSettingsViewModel().findTimer(UUID.fromString(ttid))
            bus.post(DefaultOwnerEvent(timeEntry?.uuid))
        }
        if ("editTask" == function) {
            // "editTask" requires the entry id; its absence, or a null result from
            // JUID.fromString, throws. The note event is sent with an empty string.
            val eid = extras.getString("com.sybemex.jiffy.EXTRA_ENTRY_ID")!!
            val timeEntry = AppContainer.getTimeEntryRepo().getEntry(
                JUID.fromString(eid)!!
            )
            if (timeEntry != null) bus.post(EntryNoteEvent(timeEntry, ""))
        }
        extras.putString("function", null)
        // Removing "function" from the intent keeps a later call with the same intent, such as the
        // one in onCreate after recreation, from repeating the action.
        intent.removeExtra("function")
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: BottomNavigationBinding

    companion object {
        const val INITIAL_VALUE = 0
    }
}
