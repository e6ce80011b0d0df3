package com.sybemex.jiffy;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.google.android.material.navigation.NavigationBarView;

import java.util.ArrayList;
import java.util.UUID;

import unnamed.AppConstants;
import unnamed.BackupStarter;
import unnamed.BaseActivity;
import unnamed.ChangeReceiver;
import unnamed.ColorResources;
import unnamed.DatabaseHolder;
import unnamed.EditEntryEvent;
import unnamed.EmptyExtension;
import unnamed.EventRouter;
import unnamed.Fragment;
import unnamed.FragmentManagerHost;
import unnamed.IndexingTask;
import unnamed.Logger2;
import unnamed.MainBinding;
import unnamed.NavItemSelectedListener;
import unnamed.NavMenuListener;
import unnamed.Owner;
import unnamed.PopBackStackRequest;
import unnamed.ServiceLocator;
import app.data.query.TimeEntryRepository;
import unnamed.StartupPhase;
import unnamed.StoreService;
import unnamed.TaggedRunnable;
import app.model3.RoomTimeEntry;
import unnamed.Timings;
import unnamed.TrackingEvent;
import unnamed.TransactionBuilder;
import unnamed.WorkTaskExecutor;
import app.model2.Project;

/**
 * Hosts the bottom navigation. Each tab adds its fragment over mainContent on the back stack, so
 * back presses unwind tabs one at a time before leaving.
 */
public class MainActivity extends BaseActivity
    implements NavItemSelectedListener, NavMenuListener {

  public static final String TAG = "MainActivity";

  /**
   * Passed to the More tab as "deepNav". MoreFragment only looks at the first element and acts on
   * "backup".
   */
  public final ArrayList<String> deepNavList = new ArrayList<>();

  /**
   * Registered in onStart and unregistered in onStop, so purchase updates are only received while
   * the activity is started.
   */
  public final ChangeReceiver purchaseReceiver = new ChangeReceiver(this, (byte) 5);

  public StoreService storeService;

  /**
   * Adds rather than replaces, so the previous screen stays underneath and comes back when this
   * entry is popped.
   */
  public final void showHistory() {
    FragmentManagerHost fm = fragmentManager();
    TransactionBuilder transaction = new TransactionBuilder(fm);
    HistoryFragment history = new HistoryFragment();
    transaction.add(R.id.mainContent, history, "history");
    transaction.addToBackStack = true;
    transaction.commit(true);
  }

  public final void showSummary() {
    FragmentManagerHost fm = fragmentManager();
    TransactionBuilder transaction = new TransactionBuilder(fm);
    SummaryFragment history = new SummaryFragment();
    transaction.add(R.id.mainContent, history, "summary");
    transaction.addToBackStack = true;
    transaction.commit(true);
  }

  /**
   * Calls super.onCreate itself, so the caller must set the theme first. The layout flags let
   * content draw behind the system bars with stable insets.
   */
  public final void initLayout(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);

    getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

    ((MainBinding) binding).bottomNavigation.setOnItemSelectedListener(this);
    ((MainBinding) binding).bottomNavigation.setLabelVisibilityMode(NavigationBarView.LABEL_VISIBILITY_LABELED);
  }

  /**
   * Always returns true so the tapped item shows as selected. An unknown id changes no fragment.
   */
  @Override
  public final boolean onNavigationItemSelected(MenuItem item) {

    // Handle navigation view item clicks here.
    int id = item.getItemId();

    if (id == R.id.action_dashboard) {

      Fragment fragment = new CardDashboardFragment();
      fragment.setArguments(new Bundle());
      FragmentManagerHost fm = fragmentManager();
      TransactionBuilder transaction = new TransactionBuilder(fm);
      transaction.add(R.id.mainContent, fragment, null);
      transaction.addToBackStack = true;
      transaction.commit(true);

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

    if (id == R.id.action_more) {
      Bundle bundle = new Bundle();
      bundle.putStringArrayList("deepNav", deepNavList);
      Fragment fragment = new MoreFragment();
      fragment.setArguments(bundle);
      FragmentManagerHost fm = fragmentManager();
      TransactionBuilder transaction = new TransactionBuilder(fm);
      transaction.add(R.id.mainContent, fragment, null);
      transaction.addToBackStack = true;
      transaction.commit(true);
    }

    return true;
  }

  /**
   * When fm.d has any entries, one pop is queued and the press is consumed. Otherwise the first
   * tab is selected before the activity is allowed to close.
   */
  @Override
  public final void onBackPressed() {

      androidx.fragment.app.a fm = fragmentManager();
      if (fm.d != null && fm.d.size() > 0) {
        fm.v(new PopBackStackRequest(fm, null, -1, 0), false);
        return;
      }

      MenuItem firstItem = ((MainBinding) binding).bottomNavigation.getMenu().getItem(0);
      if (firstItem.isChecked()) {
          super.onBackPressed();
      } else {
          firstItem.setChecked(true);
          onNavigationItemSelected(firstItem);
      }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {

    // Theme, database and service locator are set up before initLayout, which runs super.onCreate.
    // The database is opened before the locator initializes.
    Timings.start(StartupPhase.FIRST_ACTIVITY_CREATE);
    this.setTheme(R.style.Theme_Jiffy);
    Owner.defaultColor = ColorResources.getColor(this, R.color.illustration_tint_multiplier);
    storeService = StoreService.create(this);
    ServiceLocator.instance.database().open();
    ServiceLocator.instance.initialize();
    IndexingTask task = new IndexingTask(this, (byte) 1);
    task.execute();
    int value = AppConstants.VALUE;

    Timings.start(StartupPhase.MENU_ACTIVITY_CREATED);
    initLayout(savedInstanceState);
    Timings.stop(StartupPhase.MENU_ACTIVITY_CREATED);

    WorkTaskExecutor executor = new WorkTaskExecutor(this);
    executor.get(EmptyExtension.class);

    // Only set up the first fragment on a fresh start
    if (savedInstanceState == null) {
      Timings.start(StartupPhase.FIRST_FRAGMENT_CREATED);
      FragmentManagerHost fm = fragmentManager();
      TransactionBuilder transaction = new TransactionBuilder(fm);
      Fragment fragment = new CardDashboardFragment();
      // Only on a fresh start, so fragments restored after recreation are not replaced.
      transaction.replace(R.id.mainContent, fragment, "homepage", 1);
      transaction.commit(false);
      Timings.stop(StartupPhase.FIRST_FRAGMENT_CREATED);

      Timings.start(StartupPhase.AUTO_BACKUP_SETUP);
      // The try/finally stops the AUTO_BACKUP_SETUP timing even if setup throws.
      try {
        DatabaseHolder.setupAutoBackup(this, false);
      } finally {
        Timings.stop(StartupPhase.AUTO_BACKUP_SETUP);
      }
    }

    // Routes the launch intent through the same "function" handling as later intents.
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
    Logger2.log(TAG, Timings.summarize());

  }

  /**
   * Handles the "function" extra (stopAt, startAt, editTask), then clears it so the same request
   * is not replayed.
   */
  @Override
  public final void onNewIntent(Intent intent) {
    if (intent != null && intent.getExtras() != null) {
      EventRouter connector = new EventRouter(this);
      getIntent().putExtra("com.sybemex.jiffy.EXTRA_SOURCE", intent.getStringExtra("com.sybemex.jiffy.EXTRA_SOURCE"));

      String function = intent.getExtras().getString("function");

      if ("stopAt".equals(function)) {
        TimeEntryRepository settings = ServiceLocator.instance.settings();
        RoomTimeEntry selectedEntry = settings.currentEntry();
        if (selectedEntry != null) {
          connector.dispatch(new TrackingEvent(selectedEntry.ownerId));
        }
      }

      if ("startAt".equals(function)) {
        String timeTreeIdStr = intent.getStringExtra("com.sybemex.jiffy.EXTRA_TIME_TREE_ID");
        // UUID.fromString throws when EXTRA_TIME_TREE_ID is missing or malformed. An unknown tree
        // still dispatches a TrackingEvent, with a null id.
        Project owner = ServiceLocator.instance.calendar().timeTree(UUID.fromString(timeTreeIdStr));
        connector.dispatch(new TrackingEvent(owner != null ? owner.getUuid() : null));
      }

      if ("editTask".equals(function)) {
        TimeEntryRepository settings = ServiceLocator.instance.settings();
        String entryIdStr = intent.getStringExtra("com.sybemex.jiffy.EXTRA_ENTRY_ID");
        RoomTimeEntry te = settings.getEntry(UUID.fromString(entryIdStr));
        if (te != null) {
          connector.dispatch(new EditEntryEvent(te, ""));
        }
      }
      intent.putExtra("function", (String) null);
    }
    super.onNewIntent(intent);
  }

  @Override
  public final void onStart() {
    super.onStart();
    storeService.register(purchaseReceiver, new IntentFilter("purchaseUpdated"));
  }

  @Override
  public final void onStop() {
    super.onStop();
    storeService.unregister(purchaseReceiver);
  }

}
