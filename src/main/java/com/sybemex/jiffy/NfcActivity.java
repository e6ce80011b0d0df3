/*
 * Starts or stops time tracking from an NFC tag, an automation FIRE_SETTING intent or an app
 * shortcut, and finishes at the end of onCreate. Each source resolves a target uuid. Special uuids
 * either stop the running entry or toggle between stopping it and restarting the latest active
 * entry's project; any other uuid names a time tree to start or stop. startTracking saves a new
 * entry and stopTracking saves the running one with a stop time; both show a toast, and both log
 * an analytics event when they save, tagged with the source as vendor. When attached, the window
 * moves to the bottom of the screen and watches outside touches, which close it.
 */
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

import androidx.core.content.ContextCompat;

import app.data.query.TimeEntryRepository;
import app.jiffy.util.JiffyUtils;
import app.model2.DataQueries;
import app.model2.NfcBadge;
import app.model2.NfcBadgeLink;
import app.model2.Project;
import app.model3.Destination;
import app.model3.RoomJiffyTime;
import app.model3.RoomTimeEntry;
import app.time.Clock;
import app.ui2.BaseActivity;
import app.ui2.SpecialUuids;
import app.util.Log2;
import unnamed.Analytics;
import unnamed.ServiceLocator;
import unnamed.WidgetReminderHelper;

public class NfcActivity extends BaseActivity {

  public static final String TAG = "NfcActivity";

  /**
   * Reads the target from the nested BUNDLE extra or, when that is absent, from the intent's own
   * extras. uuidMinus2 only stops the running entry. uuidMinus5 and uuidMinus1 stop it if one
   * runs, and otherwise start the project of the latest active entry. Any other uuid stops
   * tracking only when it owns the running entry and allowStop is true; otherwise it starts that
   * time tree, or stops the running entry when the tree is not found. Example: with project A
   * running, an A intent with allowStop false does nothing, while a B intent starts B.
   */
  public final void handleAutomationIntent(Intent intent, String vendor) {

    Bundle bundle = intent.getBundleExtra("com.twofortyfouram.locale.intent.extra.BUNDLE");
    if (bundle == null) {
      bundle = intent.getExtras();
    }
    UUID uuid = JUID.fromString(bundle.getString("timeTreeUuid"));
    String clickMode = bundle.getString("clickMode");
    boolean allowStop = bundle.getBoolean("allowStop", false);

    if (uuid.equals(SpecialUuids.uuidMinus2)) {
      RoomTimeEntry currentEntry = ServiceLocator.instance.settings().currentEntry();
      if (currentEntry != null) {
        stopTracking(ServiceLocator.instance.calendar().timeTree(currentEntry.ownerId), app.util.Clock.now(), vendor);
      }
    } else if (uuid.equals(SpecialUuids.uuidMinus5) || uuid.equals(SpecialUuids.uuidMinus1)) {
      RoomTimeEntry currentEntry = ServiceLocator.instance.settings().currentEntry();
      if (currentEntry != null) {
        stopTracking(ServiceLocator.instance.calendar().timeTree(currentEntry.ownerId), app.util.Clock.now(), vendor);
      } else {
        TimeEntryRepository settings = ServiceLocator.instance.settings();
        currentEntry = settings.getLatestActive();
        if (currentEntry != null) {
          startTracking(ServiceLocator.instance.calendar().timeTree(currentEntry.ownerId), app.util.Clock.now(), vendor);
        }
      }
    } else {
      // its a timetree uuid
      RoomTimeEntry currentEntry = ServiceLocator.instance.settings().currentEntry();
      if (currentEntry != null && currentEntry.ownerId.equals(uuid)) {
        if (allowStop) {
          stopTracking(ServiceLocator.instance.calendar().timeTree(currentEntry.ownerId), app.util.Clock.now(), vendor);
        }
      } else {
        Project timeTree = ServiceLocator.instance.calendar().timeTree(uuid);
        if (timeTree != null) {
          startTracking(timeTree, app.util.Clock.now(), vendor);
        } else {
          if (currentEntry != null) {
            stopTracking(ServiceLocator.instance.calendar().timeTree(currentEntry.ownerId), app.util.Clock.now(), vendor);
          }
        }
      }
    }
  }

  /**
   * Shows the start toast, then saves a new entry with a random uuid, the NFC destination, the
   * project's uuid and initialStartTime wrapped with the device's default zone id. timeTree must
   * not be null, since both the toast and its uuid use it.
   */
  public final void startTracking(Project timeTree, long initialStartTime, String vendor) {
    JiffyUtils.showProjectToast(this, timeTree, true);
    UUID uuid = UUID.randomUUID();
    RoomTimeEntry timeEntry = new RoomTimeEntry(
        uuid,
        1,
        false,
        Clock.getInstant(),
        Destination.NFC,
        new RoomJiffyTime(initialStartTime, ZoneId.systemDefault().getId()),
        null,
        timeTree.getUuid(),
        false,
        null);

    ServiceLocator.instance.settings().save(timeEntry);
    Analytics.logEvent("Tracking", "Start", vendor);
  }

  /**
   * The toast is always shown, but the entry is saved only when one is running and its owner
   * matches timeTree. It is copied twice, first with the stop time and NFC destination, then with
   * an Instant of the current clock time, and only the second copy is saved.
   */
  public final void stopTracking(Project timeTree, long finalStopTime, String vendor) {
    JiffyUtils.showProjectToast(this, timeTree, false);
    TimeEntryRepository settings = ServiceLocator.instance.settings();
    RoomTimeEntry currentEntry = settings.currentEntry();
    if (currentEntry != null) {
      if (currentEntry.ownerId.equals(timeTree.getUuid())) {
        RoomTimeEntry timeEntry = RoomTimeEntry.copy(currentEntry.withStopMillis(finalStopTime), null, 0, null, Destination.NFC, null, null, null, null, 1007);
        RoomTimeEntry newTimeEntry = RoomTimeEntry.copy(
            timeEntry,
            null,
            0,
            Instant.ofEpochMilli(app.util.Clock.now()),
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
    // The permission check result is only logged, together with the window state below, as a
    // diagnostic.
    int pm = ContextCompat.checkSelfPermission(this, android.Manifest.permission.NFC);
    Log2.info(TAG, perm + pm);

    View rootView = getWindow().getDecorView();

    Log2.info(TAG, " is floating " + getWindow().isFloating());
    Log2.info(TAG, " is active " + getWindow().isActive());

    // NOT_TOUCH_MODAL lets touches outside the window reach the windows behind it.
    // WATCH_OUTSIDE_TOUCH still reports those touches to this window, and onTouchEvent uses that
    // report to finish. Clearing DIM_BEHIND leaves the screen behind undimmed.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    WindowManager.LayoutParams params = (WindowManager.LayoutParams) rootView.getLayoutParams();
    // With bottom gravity, y is the offset from the bottom edge, so the window sits 100 pixels
    // above it, centred horizontally.
    params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    params.y = 100;
    // The changed params must be pushed to the window manager because the window is already
    // attached.
    getWindowManager().updateViewLayout(rootView, params);
    rootView.requestLayout();
    rootView.setFocusable(true);
    rootView.setFocusableInTouchMode(true);
  }

  /**
   * Every path ends in finish(), so all the work happens here and the activity closes; any
   * NfcPreferences screen started here runs as its own activity.
   */
  @Override
  public final void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);

    final Intent theIntent = getIntent();

    if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(theIntent.getAction())) {

      // The flag is set on the intent after a paired jiffy tag is handled, so the same intent
      // delivered again is not acted on twice.
      final boolean processed = theIntent.getBooleanExtra("nfcProcessed", false);

      if (!processed) {

        if (WidgetReminderHelper.isJiffyNfcIntent(theIntent)) {
          UUID badgeUuid = WidgetReminderHelper.uuidFromNfcIntent(theIntent);
          NfcBadge tagIdEvent = DataQueries.findBadge(badgeUuid);
          List<NfcBadgeLink> tags = tagIdEvent == null ? new ArrayList<>() : tagIdEvent.links;
          if (tags.size() < 1) {
            // No jiffy tags paired with this badge yet.
            theIntent.setClass(this, NfcPreferences.class);
            // Reuses the NFC intent, with its tag data, to open NfcPreferences.
            startActivity(theIntent);
          } else {
            // Use the first tag paired with this badge
            NfcBadgeLink tagEntry = tags.get(0);
            UUID tagUuid = tagEntry.ownerUuid;

            // The special uuids are handled as in handleAutomationIntent, with "Nfc" as the
            // vendor.
            if (tagUuid.equals(SpecialUuids.uuidMinus2)) {
              RoomTimeEntry currentEntry = ServiceLocator.instance.settings().currentEntry();
              if (currentEntry != null) {
                stopTracking(ServiceLocator.instance.calendar().timeTree(currentEntry.ownerId), app.util.Clock.now(), "Nfc");
              }
            } else if (tagUuid.equals(SpecialUuids.uuidMinus5) || tagUuid.equals(SpecialUuids.uuidMinus1)) {
              RoomTimeEntry currentEntry = ServiceLocator.instance.settings().currentEntry();
              if (currentEntry != null) {
                stopTracking(ServiceLocator.instance.calendar().timeTree(currentEntry.ownerId), app.util.Clock.now(), "Nfc");
              } else {
                TimeEntryRepository settings = ServiceLocator.instance.settings();
                currentEntry = settings.getLatestActive();
                if (currentEntry != null) {
                  startTracking(ServiceLocator.instance.calendar().timeTree(currentEntry.ownerId), app.util.Clock.now(), "Nfc");
                }
              }
            } else {
              // Try to find a time tree with that tag's uuid
              Project tree = ServiceLocator.instance.calendar().findTimeTree(tagUuid);
              if (tree != null) {
                RoomTimeEntry activeEntry = ServiceLocator.instance.settings().activeEntry();
                // A missing or stopped active entry means start. Otherwise the tag toggles: the
                // running project stops and a different one starts. Example: with A running, an A
                // tag stops A and a B tag starts B. If the running entry's project cannot be
                // found, nothing happens.
                if (activeEntry == null || !activeEntry.isRunning()) {
                  startTracking(tree, app.util.Clock.now(), "Nfc");
                } else {
                  // currentEntry is active
                  Project currentTimeTree = ServiceLocator.instance.calendar().findTimeTree(activeEntry.ownerId);
                  if (currentTimeTree != null) {
                    UUID currentEntryUuid = currentTimeTree.getUuid(); // gets time tree uuid
                    if (currentEntryUuid.equals(tree.getUuid())) {
                      stopTracking(tree, app.util.Clock.now(), "Nfc");
                    } else {
                      startTracking(tree, app.util.Clock.now(), "Nfc");
                    }
                  }
                }
              }
            }
            // Only tags with at least one link reach this line; the no-link path leaves the flag
            // unset.
            theIntent.putExtra("nfcProcessed", true);
          }
        } else if (WidgetReminderHelper.isPairedNfcIntent(this, theIntent)) {
          // Tags recognised by isPairedNfcIntent also open NfcPreferences, with the same intent.
          theIntent.setClass(this, NfcPreferences.class);
          startActivity(theIntent);
        }

      }

    } else {
      final String intentAction = theIntent.getAction();

      // Both actions share handleAutomationIntent and differ only in the vendor label sent to
      // analytics.
      if ("com.twofortyfouram.locale.intent.action.FIRE_SETTING".equals(intentAction)) {
        handleAutomationIntent(theIntent, "Automation");
      } else if ("com.sybemex.jiffy.SHORTCUT_CLICKED".equals(intentAction)) {
        handleAutomationIntent(theIntent, "Shortcut");
      }

    }

    finish();
  }

  @Override
  public final boolean onTouchEvent(MotionEvent event) {
    // Action 4 is MotionEvent.ACTION_OUTSIDE, delivered because FLAG_WATCH_OUTSIDE_TOUCH is set,
    // so a tap outside the window closes the activity.
    if (event.getAction() == 4) {
      finish();
      return true;
    }

    return super.onTouchEvent(event);
  }

}
