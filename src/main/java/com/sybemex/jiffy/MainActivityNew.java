/*
 * Hosts a bottom navigation bar wired to the NavHostFragment in mainContent, so tab changes go
 * through its NavController rather than manual fragment transactions. The constructor registers a
 * permission launcher, which onCreate uses on API 33 and above to request notification permission.
 * On a fresh start, onCreate either signals the shared StateChannel when the stored migration
 * version is already 2 or more, or shows a blocking dialog while a migration coroutine runs; it
 * then sets up auto backup. onNewIntent turns intent extras into events through an EventRouter,
 * and onCreate also calls it for the launching intent.
 */
package com.sybemex.jiffy;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sybemex.jiffy.mediate.JUID;

import java.util.UUID;

import unnamed.ActivityLauncher;
import unnamed.AppSettings;
import unnamed.BaseInsetsController;
import unnamed.BindingActivity;
import unnamed.CollectionsHelper;
import unnamed.ComponentMarker;
import unnamed.ComponentRegistry;
import unnamed.CoroutineSuspendLambda;
import unnamed.DatabaseHolder;
import unnamed.DialogBuilder;
import unnamed.DialogHolder;
import unnamed.EditEntryEvent;
import unnamed.EventRouter;
import unnamed.FailureCause;
import unnamed.JUtil;
import unnamed.Logger2;
import unnamed.MainNavBinding;
import unnamed.NavController;
import unnamed.NavItemListener;
import unnamed.PermissionResultHandler;
import unnamed.RequestPermission;
import unnamed.Scope;
import unnamed.ServiceLocator;
import app.data.query.TimeEntryRepository;
import unnamed.StartupPhase;
import unnamed.StateChannel;
import unnamed.TextBinder;
import app.model3.RoomTimeEntry;
import unnamed.Timings;
import unnamed.TrackingEvent;
import app.model2.Project;

/**
 * Main activity with a bottom navigation bound to a {@link NavHostFragment}.
 *
 * {@link BindingActivity}
 */
public final class MainActivityNew extends BindingActivity {

  public final String tag = "MainActivityNew";
  /**
   * Created once in the constructor and launched from onCreate with the notification permission
   * name; results go to the PermissionResultHandler passed alongside.
   */
  public final ActivityLauncher permissionLauncher;
  public MainNavBinding binding;

  public MainActivityNew() {
    ComponentRegistry.register(ComponentMarker.class);
    PermissionResultHandler callback = new PermissionResultHandler((byte) 2);
    permissionLauncher = (ActivityLauncher) registerForResult(new RequestPermission((byte) 12), callback);

  }


  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // The theme has to be applied before super.onCreate and before the layout is inflated.
    setTheme(R.style.Theme_Jiffy);

    //noinspection ConstantConditions
    if (Build.VERSION.SDK_INT >= 33) {
      // POST_NOTIFICATIONS is a runtime permission only from API 33 on, so older devices skip the
      // request.
      permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
    }

    super.onCreate(savedInstanceState);

    binding = (MainNavBinding) JUtil.bind(this, R.layout.activity_main_with_navigation_new);
    // The cast requires the fragment held in mainContent to be a NavHostFragment.
    NavHostFragment navHostFragment = (NavHostFragment) fragmentManager().B(R.id.mainContent);
    NavController navController = navHostFragment.getNavController();

    BaseInsetsController.setupWithNavController(binding.bottomNavigation, navController);

    NavController navController1 = navHostFragment.getNavController();

    BaseInsetsController.setupWithNavController(binding.bottomNavigation, navController1);

    BottomNavigationView bottomNav = binding.bottomNavigation;

    // The selection and reselection listeners share navController1 and differ only in their tag
    // byte.
    bottomNav.setOnItemSelectedListener(new NavItemListener(navController1, (byte) 0));
    bottomNav.setOnItemReselectedListener(new NavItemListener(navController1, (byte) 1));


    if (savedInstanceState == null) {

      // The check and creation happen under the FailureCause class lock, so code taking the same
      // lock never builds a second instance.
      synchronized (FailureCause.class) {
        if (FailureCause.instance == null) {
          FailureCause.instance = TextBinder.create(0, 0, 7);
        }
      }

      // Only migrate the database when it has not reached version 2 yet
      int foregroundVersion = AppSettings.preferences.getInt("runtime_migration_version", 0);
      // For example, a stored version of 2 or more sends 1 on the existing channel and clears the
      // static reference. A version of 0 or 1, with 0 used when the key is absent, starts the
      // migration behind a dialog.
      if (foregroundVersion >= 2) {

        StateChannel holder = FailureCause.instance;
        if (holder != null) {
          holder.send(1);
        }

        // Clearing the static field lets a later fresh start create a new instance in the locked
        // block above.
        FailureCause.instance = null;

      } else {
        // setCancelable(false) keeps back presses and outside taps from dismissing the dialog; the
        // dialog is then handed to DialogHolder, which is passed with the migrator into the
        // launched coroutine.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("please wait")
                .setMessage("the database is getting updated")
                .setCancelable(false)
                .create();
        dialog.show();

        DialogBuilder migrator = new DialogBuilder(AppSettings.preferences.getInt("runtime_migration_version", 0));
        DialogHolder callback = new DialogHolder(dialog, (byte) 1);
        CollectionsHelper.launch(
                3,
                null,
                (Scope) migrator.scope,
                new CoroutineSuspendLambda(migrator, callback, null, (byte) 7)
        );
      }

      // Auto backup is set up on every fresh start, whichever migration branch ran.
      DatabaseHolder.setupAutoBackup(this, false);
    }

    onNewIntent(getIntent());
    Timings.stop(StartupPhase.FIRST_ACTIVITY_CREATE);
    Timings.stop(StartupPhase.FIRST_ACTIVITY_CREATE_TOTAL);
    try {
      reportFullyDrawn();
    } catch (Throwable err) {
      // reporting is best effort
    }
    Logger2.log(tag, Timings.summarize());
  }


  /**
   * Null intents and intents without extras go straight to the superclass. Otherwise the
   * "function" extra selects the event: "stopAt" dispatches a TrackingEvent for the running
   * entry's owner, "startAt" dispatches one for the named time tree (null if it is not found), and
   * "editTask" dispatches an EditEntryEvent with an empty note.
   */
  @Override
  public final void onNewIntent(Intent newIntent) {
    if (newIntent == null) {
      super.onNewIntent(newIntent);
      return;
    }
    Bundle extras = newIntent.getExtras();
    if (extras == null) {
      super.onNewIntent(newIntent);
      return;
    }

    EventRouter connector = new EventRouter(this);
    extras.putString("com.sybemex.jiffy.EXTRA_SOURCE", extras.getString("com.sybemex.jiffy.EXTRA_SOURCE"));

    String function = extras.getString("function");

    if ("stopAt".equals(function)) {
      TimeEntryRepository settings = ServiceLocator.instance.settings();
      RoomTimeEntry selectedEntry = settings.currentEntry();
      if (selectedEntry != null) {
        connector.dispatch(new TrackingEvent(selectedEntry.ownerId));
      }
    }
    if ("startAt".equals(function)) {

      String timeTreeIdStr = extras.getString("com.sybemex.jiffy.EXTRA_TIME_TREE_ID");

      // UUID.fromString throws IllegalArgumentException for a malformed id and
      // NullPointerException when the extra is missing.
      Project owner = ServiceLocator.instance.calendar().timeTree(UUID.fromString(timeTreeIdStr));
      connector.dispatch(new TrackingEvent(owner != null ? owner.getUuid() : null));

    }
    if ("editTask".equals(function)) {
      TimeEntryRepository settings = ServiceLocator.instance.settings();
      String entryIdStr = extras.getString("com.sybemex.jiffy.EXTRA_ENTRY_ID");
      RoomTimeEntry te = settings.getEntry(JUID.fromString(entryIdStr));
      if (te != null) {
        connector.dispatch(new EditEntryEvent(te, ""));
      }
    }
    // Clearing "function" on the intent keeps a later call with the same intent from repeating the
    // action.
    newIntent.putExtra("function", (String) null);
  }

  public static final int initialVersion = 0;

}
