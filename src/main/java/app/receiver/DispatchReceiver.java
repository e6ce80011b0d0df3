package app.receiver;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.q0_2;

import com.google.firebase.messaging.FirebaseMessaging;
import com.sybemex.jiffy.MainActivity;
import com.sybemex.jiffy.RunningTimeService;
import com.sybemex.jiffy.views.HelixTimeSelector;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import app.data.query.TimeEntryRepository;
import app.lang.Preconditions;
import app.messaging.MessagingContext;
import app.network.BatteryListener;
import app.projectpage.HistoryPagerFragment;
import app.projectpage.ProjectInfoFragment;
import app.projectpage.ProjectListFragment;
import app.time.Clock;
import app.timegrid.SelectionMode;
import app.timegrid.WeekView;
import app.ui2.BaseActivity;
import app.util.Log2;
import app.work.WorkLogger;

/**
 * Receiver whose handling of a broadcast is chosen by {@code kind}.
 */
public final class DispatchReceiver extends BroadcastReceiver {

  /**
   * Selects the branch in onReceive; target must be of the type that branch casts it to, or the
   * first broadcast fails with ClassCastException.
   */
  public int kind;
  public Object target;

  public DispatchReceiver(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  public DispatchReceiver(MessagingContext context) {
    this.kind = 3;
    this.target = context;
  }

  public DispatchReceiver(HistoryPagerFragment fragment) {
    this(8, fragment);
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    switch (kind) {
      case 0:
        ((RefreshTarget) target).refresh();
        return;
      case 1:
        // A failed send is ignored so the broadcast still completes.
        try {
          ((IntentSender) target).sendIntent(context, 0, null, null, null);
        } catch (IntentSender.SendIntentException e) {
        }

        return;
      case 2: {
        Preconditions.checkNotNullParameter(context, "context");
        Preconditions.checkNotNullParameter(intent, "intent");

        var listener = ((BatteryListener) target);

        // $state$ picks which pair of broadcasts is watched: 0 power connection, 1 battery level,
        // any other value storage. The recovering action reports true, its counterpart false, and
        // any other action reports nothing.
        switch (listener.$state$) {
          case 0: {
            var action = intent.getAction();

            // A broadcast without an action is dropped before logging or reporting.
            if (action == null) return;
            WorkLogger.get();
            switch (action) {
              case "android.intent.action.ACTION_POWER_DISCONNECTED":
              case "android.os.action.DISCHARGING":
                listener.report(false);
                break;
              case "android.intent.action.ACTION_POWER_CONNECTED":
              case "android.os.action.CHARGING":
                listener.report(true);
                break;
            }

            break;
          }

          case 1: {
            if (intent.getAction() == null) return;
            WorkLogger.get();

            switch (intent.getAction()) {
              case Intent.ACTION_BATTERY_LOW:
                listener.report(false);
                break;
              case Intent.ACTION_BATTERY_OKAY:
                listener.report(true);
                break;
            }

            break;
          }

          default: {
            if (intent.getAction() == null) return;
            WorkLogger.get();

            switch (intent.getAction()) {
              case Intent.ACTION_DEVICE_STORAGE_LOW:
                listener.report(false);
                break;
              case Intent.ACTION_DEVICE_STORAGE_OK:
                listener.report(true);
                break;
            }

            break;
          }
        }

        return;
      }
      case 3: {
        var helper = (MessagingContext) target;

        // The receiver unregisters only once the helper is ready, so earlier broadcasts leave it
        // registered to try again. Clearing target makes any later delivery skip this block.
        if (helper != null && helper.isReady()) {
          FirebaseMessaging.b(helper, 0L);
          helper.getContext().unregisterReceiver(this);
          target = null;
        }

        return;
      }
      case 4: {
        // Extras: the activity class name, FragmentCount, then Fragment_0, Fragment_1, … in list
        // order; two visible fragments give FragmentCount 2 plus Fragment_0 and Fragment_1.
        intent.putExtra("Activity", ((BaseActivity) target).getClass().getName());

        var activity = (BaseActivity) target;

        var activeFragments = new ArrayList<Fragment>();
        // A fragment counts only if still referenced, added, not hidden, attached to a window and
        // VISIBLE.
        for (var reference : (ArrayList<WeakReference>) activity.fragmentRefs) {
          var fragment = (Fragment) reference.get();
          if (fragment == null) continue;
          if (!fragment.isAdded()) continue;
          if (fragment.isHidden()) continue;
          if (fragment.mView == null) continue;
          if (fragment.mView.getWindowToken() == null) continue;
          if (fragment.mView.getVisibility() != View.VISIBLE) continue;

          activeFragments.add(fragment);
        }

        intent.putExtra("FragmentCount", activeFragments.size());

        var count = 0;
        for (var fragment : activeFragments) {
          intent.putExtra("Fragment_" + count, fragment.getClass().getName());
          count++;
        }

        return;
      }
      case 5:
        return;
      case 6:
        MainActivity activity = ((MainActivity) target);
        q0_2 p = activity.fragmentHost.v();

        List fs = p.c.l();

        // The list must be non-empty; only its last entry decides which screen is shown again.
        Fragment children = (Fragment) fs.get(fs.size() - 1);

        // Untagged fragments and tags other than "history" and "summary" leave the screen
        // unchanged.
        if (children.mTag == null) {
          return;
        }

        switch (children.mTag) {
          case "history":
            p.O();
            activity.showHistoryFragment();
            break;
          case "summary":
            p.O();
            activity.showSummaryFragment();
            break;
          default:
            return;
        }

        return;
      case 7:
        Preconditions.checkNotNullParameter(context, "context");
        Preconditions.checkNotNullParameter(intent, "intent");

        Log2.info("ScreenWatcher", String.valueOf(intent.getAction()));

        // Screen off only pauses the service; any other action checks for an active entry instead.
        if (Preconditions.areEqual(intent.getAction(), Intent.ACTION_SCREEN_OFF)) {
          ((RunningTimeService) target).pauseFor("screen off");
          return;
        }

        TimeEntryRepository entryRepo = RunningTimeService.entryRepo;
        // The static entryRepo must be set before a non-screen-off broadcast arrives, otherwise an
        // uninitialized-property error is thrown.
        if (entryRepo == null) {
          Preconditions.throwUninitializedProperty("entryRepo");
          throw null;
        }

        // With no active entry the service leaves the foreground, removing its notification, and
        // stops; otherwise the notification is refreshed.
        if (entryRepo.getLatestActive() == null) {
          ((RunningTimeService) target).stopForeground(Service.STOP_FOREGROUND_REMOVE);
          ((RunningTimeService) target).stopSelf();
        } else {
          ((RunningTimeService) target).refreshNotification();
        }

        return;
      case 8:
        for (WeekView timeView : (LinkedList<WeekView>) ((HistoryPagerFragment) target).pageAdapter.weekViews) {
          // Each view is given the day it already has, which applies that day again.
          timeView.setDay(timeView.day);
        }

        return;
      case 9:
        ProjectListFragment fragment = ((ProjectListFragment) target);
        fragment.RefreshView();
        return;
      case 10:
        ProjectInfoFragment infoFragment = ((ProjectInfoFragment) target);
        infoFragment.fetchData();
        return;

      default:
        ((HelixTimeSelector) target).todayCalendar.setTimeInMillis(Clock.now());
        ((HelixTimeSelector) target).todayCalendar.set(Calendar.SECOND, 0);
        ((HelixTimeSelector) target).todayCalendar.set(Calendar.MILLISECOND, 0);

        // Pinned to now, the selection jumps to real now. Otherwise stopTime follows now only
        // while running, or while following now outside stop-time selection, so a stop time being
        // picked is not overwritten.
        if (((HelixTimeSelector) target).atNow) {
          HelixTimeSelector.setNewTime((HelixTimeSelector) target, HelixTimeSelector.getRealNow((HelixTimeSelector) target));
        } else {
          if (((HelixTimeSelector) target).running || (((HelixTimeSelector) target).followingNow && ((HelixTimeSelector) target).mode != SelectionMode.SELECT_STOP_TIME)) {
            ((HelixTimeSelector) target).stopTime = HelixTimeSelector.getRealNow((HelixTimeSelector) target);
          }
        }

        ((HelixTimeSelector) target).invalidate();
    }
  }
}
