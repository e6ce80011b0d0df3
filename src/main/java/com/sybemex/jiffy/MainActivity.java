/*
 * Hosts the main screen. onCreate times its startup phases, opens the database, starts background
 * indexing and backup work, and inflates a layout with a bottom navigation bar. On a fresh start
 * it also puts the card dashboard into the mainContent container. Each bottom-navigation selection
 * adds a new fragment over mainContent and pushes it on the back stack, and onBackPressed unwinds
 * that stack before falling back to the first tab. Intents carrying a "function" extra become
 * events posted through a DelegateRegistry, and a local "purchaseUpdated" receiver is registered
 * only between onStart and onStop.
 */
package com.sybemex.jiffy;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.UUID;

import actions.DelegateRegistry;
import app.binding.MainBinding;
import app.config.AppConstants;
import app.event.DefaultOwnerEvent;
import app.event.EntryNoteEvent;
import app.receiver.DispatchReceiver;
import app.ui2.BaseActivity;
import app.util.Log2;
import unnamed.BackupStarter;
import unnamed.DatabaseHolder;
import unnamed.EmptyExtension;
import unnamed.IndexingTask;
import unnamed.ServiceLocator;
import app.data.query.TimeEntryRepository;
import unnamed.StartupPhase;
import unnamed.TaggedRunnable;
import app.model3.RoomTimeEntry;
import unnamed.Timings;
import app.model2.Project;

public class MainActivity extends BaseActivity
    implements NavigationBarView.OnItemSelectedListener, NavigationView.OnNavigationItemSelectedListener {

  public static final String TAG = "MainActivity";

  /**
   * Passed as the "deepNav" argument to every MoreFragment opened from the More tab, where a first
   * element of "backup" triggers a backup request.
   */
  public final ArrayList<String> deepNavList = new ArrayList<>();

  /**
   * Registered in onStart and unregistered in onStop, so it receives "purchaseUpdated" broadcasts
   * only while the activity is started.
   */
  public final DispatchReceiver purchaseReceiver = new DispatchReceiver(5, this);

  /**
   * Obtained in onCreate; onStart and onStop depend on it already being set.
   */
  public LocalBroadcastManager storeService;

  /** The binding of activity_main_with_navigation, set in initLayout. */
  public ViewDataBinding binding;

  /**
   * Adds a new HistoryFragment on top of whatever mainContent holds, tagged "history", and records
   * the transaction so one back press removes it. commitAllowingStateLoss lets the call succeed
   * even after the activity state is saved, but the change is then lost if the activity is
   * recreated.
   */
  public final void showHistory() {
    FragmentManager fm = getSupportFragmentManager();
    FragmentTransaction transaction = fm.beginTransaction();
    HistoryFragment history = new HistoryFragment();
    transaction.add(R.id.mainContent, history, "history");
    transaction.addToBackStack(null);
    transaction.commitAllowingStateLoss();
  }

  /**
   * Works like showHistory but for SummaryFragment under the tag "summary"; using add rather than
   * replace keeps the previous fragment in the container underneath.
   */
  public final void showSummary() {
    FragmentManager fm = getSupportFragmentManager();
    FragmentTransaction transaction = fm.beginTransaction();
    SummaryFragment history = new SummaryFragment();
    transaction.add(R.id.mainContent, history, "summary");
    transaction.addToBackStack(null);
    transaction.commitAllowingStateLoss();
  }

  /**
   * Called from onCreate, and it is the only place the superclass onCreate runs, so it must run
   * exactly once during creation. It sets the content view, lets the layout extend behind the
   * system bars, and makes this activity the bottom bar's selection listener with labels always
   * shown.
   */
  public final void initLayout(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_main_with_navigation);

    // OR-ing keeps the flags already set while adding LAYOUT_STABLE and LAYOUT_FULLSCREEN, so
    // content is laid out under the status bar with stable insets.
    getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

    ((MainBinding) binding).bottomNavigation.setOnItemSelectedListener(this);
    ((MainBinding) binding).bottomNavigation.setLabelVisibilityMode(NavigationBarView.LABEL_VISIBILITY_LABELED);
  }

  /**
   * Each recognised item adds a fresh fragment over mainContent and pushes a back-stack entry. An
   * unknown id falls through to the final return true, which still marks the item as selected.
   */
  @Override
  public final boolean onNavigationItemSelected(MenuItem item) {

    // Handle navigation view item clicks here.
    int id = item.getItemId();

    if (id == R.id.action_dashboard) {

      // The dashboard opened from the tab gets an empty argument bundle and no tag, unlike the
      // root dashboard tagged "homepage" in onCreate.
      Fragment fragment = new CardDashboardFragment();
      fragment.setArguments(new Bundle());
      FragmentManager fm = getSupportFragmentManager();
      FragmentTransaction transaction = fm.beginTransaction();
      transaction.add(R.id.mainContent, fragment, null);
      transaction.addToBackStack(null);
      transaction.commitAllowingStateLoss();

      return true;
    }

    if (id == R.id.action_history) {
      showHistory();
      return true;
    }

    if (id == R.id.action_summary) {

      showSummary();
      return true;
    }

    // This branch has no return of its own and ends at the shared return true below.
    if (id == R.id.action_more) {
      Bundle bundle = new Bundle();
      bundle.putStringArrayList("deepNav", deepNavList);
      Fragment fragment = new MoreFragment();
      fragment.setArguments(bundle);
      FragmentManager fm = getSupportFragmentManager();
      FragmentTransaction transaction = fm.beginTransaction();
      transaction.add(R.id.mainContent, fragment, null);
      transaction.addToBackStack(null);
      transaction.commitAllowingStateLoss();
    }

    return true;
  }

  /**
   * When the back stack has any entries, one pop is queued and the press is consumed. Otherwise the first
   * tab is selected before the activity is allowed to close.
   */
  @Override
  public final void onBackPressed() {

      FragmentManager fm = getSupportFragmentManager();
      // popBackStack only queues the pop, so the entry count does not drop until the fragment
      // manager runs it.
      if (fm.getBackStackEntryCount() > 0) {
        fm.popBackStack();
        return;
      }

      // The first menu item acts as home. Selecting it through onNavigationItemSelected adds a
      // dashboard with its own back-stack entry, so the next back press pops that entry instead of
      // closing the activity.
      MenuItem firstItem = ((MainBinding) binding).bottomNavigation.getMenu().getItem(0);
      if (firstItem.isChecked()) {
          super.onBackPressed();
      } else {
          firstItem.setChecked(true);
          onNavigationItemSelected(firstItem);
      }
  }

  /**
   * Order matters here. The theme is set before any view is inflated, and the database is opened
   * and ServiceLocator initialised before the indexing task and the intent handling use them.
   * storeService is also fetched here so that onStart can register the receiver.
   */
  @Override
  public final void onCreate(Bundle savedInstanceState) {

    Timings.start(StartupPhase.FIRST_ACTIVITY_CREATE);
    this.setTheme(R.style.Theme_Jiffy);
    // Stores a static default colour on unnamed.Project, resolved against the theme set on the
    // line above.
    unnamed.Project.defaultColor = ContextCompat.getColor(this, R.color.illustration_tint_multiplier);
    storeService = LocalBroadcastManager.getInstance(this);
    // getWritableDatabase forces the open helper to open, and if needed create or upgrade, the
    // database on this thread before initialize runs.
    ServiceLocator.instance.database().getOpenHelper().getWritableDatabase();
    ServiceLocator.instance.initialize();
    IndexingTask task = new IndexingTask(this, (byte) 1);
    task.execute();
    int value = AppConstants.classInit;

    Timings.start(StartupPhase.MENU_ACTIVITY_CREATED);
    initLayout(savedInstanceState);
    Timings.stop(StartupPhase.MENU_ACTIVITY_CREATED);

    // Obtaining EmptyExtension through the provider scopes it to this activity, so it survives
    // configuration changes.
    ViewModelProvider executor = new ViewModelProvider(this);
    executor.get(EmptyExtension.class);

    // Only set up the first fragment on a fresh start
    if (savedInstanceState == null) {
      Timings.start(StartupPhase.FIRST_FRAGMENT_CREATED);
      FragmentManager fm = getSupportFragmentManager();
      FragmentTransaction transaction = fm.beginTransaction();
      Fragment fragment = new CardDashboardFragment();
      // Replacing without addToBackStack makes this dashboard the root of mainContent, which back
      // presses never pop. After recreation the fragment manager restores fragments itself, so
      // this runs only without saved state.
      transaction.replace(R.id.mainContent, fragment, "homepage");
      transaction.commit();
      Timings.stop(StartupPhase.FIRST_FRAGMENT_CREATED);

      Timings.start(StartupPhase.AUTO_BACKUP_SETUP);
      // The finally block closes the timing phase even if backup setup throws; the exception still
      // propagates.
      try {
        DatabaseHolder.setupAutoBackup(this, false);
      } finally {
        Timings.stop(StartupPhase.AUTO_BACKUP_SETUP);
      }
    }

    // The launching intent goes through the same handler used for later intents, so extras present
    // at launch are acted on too.
    onNewIntent(getIntent());

    AsyncTask.THREAD_POOL_EXECUTOR.execute(new TaggedRunnable(this, (byte) 15));

    new BackupStarter().attach(this);
    Timings.stop(StartupPhase.FIRST_ACTIVITY_CREATE);
    Timings.stop(StartupPhase.FIRST_ACTIVITY_CREATE_TOTAL);
    try {
      reportFullyDrawn();
    } catch (Throwable err) {
      // reporting is best effort
    }
    Log2.info(TAG, Timings.summarize());

  }

  /**
   * Only intents with extras are handled. EXTRA_SOURCE is copied onto the activity's current
   * intent, then "function" selects one event: "stopAt" posts a DefaultOwnerEvent for the running
   * entry's owner, "startAt" posts one for the given time tree (null if not found), and "editTask"
   * posts an EntryNoteEvent with an empty note. Clearing "function" at the end keeps the same
   * intent from acting twice.
   */
  @Override
  public final void onNewIntent(Intent intent) {
    if (intent != null && intent.getExtras() != null) {
      DelegateRegistry connector = new DelegateRegistry(this);
      getIntent().putExtra("com.sybemex.jiffy.EXTRA_SOURCE", intent.getStringExtra("com.sybemex.jiffy.EXTRA_SOURCE"));

      String function = intent.getExtras().getString("function");

      if ("stopAt".equals(function)) {
        TimeEntryRepository settings = ServiceLocator.instance.settings();
        RoomTimeEntry selectedEntry = settings.currentEntry();
        if (selectedEntry != null) {
          connector.post(new DefaultOwnerEvent(selectedEntry.ownerId));
        }
      }

      if ("startAt".equals(function)) {
        String timeTreeIdStr = intent.getStringExtra("com.sybemex.jiffy.EXTRA_TIME_TREE_ID");
        // UUID.fromString throws IllegalArgumentException for a malformed id and
        // NullPointerException when the extra is missing; neither is caught here.
        Project owner = ServiceLocator.instance.calendar().timeTree(UUID.fromString(timeTreeIdStr));
        connector.post(new DefaultOwnerEvent(owner != null ? owner.getUuid() : null));
      }

      if ("editTask".equals(function)) {
        TimeEntryRepository settings = ServiceLocator.instance.settings();
        String entryIdStr = intent.getStringExtra("com.sybemex.jiffy.EXTRA_ENTRY_ID");
        RoomTimeEntry te = settings.getEntry(UUID.fromString(entryIdStr));
        if (te != null) {
          connector.post(new EntryNoteEvent(te, ""));
        }
      }
      intent.putExtra("function", (String) null);
    }
    super.onNewIntent(intent);
  }

  @Override
  public final void onStart() {
    super.onStart();
    // LocalBroadcastManager delivers only broadcasts sent within this process.
    storeService.registerReceiver(purchaseReceiver, new IntentFilter("purchaseUpdated"));
  }

  @Override
  public final void onStop() {
    super.onStop();
    storeService.unregisterReceiver(purchaseReceiver);
  }

}
