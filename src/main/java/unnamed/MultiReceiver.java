package unnamed;

import app.time.Clock;

import androidx.fragment.app.Fragment;

import app.timegrid.SelectionMode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.firebase.messaging.FirebaseMessaging;
import com.sybemex.jiffy.MainActivity;
import com.sybemex.jiffy.RunningTimeService;
import com.sybemex.jiffy.views.HelixTimeSelector;

import app.ui2.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;

/**
 * One receiver for several unrelated broadcasts. The kind byte picks the branch and decides what
 * type target must be. Target is cast without checks, so a wrong kind/target pair only fails, with
 * ClassCastException, on the first broadcast.
 */
public final class MultiReceiver extends BroadcastReceiver {

      public final byte kind;

      public Object target;

      /**
       * Kind 9 falls into the default branch. Target starts null there, so broadcasts do nothing
       * until a Registration is assigned.
       */
      public MultiReceiver() {
            super();
            this.kind = 9;
      }

      public MultiReceiver(Object target, byte kind) {
            super();
            this.kind = kind;
            this.target = target;
      }

      
      public final void onReceive(Context context, Intent intent) {

            switch (this.kind) {

                  // The action is not inspected: any broadcast delivered here shuts the target
                  // down.
                  case (byte) 0: {

//                        ((Shutdownable) this.target).shutdown();
                        if (true) throw new UnsupportedOperationException("Library copy (WorkManager constraint tracker / FCM receiver internals) that the app never registers; its first-commit lines stay as comments.");

                        break;
                  }
                  case (byte) 1: {
//                        // These getClass calls act as null checks: a null context or intent throws
//                        // before any state is read.
//                        context.getClass();
//                        intent.getClass();
//                        PowerState pwr = (PowerState) this.target;
//                        // The mode picks the action family: 0 is charging/power, 1 is battery
//                        // level, any other value is storage. In each family the good state reports
//                        // TRUE and the bad state FALSE. Actions outside the family leave pwr
//                        // unchanged.
//                        switch (pwr.mode) {

//                              case (byte) 0: {

//                                    String action = intent.getAction();
//                                    if (action != null) {
//                                          CoroutineKeys.get().getClass();
//                                          int tag = PowerEvents.tag;
//                                          switch (action) {
//                                                case "android.os.action.CHARGING":
//                                                      (pwr).update(Boolean.TRUE);
//                                                      break;
//                                                case "android.os.action.DISCHARGING":
//                                                      (pwr).update(Boolean.FALSE);
//                                                      break;
//                                                case "android.intent.action.ACTION_POWER_CONNECTED":
//                                                      (pwr).update(Boolean.TRUE);
//                                                      break;
//                                                case "android.intent.action.ACTION_POWER_DISCONNECTED":
//                                                      (pwr).update(Boolean.FALSE);
//                                                      break;
//                                                default:
//                                                      break;
//                                          }
//                                    }
//                                    break;
//                              }
//                              case (byte) 1: {
//                                    String action = intent.getAction();
//                                    if (action != null) {
//                                          CoroutineKeys.get().getClass();
//                                          int tag = BatteryEvents.tag;
//                                          action = intent.getAction();
//                                          if (action != null) {
//                                                // The case labels are String.hashCode values of the
//                                                // literals. The equals call inside each case rejects
//                                                // other actions that share a hash.
//                                                switch (action.hashCode()) {

//                                                      case -1980154005:
//                                                            if (action.equals("android.intent.action.BATTERY_OKAY")) {
//                                                                  (pwr).update(Boolean.TRUE);
//                                                            }
//                                                            break;
//                                                      case 490310653: {
//                                                            if (action.equals("android.intent.action.BATTERY_LOW")) (pwr).update(Boolean.FALSE);
//                                                            break;
//                                                      }
//                                                      default:
//                                                            break;
//                                                }
//                                          }
//                                    }
//                                    break;
//                              }
//                              default: {
//                                    String action = intent.getAction();
//                                    if (action != null) {
//                                          CoroutineKeys.get().getClass();
//                                          int tag = StorageEvents.tag;
//                                          action = intent.getAction();
//                                          if (action != null) {
//                                                switch (action.hashCode()) {
//                                                      case -1181163412:
//                                                            if (action.equals("android.intent.action.DEVICE_STORAGE_LOW")) {
//                                                                  (pwr).update(Boolean.FALSE);
//                                                            }
//                                                            break;
//                                                      case -730838620: {
//                                                            if (action.equals("android.intent.action.DEVICE_STORAGE_OK")) (pwr).update(Boolean.TRUE);
//                                                            break;
//                                                      }
//                                                      default:
//                                                            break;
//                                                }
//                                          }
//                                          break;
//                                    }
//                              }
//                        }
                        if (true) throw new UnsupportedOperationException("Library copy (WorkManager constraint tracker / FCM receiver internals) that the app never registers; its first-commit lines stay as comments.");
                        break;
                  }
                  case (byte) 2: {

                        HelixTimeSelector selector = (HelixTimeSelector) this.target;
                        Calendar calendar = selector.todayCalendar;
                        // Today's calendar is kept on a whole minute, so seconds and milliseconds
                        // are dropped before comparing or drawing.
                        calendar.setTimeInMillis(Clock.getMillis());
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);

                        // With the now marker visible, the whole selection jumps to real now.
                        // Otherwise only the stop time follows the clock, and only while running
                        // or while pinned at now outside stop-time selection. The view is redrawn
                        // in every case.
                        if (selector.atNowVisible) {
                              HelixTimeSelector.applyNewTime(selector, HelixTimeSelector.realNowOf(selector));
                        } else if (selector.running || (selector.atNow && selector.mode != SelectionMode.SELECT_STOP_TIME)) {
                              selector.activeStopTime = HelixTimeSelector.realNowOf(selector);
                        }
                        selector.invalidate();
                        break;
                  }

                  case (byte) 3: {
                        // Resetting each week to its own day makes it reload. This assumes every
                        // adapter item is a HistoryWeekView.
                        for (HistoryWeekView week : (LinkedList<HistoryWeekView>) ((HistoryPagerFragment) this.target).mAdapter.activeViews) {
                              week.setDay(week.day);
                        }
                        break;
                  }
                  case (byte) 4: {

                        BaseActivity source = (BaseActivity) this.target;
                        // The received intent is annotated in place: the activity class name, then
                        // the count and class names of visible fragments.
                        intent.putExtra("Activity", source.getClass().getName());
                        ArrayList fragments = new ArrayList();

                        for (Object element : source.fragmentRefs) {
                              Fragment fragment = ((WeakReference<Fragment>) element).get();
                              // A fragment counts only if its weak reference still resolves, it is
                              // added and not being removed, and its root view has a window token
                              // and is VISIBLE (0).
                              if (fragment != null && fragment.isAdded() && !fragment.isRemoving()) {
                                    View v = fragment.getView();
                                    if (v != null && v.getWindowToken() != null && fragment.getView().getVisibility() == View.VISIBLE) {
                                          fragments.add(fragment);
                                    }
                              }
                        }

                        // Keys run from Fragment_0 to Fragment_{n-1}. For example, two visible
                        // fragments give FragmentCount 2, Fragment_0 and Fragment_1.
                        intent.putExtra("FragmentCount", fragments.size());
                        int count = 0;

                        for (Object value : fragments) {
                              Fragment fragment = (Fragment) value;
                              intent.putExtra("Fragment_" + count, fragment.getClass().getName());
                              count++;
                        }
                        break;
                  }
                  case (byte) 5: {

                        MainActivity main = (MainActivity) this.target;
                        androidx.fragment.app.FragmentManager fragmentManager = main.getSupportFragmentManager();

                        // The last fragment in the list is the top one. With no fragments, get(-1)
                        // throws IndexOutOfBoundsException. Only the summary and history tags act,
                        // each popping the back stack before showing its screen again.
                        String tag = fragmentManager.getFragments().get(fragmentManager.getFragments().size() - 1).getTag();
                        if (tag != null) {
                              switch (tag) {
                                    case "summary":
                                          fragmentManager.popBackStack();
                                          main.showSummary();
                                          break;
                                    case "history":
                                          fragmentManager.popBackStack();
                                          main.showHistory();
                              }
                        }
                        break;
                  }
                  case (byte) 6: {
                        ((ProjectChildListFragment) this.target).populateTasks();

                        break;
                  }
                  case (byte) 7: {

                        app.projectpage.ProjectInfoFragment fragment = (app.projectpage.ProjectInfoFragment) this.target;
                        String tag = app.projectpage.ProjectInfoFragment.TAG;
                        fragment.fetchOwner();
                        break;
                  }
                  case (byte) 8: {
                        RunningTimeService svc = (RunningTimeService) this.target;
                        context.getClass();
                        intent.getClass();
                        // String.valueOf logs a null action as "null" instead of throwing.
                        IndexLogger.log("ScreenWatcher", String.valueOf(intent.getAction()));
                        // Screen off always stops the ticker. Any other action stops the service
                        // when there is no current entry, otherwise restarts the ticker.
                        if (ColumnListUtil.areEqual(intent.getAction(), "android.intent.action.SCREEN_OFF")) {

                              Intent intent2 = RunningTimeService.localeQueryIntent;
                              (svc).forceStopTicker("screen off");

                        } else if (RunningTimeService.getRepository().current() == null) {

                              // Flag 1 is STOP_FOREGROUND_REMOVE, so the notification goes away
                              // with the service.
                              svc.stopForeground(1);
                              svc.stopSelf();

                        } else {
                              (svc).startTicker();
                        }
                        break;
                  }
                  default: {

//                        Registration registration = (Registration) this.target;
                        // One-shot: the first broadcast while the registration is active calls b,
                        // unregisters this receiver and clears target, so later deliveries do
                        // nothing.
//                        if (registration != null && registration.isActive()) {
//                              Registration reg = (Registration) this.target;
//                              Object ref = reg.ref;

//                              FirebaseMessaging.b(reg, 0L);
//                              ((FirebaseMessaging) ((Registration) this.target).ref).b.unregisterReceiver(this);
//                              this.target = null;
//                        }
                        if (this.target != null) throw new UnsupportedOperationException("Library copy (WorkManager constraint tracker / FCM receiver internals) that the app never registers; its first-commit lines stay as comments.");
                  }
            }
      }

}
