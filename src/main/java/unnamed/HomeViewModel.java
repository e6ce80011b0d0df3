/*
 * Builds and refreshes the home screen's list of cards from stored projects, time entries, daily
 * totals, preferences and dismissal counts. fillData2 clears the list, then either adds three
 * onboarding cards when no projects exist or, for existing users, adds a greeting, intro, message,
 * backup nag, overdue-backup warning, quick summary and running-entry card when each one's
 * conditions hold, followed by a footer, and then notifies bound views. setLastEntry2 stores the
 * latest entry, rebuilds the cards when a Context is given and starts background coroutines in
 * this object's scope. updateSummary turns the stored entry into a TargetRef for the running card,
 * and updateHeaderColor derives a header tint from that card's target.
 */
package unnamed;

import app.calendar2.RangeUnit;

import app.animation.ActionButton;
import app.daterange.DateRangeType;
import app.animation.BadgeDraft;
import app.animation.BadgeEditor;
import app.animation.BadgeRecord;
import app.calendar2.TimeRange;
import app.data.query.TimeEntryRepository;
import app.event.BatchEvent;
import app.event.BundleKeyEvent;
import app.event.ErrorEvent;
import app.event.PeriodCategoryEvent;
import app.event.RefreshEvent;
import app.event.TitledIdEvent;
import app.maps.MapSupport;
import app.model.ChartStyleItem;
import app.model.ChildrenItem;
import app.model.EmptyItem;
import app.model.GroupItem;
import app.model.SizedItem;
import app.model.ToggleItem;
import app.model2.DataQueries;
import app.model2.DayId;
import app.model2.FixedElapsedTime;
import app.model2.Project;
import app.model3.RoomJiffyTime;
import app.model3.RoomTimeEntry;
import app.model3.SumCache;
import app.projects.ChildrenGroup;
import app.projects.ItemGroup;
import app.projects.LabelledItem;
import app.projects.NewsItem;
import app.projects.StableItem;
import api.client.SettingsHelper;
import androidx.core.content.ContextCompat;
import androidx.core.os.BundleKt;
import androidx.lifecycle.MutableLiveData;
import components.BadgeIcon;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import levels.OwnerLevel;
import messages.MessageConfig;
import refs.TargetRef;
import app.event.Action;

import ui.item.BaseItem;
import app.model3.Dismissed;
import kotlin.ranges.IntRange;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.RestoreFlowActivity;
import com.sybemex.jiffy.data.entity.PreferenceName;
import com.sybemex.jiffy.onboarding.OnBoardingActivity;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Acts as its own CoroutineScope, so the launches in setLastEntry2 run under the MainScope held in
 * scope.
 */
public final class HomeViewModel extends EntryBase implements CoroutineScope {
   public static final String TAG = HomeViewModel.class.getSimpleName();
   /**
    * Last greeting card built by fillData2, replaced on each rebuild that shows a greeting.
    */
   public ChildrenItem welcomeCard;
   /**
    * Entry behind the quick summary and running card, set by setLastEntry2; while it is null both
    * cards are left out and updateSummary clears the card's target.
    */
   public RoomTimeEntry lastTimeEntry;
   public BadgeIcon summaryState;
   /**
    * Snapshot stored when updateSummary sees a new identity; fresh data is compared against it to
    * choose between replacing the target and refreshing the existing draft.
    */
   public TargetRef lastState;
   public ItemGroup introCard;
   public final CoroutineScope scope = CoroutineScopeKt.MainScope();
   /**
    * Cards for the home list, cleared and refilled in display order by every fillData2 call.
    */
   public final ArrayList cards = new ArrayList<>();

   /**
    * Overwritten by updateHeaderColor with a tinted project colour or 0.
    */
   public int headerColor = 15921906;

   /** Tracked millis per project colour of the last 24 hours, published once the day's goal is reached. */
   public final MutableLiveData goalState = new MutableLiveData();

   /**
    * True after a rebuild that found no projects, false after one that found some.
    */
   public boolean firstLoad = true;

   /**
    * These items are built once in the constructor and re-added by every rebuild, so bound views
    * keep the same instances; marker supplies the title, text and key of the dismissible message
    * card.
    */
   public final BadgeEditor runningCard;
   public final ChartStyleItem compensationCard;
   public final ToggleItem summaryCard;
   public final StableItem footer;
   public final MessageConfig marker;

   /**
    * Assembles the summary card: the compensation item, enabled from the stored
    * useCompensationHours setting with "false" as default, then an expand area holding one empty
    * item; the summary itself starts disabled.
    */
   public HomeViewModel() {
      Looper.getMainLooper().isCurrentThread();
      BadgeEditor running = new BadgeEditor();
      running.target = new TargetRef();
      this.runningCard = running;
      this.compensationCard = new ChartStyleItem();
      this.compensationCard.enabled = DataQueries.getOrCreateSurroundings("useCompensationHours", "false").isActive();
      this.compensationCard.notifyPropertyChanged(86);
      BaseItem[] expandItems = {new EmptyItem()};
      BaseItem[] summaryItems = {this.compensationCard, new ChildrenItem("expandArea", expandItems)};
      ToggleItem summary = new ToggleItem();
      summary.enabled = false;
      CollectionsKt.addAll(summary.children, summaryItems);
      this.summaryCard = summary;
      this.footer = new StableItem();
      this.marker = new MessageConfig();
   }

   /**
    * Delegates to MainScope, so coroutines launched from this object run under that scope's job;
    * the launches in setLastEntry2 replace only the dispatcher, with IO.
    */
   @Override
   public final CoroutineContext getCoroutineContext() {
      return this.scope.getCoroutineContext();
   }

   /**
    * Returns without touching cards when context is null, because every string and colour is
    * resolved through it. Clearing first means nothing from an earlier build survives, and
    * listeners are notified once at the end.
    */
   public final void fillData2(Context context) {
      IndexLogger.log(TAG, "fillData(context) called");
      if (context == null) {
         return;
      }
      this.cards.clear();
      long num_of_projects = ServiceLocator.projects().countProjects(true);
      // start of today shifted back by the day's offset, only set when a target is enabled
      Calendar adjustedStart = null;
      // With zero projects only the three onboarding cards are shown, the notifications adjustment
      // is dismissed and firstLoad is set.
      if(num_of_projects == 0) {
         SizedItem spacerItem = new SizedItem("welcomeSpacer", R.dimen.list_item_preference_min_height);

         BadgeRecord welcomePresenter = new BadgeRecord("welcomePresenter",
                 context.getString(R.string.welcome_new_user_title),
                 context.getString(R.string.welcome_new_user_description));

         ChildrenItem newUserCardGroup = new ChildrenItem("newUserWelcomePresenter", new BaseItem[]{spacerItem, welcomePresenter});

         String newUserTitle = context.getString(R.string.guide_new_user_title);
         String newUserDescription = context.getString(R.string.guide_new_user_description);

         ActionButton punchButton = new ActionButton(R.string.guide_new_user_action, true, new app.ui2.NavigationTarget(OnBoardingActivity.class, 2, 0));
         
         PeriodCategoryEvent firstTimerDetailGuide = new PeriodCategoryEvent(OwnerLevel.Project, null);
         ActionButton getStartedButton = new ActionButton(R.string.guide_new_user_action2, true, firstTimerDetailGuide);
         GroupItem contentKey = new GroupItem("new_user_action_card", R.drawable.artwork_icon_launch, null, newUserTitle, newUserDescription, new BaseItem[]{punchButton, getStartedButton});
         
         ItemGroup firstTimeCard = new ItemGroup("new_user_card", new BaseItem[]{contentKey});

         String returningTitle = context.getString(R.string.guide_returning_user_title);
         String returningDescription = context.getString(R.string.guide_returning_user_description);
         
         ActionButton returningToJiffyButton = new ActionButton(R.string.guide_returning_user_action, true, new app.ui2.NavigationTarget(RestoreFlowActivity.class, 2, 0));
         GroupItem returningContentKey = new GroupItem("returning_user_action_card", R.drawable.artwork_icon_cloud_restore, null, returningTitle, returningDescription, new BaseItem[]{returningToJiffyButton});
         ItemGroup returningToJiffyCard = new ItemGroup("returning_user_card", new BaseItem[]{returningContentKey});
         
         this.cards.addAll((Collection) kotlin.collections.CollectionsKt.listOf(new BaseItem[]{newUserCardGroup, firstTimeCard, returningToJiffyCard}));

         ServiceLocator.adjustments().dismiss("notifications");
         this.firstLoad = true;
      }
      else {
         this.firstLoad = false;
         // Greeting card, on unless the TopMessage preference has been set to false.
         if(ServiceLocator.preferenceStore().get(PreferenceName.TopMessage).getBoolean(true)) {
            // Bands are tested in the order morning, day, afternoon, evening, and the first whose
            // inclusive range holds the current hour picks the title; an hour in none of them gets
            // the night title.
            int hourOfDay = CalendarFactory.nowCalendar().get(Calendar.HOUR_OF_DAY);
            IntRange morning = GreetingBands.morning;
            int first = morning.getFirst();
            int last = morning.getLast();
            String title;
            if (hourOfDay <= last && first <= hourOfDay) {
               title = context.getString(R.string.greeting_morning_title);
            } else {
               IntRange day = GreetingBands.day;
               if (hourOfDay <= day.getLast() && day.getFirst() <= hourOfDay) {
                  title = context.getString(R.string.greeting_day_title);
               } else {
                  IntRange afternoon = GreetingBands.afternoon;
                  if (hourOfDay <= afternoon.getLast() && afternoon.getFirst() <= hourOfDay) {
                     title = context.getString(R.string.greeting_afternoon_title);
                  } else {
                     IntRange evening = GreetingBands.evening;
                     if (hourOfDay <= evening.getLast() && evening.getFirst() <= hourOfDay) {
                        title = context.getString(R.string.greeting_evening_title);
                     } else {
                        title = context.getString(R.string.greeting_night_title);
                     }
                  }
               }
            }

            Calendar now = CalendarFactory.nowCalendar();
            Calendar targetTime = MapSupport.getServerTime();
            if (MapSupport.isActiveSession()) {
               SumCache totalForDay = ServiceLocator.totals().getSummary(new DayId(CalendarFactory.nowCalendar()), 1);
               adjustedStart = CalendarFactory.nowCalendar();
               CalendarUtils.clearTimeOfDay(adjustedStart);
               adjustedStart.add(14, -(int) totalForDay.runningBalance);
            }

            // Progress is tracked work over expected work for today, e.g. 5 h done of an 8 h goal
            // gives 0.625; a zero goal gives 0 instead of dividing.
            SumCache totalFor = ServiceLocator.totals().getSummary(new DayId(now), 1);
            long goalMillis = totalFor.expectedWorkTime;
            float targetProgress;
            if (goalMillis == 0L) {
               targetProgress = 0.0F;
            } else {
               targetProgress = (float) totalFor.totalWorkTime / goalMillis;
            }

            String text;
            // With a target time still ahead and more than 55% of the goal done, the text names
            // the clock time of targetTime, formatted by the device's time format.
            if (targetTime != null && targetTime.after(now) && targetProgress > 0.55) {
               Calendar date = CalendarFactory.nowCalendar();
               DateRangeType dayRange = DateRangeType.Day;
               // the day label of the target time is looked up but not used in the message
               if (CalendarPeriods.isSamePeriod(dayRange, date, targetTime)) {
                  context.getResources().getString(R.string.today_label);
               } else {
                  // Field 5 is Calendar.DAY_OF_MONTH: the date steps back one day to test for
                  // yesterday, then forward two to test for tomorrow.
                  date.add(5, -1);
                  if (CalendarPeriods.isSamePeriod(dayRange, date, targetTime)) {
                     context.getResources().getString(R.string.calendar_view_yesterday);
                  } else {
                     date.add(5, 2);
                     if (CalendarPeriods.isSamePeriod(dayRange, date, targetTime)) {
                        context.getResources().getString(R.string.calendar_view_tomorrow);
                     } else {
                        String.valueOf(targetTime.get(5));
                        targetTime.getDisplayName(7, 2, Locale.getDefault());
                     }
                  }
               }

               text = context.getString(R.string.greeting_reached_goal, DateFormat.getTimeFormat(context).format(targetTime.getTime()));
            } else {
               if (targetTime != null && targetTime.after(adjustedStart) && adjustedStart != null && adjustedStart.after(now)) {
                  int markerValue = Markers.MARKER;
               }
               // Otherwise the nice-day wish is used only inside the morning band read above, and
               // the text is empty at any other hour.
               int timeOfDay = CalendarFactory.nowCalendar().get(Calendar.HOUR_OF_DAY);
               if (timeOfDay <= last && first <= timeOfDay) {
                  text = context.getString(R.string.greeting_have_a_nice_day);
               } else {
                  text = "";
               }
            }

            // the goal was reached less than 15 minutes ago
            if (goalMillis > 0L && targetTime != null && targetTime.before(now)) {
               // Copied so adding 15 minutes leaves targetTime itself unchanged. Example: goal
               // reached at 14:00 and now 14:10 gives 14:15, which is after now, so the
               // goal-reached title and text replace the greeting chosen above.
               Calendar reachedUntil = CalendarUtils.copyOf(targetTime);
               reachedUntil.add(12, 15);
               if (reachedUntil.after(now)) {
                  title = context.getString(R.string.greeting_day_goal_reached_title);
                  text = context.getString(R.string.greeting_day_goal_reached_text);
               }
            }

            BadgeRecord welcomePresenter = new BadgeRecord("welcomePresenter", title, text);
            
            // Stored in welcomeCard as well as in the list.
            this.cards.add(this.welcomeCard = new ChildrenItem("welcomePresenter", new BaseItem[]{welcomePresenter}));
         }

         // Reaching this branch needed a non-zero first count, so the intro card appears only if
         // this second count returns zero.
         if(ServiceLocator.projects().countProjects(true) == 0) {
            LabelledItem header = new LabelledItem("New to Jiffy?");
            
            ActionButton settingsAction = new ActionButton(R.string.preferences_title, false, null);
            
            this.cards.add(this.introCard = new ItemGroup("welcome", new BaseItem[]{header, settingsAction}));
         }

         // Message card built from marker, shown until its key has a dismissal count above zero.
         if(this.marker != null && ServiceLocator.adjustments().getDismissed(this.marker.key).count <= 0) {
            int color = ContextCompat.getColor(context, R.color.warning_issue);
            TitledIdEvent key = new TitledIdEvent("message", this.marker.key);
            // The ErrorEvent carrying marker.message is created only when the device language is
            // not English; on English devices the card gets null.
            ErrorEvent message = !ColumnListUtil.areEqual(Locale.getDefault().getLanguage(), "en") ? new ErrorEvent(this.marker.message) : null;
            NewsItem card = new NewsItem(this.marker.title, this.marker.text, this.marker.message, key, message);
            ChildrenGroup messageCards = new ChildrenGroup("message", color, new BaseItem[]{card});
            
            this.cards.add(messageCards);
         }

         int limit = Limits.VALUE;
         boolean autoBackupSupported = BackupUtils.isAutoBackupSupported(context);
         TimeUnit unit = TimeUnit.DAYS;
         // Backup nag for devices without auto backup: fewer than two dismissals so far, the last
         // one more than 14 days ago, and enough tracked time in the window below.
         if(!autoBackupSupported) {
            Dismissed adj = ServiceLocator.adjustments().getDismissed("enableBackupInfo");
            if(adj.count < 2 && adj.last + unit.toMillis(14L) < CalendarFactory.nowMillis()) {
               TimeEntryRepository entries = ServiceLocator.entries();
               ZonedDateTime from = CalendarFactory.nowZoned().minusDays(14L);
               ZonedDateTime until = CalendarFactory.nowZoned().plusDays(1L);
               // The window runs from 14 days ago to one day ahead of now; only entries with
               // rowState 1 are kept, and each is measured through durationNow.
               Iterable all = (Iterable) entries.getEntriesInRange(new TimeRange(RangeUnit.Custom, from, until, null, 24));
               ArrayList finished = new ArrayList<>();
               for (Object element : all) {
                  if(((RoomTimeEntry) element).rowState == 1) {
                     finished.add(element);
                  }
               }

               // Durations in millis, presized from the filtered list; their sum must reach
               // 57,600,000 ms, e.g. eight 2-hour entries just qualify.
               ArrayList durations = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(finished, 10));
               for (Object element : finished) {
                  durations.add(Long.valueOf(RoomTimeEntry.durationNow((RoomTimeEntry) element).toMillis()));
               }

               // at least 16 hours tracked in the last two weeks
               if(CollectionsKt.sumOfLong(durations) >= 1000L*60*60*16) {
                  ServiceLocator.analytics().logEvent(BundleKt.bundleOf(new Pair("action", "show")), "enableBackupInfo");
                  String title = context.getString(R.string.enable_autobackup_title);
                  String text = context.getString(R.string.enable_autobackup_body);
                  Bundle settings = BundleKt.bundleOf(new Pair("action", "open settings"));
                  // Set up logs an "open settings" analytics bundle under enableBackupInfo and
                  // then triggers a refresh.
                  BatchEvent actionSettingsGroup = new BatchEvent(new Action[]{new BundleKeyEvent(settings, "enableBackupInfo"), new RefreshEvent()});
                  ActionButton setUpButton = new ActionButton(R.string.set_up, true, actionSettingsGroup);
                  
                  Bundle dismiss = BundleKt.bundleOf(new Pair("action", "dismiss"));

                  // Dismiss logs its bundle and emits a TitledIdEvent whose id is the same key
                  // read through getDismissed above.
                  BatchEvent actionDismissGroup = new BatchEvent(new Action[]{new BundleKeyEvent(dismiss, "enableBackupInfo"), new TitledIdEvent("enableBackupInfo", "enableBackupInfo")});
                  ActionButton dismissButton = new ActionButton(R.string.dismiss, false, actionDismissGroup);
                  
                  GroupItem contentKey = new GroupItem("enableBackupNag_info", R.drawable.artwork_auto_backup, null, title, text, new BaseItem[]{setUpButton, dismissButton});
                  ItemGroup backupCard = new ItemGroup("enableBackupInfo", new BaseItem[]{contentKey});
                  this.cards.add(backupCard);
               }
            }
         }

         int limitAgain = Limits.VALUE;
         // Overdue-backup warning, only where auto backup is supported. lastStart falls back to
         // now when nothing is running or the start is missing, and now is never on or before the
         // due date, so with no running entry no warning follows.
         if(BackupUtils.isAutoBackupSupported(context)) {
            RoomTimeEntry running = ServiceLocator.entries().running();
            RoomJiffyTime runningStart;
            Instant lastStart;
            if (running == null || (runningStart = running.startTime) == null || (lastStart = runningStart.instant) == null) {
               lastStart = CalendarFactory.nowInstant();
            }
            // The due date is seven calendar days back in the system zone; the check goes on only
            // when the running entry started on or before it.
            Instant backupDueDate = CalendarFactory.nowInstant().atZone(ZoneId.systemDefault()).minusDays(7L).toInstant();
            boolean applyBackupMissingAdjustment;
            if(lastStart.compareTo(backupDueDate) <= 0) {
               RoomTimeEntry latest = ServiceLocator.entries().latest();
               RoomJiffyTime latestStart;
               Instant latestInstant;
               // A missing latest entry counts as the epoch, which is before the due date, so no
               // warning is shown.
               if (latest == null || (latestStart = latest.startTime) == null || (latestInstant = latestStart.instant) == null) {
                  latestInstant = Instant.ofEpochMilli(0L);
               }

               if(latestInstant.compareTo(backupDueDate) >= 0) {
                  long lastBackupTimeMillis = SettingsHelper.prefs.getLong("lastBackupUTC", 0L);
                  // With no backup time stored, now is saved as the last backup, so the seven-day
                  // deadline starts from this call instead of the warning appearing at once.
                  if(lastBackupTimeMillis == 0L) {
                     lastBackupTimeMillis = CalendarFactory.nowMillis();
                     Calendar recorded = CalendarFactory.nowCalendar();
                     recorded.setTimeInMillis(lastBackupTimeMillis);
                     SettingsHelper.saveBackupTime(recorded);
                  }

                  Calendar lastBackupTime = CalendarFactory.nowCalendar();
                  lastBackupTime.setTimeInMillis(lastBackupTimeMillis);
                  Calendar backupDeadline = CalendarUtils.copyOf(lastBackupTime);
                  // Example: a last backup 10 days ago gives a deadline 3 days in the past, which
                  // is before now, so the warning path applies.
                  backupDeadline.add(5, 7);
                  applyBackupMissingAdjustment = backupDeadline.before(CalendarFactory.nowCalendar());
               } else {
                  applyBackupMissingAdjustment = false;
               }
            } else {
               applyBackupMissingAdjustment = false;
            }

            if(applyBackupMissingAdjustment) {
               Dismissed adj = ServiceLocator.adjustments().getDismissed("backupMissing");
               // The card can come back only once two days have passed since the last dismissal:
               // TimeUnit.DAYS.toMillis(2) adds 172,800,000 ms to that time.
               if (unit.toMillis(2L) + adj.last < CalendarFactory.nowMillis()) {
                  RoomTimeEntry latest = ServiceLocator.entries().latest();
                  RoomJiffyTime startTime;
                  Instant startInstant;
                  long timeStamp;
                  if (latest != null && (startTime = latest.startTime) != null && (startInstant = startTime.instant) != null) {
                     timeStamp = startInstant.toEpochMilli();
                  } else {
                     // Without a usable latest start the timestamp is Long.MAX_VALUE, which passes
                     // the week-ago test below.
                     timeStamp = Long.MAX_VALUE;
                  }

                  Calendar weekAgo = CalendarFactory.nowCalendar();
                  weekAgo.add(5, -7);
                  if (timeStamp >= weekAgo.getTimeInMillis()) {
                     ServiceLocator.analytics().logEvent(BundleKt.bundleOf(new Pair("action", "show")), "backupMissingInfo");
                     int color = ContextCompat.getColor(context, R.color.warning_issue);
                     String warning = context.getString(R.string.warning);
                     String title = context.getString(R.string.auto_backup_overdue_title);
                     String text = context.getString(R.string.auto_backup_overdue_body);
                     Bundle settings = BundleKt.bundleOf(new Pair("action", "open settings"));
                     BatchEvent settingsAction = new BatchEvent(new Action[]{new BundleKeyEvent(settings, "backupMissingInfo"), new RefreshEvent()});
                     ActionButton checkSettingsButton = new ActionButton(R.string.check_settings, true, settingsAction);
                     Bundle dismiss = BundleKt.bundleOf(new Pair("action", "dismiss"));
                     // The dismiss id backupMissing matches the getDismissed key above, while the
                     // analytics events use backupMissingInfo.
                     BatchEvent dismissAction = new BatchEvent(new Action[]{new BundleKeyEvent(dismiss, "backupMissingInfo"), new TitledIdEvent("backupMissingInfo", "backupMissing")});
                     ActionButton dismissButton = new ActionButton(R.string.dismiss, false, dismissAction);
                     GroupItem card = new GroupItem("backupMissing_info", R.drawable.artwork_backup_issue, warning, title, text, new BaseItem[]{checkSettingsButton, dismissButton});
                     this.cards.add(new ChildrenGroup("backupMissingInfo", color, new BaseItem[]{card}));
                  }
               }
            }
         }

         // Quick summary only with a stored last entry and ShowQuickSummary not set to false.
         if(this.lastTimeEntry != null && ServiceLocator.preferenceStore().get(PreferenceName.ShowQuickSummary).getBoolean(true)) {
            
            this.cards.add(new ItemGroup("summary", new BaseItem[]{this.summaryCard}));
         }

         RoomTimeEntry lastEntry = this.lastTimeEntry;
         if(lastEntry != null) {
            // Running card when the last entry's stop time, or now for a running entry, lies
            // within the past four hours; updateSummary refreshes its target before it is added.
            Calendar calendar = CalendarFactory.nowCalendar();
            calendar.add(Calendar.HOUR_OF_DAY, -4);
            if(RoomTimeEntry.stopTimeOrNow(lastEntry).toCalendar().after(calendar)) {
               this.updateSummary(context);
               this.cards.add(this.runningCard);
            }
         }

         // The footer is the final card of every existing-user build.
         this.cards.add(this.footer);
         int markerValue = Markers.MARKER;
      }

      this.notifyPropertyChanged(60);
   }

   /**
    * Stores the entry first so the rebuild and both coroutines see it. With a context, one
    * coroutine is launched on the IO dispatcher and the cards are rebuilt immediately on the
    * calling thread; the daily-totals coroutine is launched in every case and receives context
    * even when it is null.
    */
   public final void setLastEntry2(RoomTimeEntry timeEntry, Context context) {
      
      IndexLogger.log(TAG, "setLastEntry() called with: timeEntry = [" + timeEntry + "]");

      this.lastTimeEntry = timeEntry;

      if(context != null) {
         BuildersKt.launch(this, Dispatchers.getIO(), CoroutineStart.DEFAULT, new SetLastEntryCoroutine(this, null, (byte) 1));
         this.fillData2(context);
      }

      BuildersKt.launch(this, Dispatchers.getIO(), CoroutineStart.DEFAULT, new DailyTotalsCoroutine(this, context, null));
   }

   /**
    * context.getClass() makes a null context throw NullPointerException before any work. With no
    * last entry, the saved state and the card's target are cleared. Otherwise the entry is
    * reloaded by id; if it or its project is not found, nothing changes, the header colour
    * included.
    */
   public final void updateSummary(Context context) {
      context.getClass();
      IndexLogger.log(TAG, "Update called");
      if(this.lastTimeEntry == null) {
         this.lastState = null;
         this.runningCard.setTarget(null);
         this.updateHeaderColor();
      } else {
         RoomTimeEntry originalEntry = ServiceLocator.entries().findById(this.lastTimeEntry != null ? this.lastTimeEntry.id : null);
         if(originalEntry != null) {
            Project project = ServiceLocator.projects().findProject(originalEntry.ownerId);
            if(project != null) {
               UUID entryId = originalEntry.id;
               UUID projectId = project.getUuid();
               String projectName = project.name;
               ArrayList parentNames = new ArrayList<>();
               // Collects ancestor names nearest first until a parent is missing or has an empty
               // name; e.g. Design under Web under Acme yields "Web, Acme", and a top-level
               // project yields an empty string.
               for (Project parent = ServiceLocator.projects().parentOf(project); parent != null && !TextUtils.isEmpty(parent.name); parent = ServiceLocator.projects().parentOf(parent)) {
                  parentNames.add(parent.name);
               }

               String parentProjectTrimmed = TextUtils.join(", ", parentNames);
               int color = project.getColorIndex();
               project.hasCustomer();
               boolean active = originalEntry.isRunning();
               long elapsed = RoomTimeEntry.durationNow(originalEntry).toMillis();
               FixedElapsedTime duration = new FixedElapsedTime(elapsed);
               String note = originalEntry.note;
               TargetRef stateToApply = new TargetRef(entryId, projectId, projectName, parentProjectTrimmed, color, active, duration, note);
               TargetRef currentState = this.lastState;
               // A new entry id, project or running flag, or no earlier state, counts as a new
               // identity, and both lastState and the card target are replaced. Otherwise the card
               // gets the fresh snapshot while lastState keeps the older one, and the existing
               // draft is checked and refreshed in place.
               if(currentState == null || !ColumnListUtil.areEqual(currentState.id, entryId) || currentState.running != active || !ColumnListUtil.areEqual(currentState.ownerId, projectId)) {
                  this.lastState = stateToApply;
                  this.runningCard.setTarget(stateToApply);
               } else {
                  this.runningCard.setTarget(stateToApply);
                  BadgeDraft current = this.runningCard.draft;
                  if(current != null) {
                     UUID entry = current.targetId;
                     TargetRef state = current.target;
                     // The draft must agree with its target on running state and entry id; a
                     // mismatch throws RuntimeException with the details.
                     if(state.running != current.enabled) {
                        throw new RuntimeException("running changed during update");
                     }

                     UUID stateEntryId = state.id;

                     if(stateEntryId != entry) {
                        String errorMessage = "EntryId change during update, from " + stateEntryId.toString() + " to " + entry.toString();

                        throw new RuntimeException(errorMessage);
                     }

                     current.notifyPropertyChanged(0);
                     this.runningCard.notifyPropertyChanged(79);
                     this.runningCard.notifyPropertyChanged(65);
                  }
               }

               this.updateHeaderColor();
            }
         }
      }
   }

   /**
    * Reads the card's target rather than lastState, so it follows whatever updateSummary last set.
    * Example: a running project colour 0xFF3366CC keeps its RGB and gets alpha 0x19, giving
    * 0x193366CC; a stopped or absent target gives 0, which is fully transparent in ARGB.
    */
   public final void updateHeaderColor() {
      TargetRef state = this.runningCard.target;
      if(state != null && state.running) {
         // translucent tint of the running project's color
         this.headerColor = 0x19000000 | state.color & 0xffffff;
      } else {
         this.headerColor = 0;
      }
      this.notifyPropertyChanged(12);
   }
}
