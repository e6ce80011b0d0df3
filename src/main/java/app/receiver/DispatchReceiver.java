/*
 * Broadcast receiver that serves several screens and a service: the constructor stores an integer
 * kind and a target object, and onReceive casts target to the type that kind expects and runs the
 * matching handler. Kind 4 records the activity and its visible fragments into the intent, 7
 * reacts to screen events for the timing service, 8 to 10 refresh history, project list and
 * project info screens, 5 does nothing, and every other kind updates a time selector's clock.
 */
package app.receiver;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.sybemex.jiffy.RunningTimeService;
import com.sybemex.jiffy.views.HelixTimeSelector;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;

import app.data.query.TimeEntryRepository;
import app.projectpage.HistoryPagerFragment;
import app.projectpage.ProjectInfoFragment;
import app.projectpage.ProjectListFragment;
import app.time.Clock;
import app.timegrid.SelectionMode;
import app.timegrid.WeekView;
import app.ui2.BaseActivity;
import app.util.Log2;
import checks.Preconditions;

/**
 * Receiver whose handling of a broadcast is chosen by {@code kind}.
 */
public final class DispatchReceiver extends BroadcastReceiver {

  /**
   * kind and target must be paired as onReceive expects; a mismatched target fails with
   * ClassCastException only when a broadcast arrives.
   */
  public int kind;
  public Object target;

  public DispatchReceiver(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  public DispatchReceiver(HistoryPagerFragment fragment) {
    this(8, fragment);
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    switch (kind) {
      case 4: {
        intent.putExtra("Activity", ((BaseActivity) target).getClass().getName());

        var activity = (BaseActivity) target;

        var activeFragments = new ArrayList<Fragment>();
        // Fragments are held weakly, so collected ones are skipped along with any not added,
        // hidden, lacking a view, detached from a window or not VISIBLE.
        for (var reference : (ArrayList<WeakReference>) activity.fragmentRefs) {
          var fragment = (Fragment) reference.get();
          if (fragment == null) continue;
          if (!fragment.isAdded()) continue;
          if (fragment.isHidden()) continue;
          if (fragment.getView() == null) continue;
          if (fragment.getView().getWindowToken() == null) continue;
          if (fragment.getView().getVisibility() != View.VISIBLE) continue;

          activeFragments.add(fragment);
        }

        intent.putExtra("FragmentCount", activeFragments.size());

        // Keys are numbered from 0 in list order, so two visible fragments yield FragmentCount 2,
        // Fragment_0 and Fragment_1.
        var count = 0;
        for (var fragment : activeFragments) {
          intent.putExtra("Fragment_" + count, fragment.getClass().getName());
          count++;
        }

        return;
      }
      case 5:
        return;
      case 7:
        Preconditions.checkNotNullParameter(context, "context");
        Preconditions.checkNotNullParameter(intent, "intent");

        Log2.info("ScreenWatcher", String.valueOf(intent.getAction()));

        if (Preconditions.areEqual(intent.getAction(), Intent.ACTION_SCREEN_OFF)) {
          ((RunningTimeService) target).pauseFor("screen off");
          return;
        }

        // Any action other than screen off reaches here; a null static repository triggers
        // throwUninitialized, and throw null guarantees an exception even if that call returns.
        TimeEntryRepository entryRepo = RunningTimeService.entryRepo;
        if (entryRepo == null) {
          Preconditions.throwUninitialized("entryRepo");
          throw null;
        }

        // With no active entry the service removes its notification and stops itself; otherwise
        // only the notification is refreshed.
        if (entryRepo.getLatestActive() == null) {
          ((RunningTimeService) target).stopForeground(Service.STOP_FOREGROUND_REMOVE);
          ((RunningTimeService) target).stopSelf();
        } else {
          ((RunningTimeService) target).refreshNotification();
        }

        return;
      case 8:
        for (WeekView timeView : (LinkedList<WeekView>) ((HistoryPagerFragment) target).pageAdapter.weekViews) {
          // Each view is passed its own current day, re-applying it without changing which day it
          // shows.
          timeView.setDay(timeView.day);
        }

        return;
      case 9:
        ProjectListFragment fragment = ((ProjectListFragment) target);
        fragment.refreshView();
        return;
      case 10:
        ProjectInfoFragment infoFragment = ((ProjectInfoFragment) target);
        infoFragment.fetchOwner();
        return;

      // Resets today to the current clock time truncated to the minute before deciding how the
      // selection follows it.
      default:
        ((HelixTimeSelector) target).todayCalendar.setTimeInMillis(Clock.getMillis());
        ((HelixTimeSelector) target).todayCalendar.set(Calendar.SECOND, 0);
        ((HelixTimeSelector) target).todayCalendar.set(Calendar.MILLISECOND, 0);

        if (((HelixTimeSelector) target).atNow) {
          HelixTimeSelector.applyNewTime((HelixTimeSelector) target, HelixTimeSelector.realNowOf((HelixTimeSelector) target));
        } else {
          // Away from now, the stop time follows the real time only while running, or while the
          // now marker is visible and the mode is not selecting the stop time.
          if (((HelixTimeSelector) target).running || (((HelixTimeSelector) target).atNowVisible && ((HelixTimeSelector) target).mode != SelectionMode.SELECT_STOP_TIME)) {
            ((HelixTimeSelector) target).activeStopTime = HelixTimeSelector.realNowOf((HelixTimeSelector) target);
          }
        }

        ((HelixTimeSelector) target).invalidate();
    }
  }
}
