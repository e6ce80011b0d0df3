package com.sybemex.jiffy;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.sybemex.jiffy.mediate.JUID;
import com.sybemex.jiffy.preferences.NfcPreferences;

import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import unnamed.Analytics;
import unnamed.BundleUtils;
import unnamed.ChangeMethod;
import unnamed.CoreUtils;
import unnamed.EmptyContext;
import unnamed.EntryLookup;
import unnamed.Logger2;
import unnamed.MainActivity2;
import unnamed.Moment;
import unnamed.Owner;
import unnamed.ProjectLinker;
import unnamed.ReminderScheduler;
import unnamed.ServiceLocator;
import unnamed.SessionHolder;
import unnamed.SettingsRepo;
import unnamed.SpecialTreeIds;
import unnamed.TagEntry;
import unnamed.TagIdEvent;
import unnamed.TimeEntry;
import unnamed.TimeSource;
import unnamed.WorkTimeRow;

/**
 * Short-lived activity: onCreate handles an NFC tag, automation or shortcut intent and then always
 * finishes. The window is docked at the bottom and closes on a touch outside it.
 */
public class NfcActivity extends MainActivity2 {

  public static final String TAG = "NfcActivity";

  /**
   * timeTreeUuid selects the action. STOP ends the running entry, START or LAST toggles, and any
   * other value is a time tree to start. vendor is only used as the analytics label.
   */
  public final void handleAutomationIntent(Intent intent, String vendor) {

    // Automation plugins wrap their settings in this bundle. Shortcuts put them directly in the
    // intent extras.
    Bundle bundle = intent.getBundleExtra("com.twofortyfouram.locale.intent.extra.BUNDLE");
    if (bundle == null) {
      bundle = intent.getExtras();
    }
    UUID uuid = JUID.fromString(bundle.getString("timeTreeUuid"));
    String clickMode = bundle.getString("clickMode");
    boolean allowStop = bundle.getBoolean("allowStop", false);

    if (uuid.equals(SpecialTreeIds.STOP)) {
      TimeEntry currentEntry = ServiceLocator.instance.settings().currentEntry();
      if (currentEntry != null) {
        stopTracking(ServiceLocator.instance.calendar().timeTree(currentEntry.ownerId), TimeSource.nowMillis(), vendor);
      }
    } else if (uuid.equals(SpecialTreeIds.START) || uuid.equals(SpecialTreeIds.LAST)) {
      TimeEntry currentEntry = ServiceLocator.instance.settings().currentEntry();
      if (currentEntry != null) {
        stopTracking(ServiceLocator.instance.calendar().timeTree(currentEntry.ownerId), TimeSource.nowMillis(), vendor);
      } else {
        SettingsRepo settings = ServiceLocator.instance.settings();
        currentEntry = CoreUtils.runBlockingWith(EmptyContext.EMPTY, new EntryLookup(settings, null, (byte) 4));
        if (currentEntry != null) {
          startTracking(ServiceLocator.instance.calendar().timeTree(currentEntry.ownerId), TimeSource.nowMillis(), vendor);
        }
      }
    } else {
      // its a timetree uuid
      TimeEntry currentEntry = ServiceLocator.instance.settings().currentEntry();
      // Tapping the tree that is already running stops it only when allowStop is set. Otherwise
      // nothing changes.
      if (currentEntry != null && currentEntry.ownerId.equals(uuid)) {
        if (allowStop) {
          stopTracking(ServiceLocator.instance.calendar().timeTree(currentEntry.ownerId), TimeSource.nowMillis(), vendor);
        }
      } else {
        Owner timeTree = ServiceLocator.instance.calendar().timeTree(uuid);
        if (timeTree != null) {
          startTracking(timeTree, TimeSource.nowMillis(), vendor);
        } else {
          if (currentEntry != null) {
            stopTracking(ServiceLocator.instance.calendar().timeTree(currentEntry.ownerId), TimeSource.nowMillis(), vendor);
          }
        }
      }
    }
  }

  /**
   * Opens a new entry with a random id, NFC as the change method, and the start time in the system
   * time zone.
   */
  public final void startTracking(Owner timeTree, long initialStartTime, String vendor) {
    ProjectLinker.link(this, timeTree, true);
    UUID uuid = UUID.randomUUID();
    TimeEntry timeEntry = new TimeEntry(
        uuid,
        1,
        false,
        TimeSource.now(),
        ChangeMethod.NFC,
        new Moment(initialStartTime, ZoneId.systemDefault().getId()),
        null,
        timeTree.getUuid(),
        false,
        null);

    ServiceLocator.instance.settings().save(timeEntry);
    Analytics.logEvent("Tracking", "Start", vendor);
  }

  /**
   * Saves only when the current entry belongs to timeTree. Otherwise nothing is stored or logged,
   * although ProjectLinker.link has already run. The second copy stamps the current time onto the
   * stopped entry.
   */
  public final void stopTracking(Owner timeTree, long finalStopTime, String vendor) {
    ProjectLinker.link(this, timeTree, false);
    SettingsRepo settings = ServiceLocator.instance.settings();
    TimeEntry currentEntry = settings.currentEntry();
    if (currentEntry != null) {
      if (currentEntry.ownerId.equals(timeTree.getUuid())) {
        TimeEntry timeEntry = TimeEntry.copy(currentEntry.withStopTime(finalStopTime), null, 0, null, ChangeMethod.NFC, null, null, null, null, 1007);
        TimeEntry newTimeEntry = TimeEntry.copy(
            timeEntry,
            null,
            0,
            Instant.ofEpochMilli(TimeSource.nowMillis()),
            null,
            null,
            null,
            null,
            null,
            1015);
        ServiceLocator.instance.settings().save(newTimeEntry);

        Analytics.logEvent("Tracking", "Stop", vendor);
      }
    }
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();

    String perm = "NFC";
    int pm = BundleUtils.permissionState(this, android.Manifest.permission.NFC);
    Logger2.log(TAG, perm + pm);

    View rootView = getWindow().getDecorView();

    Logger2.log(TAG, " is floating " + getWindow().isFloating());
    Logger2.log(TAG, " is active " + getWindow().isActive());

    // Touches outside pass to the window behind and are also reported here as ACTION_OUTSIDE,
    // which onTouchEvent uses to finish. The background is not dimmed.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    WindowManager.LayoutParams params = (WindowManager.LayoutParams) rootView.getLayoutParams();
    // With bottom gravity, y is an offset in pixels up from the bottom edge.
    params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    params.y = 100;
    getWindowManager().updateViewLayout(rootView, params);
    rootView.requestLayout();
    rootView.setFocusable(true);
    rootView.setFocusableInTouchMode(true);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);

    final Intent theIntent = getIntent();

    if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(theIntent.getAction())) {

      // Set to true after a paired badge is handled, so the same intent is not acted on twice.
      final boolean processed = theIntent.getBooleanExtra("nfcProcessed", false);

      if (!processed) {

        if (ReminderScheduler.isJiffyNfcIntent(theIntent)) {
          UUID badgeUuid = ReminderScheduler.uuidFromNfcIntent(theIntent);
          TagIdEvent tagIdEvent = SessionHolder.findBadge(badgeUuid);
          List<TagEntry> tags = tagIdEvent == null ? new ArrayList<>() : tagIdEvent.tags;
          // No tags are paired yet, so the intent is forwarded to NfcPreferences for pairing.
          if (tags.size() < 1) {
            // No jiffy tags paired with this badge yet.
            theIntent.setClass(this, NfcPreferences.class);
            startActivity(theIntent);
          } else {
            // Use the first tag paired with this badge
            TagEntry tagEntry = tags.get(0);
            UUID tagUuid = tagEntry.uuid;

            if (tagUuid.equals(SpecialTreeIds.STOP)) {
              TimeEntry currentEntry = ServiceLocator.instance.settings().currentEntry();
              if (currentEntry != null) {
                stopTracking(ServiceLocator.instance.calendar().timeTree(currentEntry.ownerId), TimeSource.nowMillis(), "Nfc");
              }
            } else if (tagUuid.equals(SpecialTreeIds.START) || tagUuid.equals(SpecialTreeIds.LAST)) {
              TimeEntry currentEntry = ServiceLocator.instance.settings().currentEntry();
              if (currentEntry != null) {
                stopTracking(ServiceLocator.instance.calendar().timeTree(currentEntry.ownerId), TimeSource.nowMillis(), "Nfc");
              } else {
                SettingsRepo settings = ServiceLocator.instance.settings();
                currentEntry = CoreUtils.runBlockingWith(EmptyContext.EMPTY, new EntryLookup(settings, null, (byte) 4));
                if (currentEntry != null) {
                  startTracking(ServiceLocator.instance.calendar().timeTree(currentEntry.ownerId), TimeSource.nowMillis(), "Nfc");
                }
              }
            } else {
              // Try to find a time tree with that tag's uuid
              WorkTimeRow tree = ServiceLocator.instance.calendar().findTimeTree(tagUuid);
              if (tree != null) {
                TimeEntry activeEntry = ServiceLocator.instance.settings().activeEntry();
                // Nothing running, or the active entry has ended: start. Tapping the running tree
                // stops it, and a different tree starts.
                if (activeEntry == null || !activeEntry.isOpenEnded()) {
                  startTracking(tree, TimeSource.nowMillis(), "Nfc");
                } else {
                  // currentEntry is active
                  WorkTimeRow currentTimeTree = ServiceLocator.instance.calendar().findTimeTree(activeEntry.ownerId);
                  if (currentTimeTree != null) {
                    UUID currentEntryUuid = currentTimeTree.getUuid(); // gets time tree uuid
                    if (currentEntryUuid.equals(tree.getUuid())) {
                      stopTracking(tree, TimeSource.nowMillis(), "Nfc");
                    } else {
                      startTracking(tree, TimeSource.nowMillis(), "Nfc");
                    }
                  }
                }
              }
            }
            theIntent.putExtra("nfcProcessed", true);
          }
        } else if (ReminderScheduler.isPairedNfcIntent(this, theIntent)) {
          theIntent.setClass(this, NfcPreferences.class);
          startActivity(theIntent);
        }

      }

    } else {
      final String intentAction = theIntent.getAction();

      if ("com.twofortyfouram.locale.intent.action.FIRE_SETTING".equals(intentAction)) {
        handleAutomationIntent(theIntent, "Automation");
      } else if ("com.sybemex.jiffy.SHORTCUT_CLICKED".equals(intentAction)) {
        handleAutomationIntent(theIntent, "Shortcut");
      }

    }

    // Always finishes. The work is done in onCreate and the activity never stays open.
    finish();
  }

  @Override
  public final boolean onTouchEvent(MotionEvent event) {
    // 4 is MotionEvent.ACTION_OUTSIDE, delivered because of FLAG_WATCH_OUTSIDE_TOUCH.
    if (event.getAction() == 4) {
      finish();
      return true;
    }

    return super.onTouchEvent(event);
  }

}
