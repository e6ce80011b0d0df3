/*
 * Builds the dashboard's card list for a Context and keeps the quick-summary and tint state for
 * the latest time entry. fillData2 empties `items`, then either adds three onboarding cards, when
 * the settings view model's count(true) is zero, or appends conditional cards in a fixed order:
 * greeting, welcome, message, backup suggestion, backup warning, quick summary, entry summary and
 * footer. setLastEntry2 stores the entry, schedules jobs and refills the list. update rebuilds the
 * EntrySummary shown by summaryPresenter, and updateColor derives the tint from it. Each change is
 * announced through notifyPropertyChanged with a numeric property id.
 */
package app.animation;

import adapter.ChildItem;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateFormat;

import androidx.lifecycle.q0_2;

import binding.BaseItem;

import app.projects.ChildrenGroup;
import app.projects.ItemGroup;
import app.projects.LabelledItem;
import app.projects.NewsItem;
import app.projects.StableItem;

import categories.Category;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.RestoreFlowActivity;
import com.sybemex.jiffy.backuprestore.BackupProviderRegistry;
import com.sybemex.jiffy.data.entity.PreferenceName;
import com.sybemex.jiffy.onboarding.OnBoardingActivity;

import constants.AppConstants;

import app.daterange.DateRangeType;
import app.daterange.DateRangeUtils;

import app.di.AppContainer;

import app.billing.DismissedRepository;

import eventloop.a0_2;
import eventloop.i0_2;

import app.model3.Dismissed;
import app.model3.RoomJiffyTime;
import app.model3.RoomTimeEntry;
import app.model3.SumCache;

import app.event.Action;
import app.event.BatchEvent;
import app.event.BundleKeyEvent;
import app.event.ErrorEvent;
import app.event.PeriodCategoryEvent;
import app.event.RefreshEvent;
import app.event.TitledIdEvent;

import helpers.RangeFactory;
import helpers.SmartReminderHelper;

import components.BadgeIcon;

import app.model.ChartStyleItem;
import app.model.ChildrenItem;
import app.model.EmptyItem;
import app.model.GroupItem;
import app.model.SizedItem;
import app.model.ToggleItem;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import app.util.Log2;
import logging.Logger;

import messages.MessageConfig;

import app.model2.DataQueries;
import app.model2.FixedElapsedTime;
import app.model2.Project;

import app.ui2.NavigationTarget;

import app.calendar2.RangeUnit;
import app.calendar2.TimeRange;

import app.data.query.FindOldestActiveTimeEntry;
import app.data.query.TimeEntryRepository;

import schedule.DayParts;

import app.maps.MapSupport;

import api.client.SettingsHelper;

import summary.EntrySummary;

import timing.Clock;

public final class DashboardViewModel extends BaseItem implements a0_2 {

	public static final String logTag;

	/**
	 * Holds the EntrySummary target that update() replaces; updateColor reads its running flag and
	 * color.
	 */
	public final BadgeEditor summaryPresenter;

	/**
	 * Its enabled flag comes from the "useCompensationHours" setting and is read only in the
	 * constructor.
	 */
	public final ChartStyleItem totalsPresenter;

	/**
	 * Starts disabled and holds totalsPresenter plus an "expandArea" wrapper; fillData2 adds the
	 * same instance inside a "summary" group on every refill.
	 */
	public final ToggleItem summaryCard;

	/**
	 * Appended as the last card of every list built for a returning user.
	 */
	public final StableItem footerCard;

	/**
	 * GreetingTextUpdate passes its map to this object through i().
	 */
	public final q0_2 liveState = new q0_2();
	public final MessageConfig messageConfig;
	public ItemGroup welcomeCard;
	public BadgeIcon cachedState;
	/**
	 * The alpha byte is 00, so the starting tint is fully transparent until updateColor runs.
	 */
	public int color = Color.parseColor("#00f2f2f2");
	public final kotlinx.coroutines.internal.d_2 scope = l6.j_2.b();
	/**
	 * Emptied and rebuilt by each fillData2 call with a non-null context; observers hear of the
	 * change through property 60.
	 */
	public final ArrayList items = new ArrayList<>();
	/**
	 * Set by setLastEntry2; when null, fillData2 skips both summary cards and update() clears the
	 * summary.
	 */
	public RoomTimeEntry lastEntry;
	/**
	 * The previous summary; update() compares it with the new one to decide whether to refresh the
	 * presenter in place.
	 */
	public EntrySummary lastSummary;

	/**
	 * Starts true and is reassigned only by fillData2, to match the branch it takes.
	 */
	public boolean isNewUser = true;

	/**
	 * The greeting card from the latest returning-user refill, kept so GreetingTextUpdate can
	 * rewrite its text later.
	 */
	public ChildrenItem welcomePresenter;

	static {
		Logger logHolder = Log2.holder;
		logTag = DashboardViewModel.class.getSimpleName();
	}

	public DashboardViewModel() {
		super();
		Looper.getMainLooper().isCurrentThread();
		// The card tree is built once here, so fillData2 re-adds the same presenter instances and
		// their state survives each refill.
		BadgeEditor summaryPresenter2 = new BadgeEditor();
		summaryPresenter2.target = new EntrySummary();
		summaryPresenter = summaryPresenter2;
		ChartStyleItem totalsPresenter2 = new ChartStyleItem();
		this.totalsPresenter = totalsPresenter2;
		// The string setting defaults to "false" when absent.
		totalsPresenter2.enabled = DataQueries.getOrCreateSurroundings("useCompensationHours", "false").asBoolean();
		// Property 86 tells bound views that enabled has changed.
		totalsPresenter2.notifyPropertyChanged(86);
		ChildItem[] summaryChildren = new ChildItem[2];
		summaryChildren[0] = totalsPresenter2;
		ChildItem[] expandChildren = {new EmptyItem()};
		summaryChildren[1] = new ChildrenItem("expandArea", expandChildren);
		ToggleItem summaryCard2 = new ToggleItem();
		summaryCard2.enabled = false;
		ArrayList cardChildren = summaryCard2.children;
		ld.j_2.i(cardChildren, "getChildren()");
		ld.m_2.R(cardChildren, summaryChildren);
		this.summaryCard = summaryCard2;
		zd.c_2 morningRange = DayParts.morning;
		this.footerCard = new StableItem();
		MessageConfig teamStrings = new MessageConfig();
		this.messageConfig = teamStrings;
	}

	@Override
	public final od.j_2 i() {
		// Supplies the context of `scope` for jobs that setLastEntry2 schedules with this object
		// as receiver.
		return scope.q;
	}

	/**
	 * Does nothing for a null context: the list stays as it was and no change is announced.
	 * Otherwise both branches end with notifyPropertyChanged(60).
	 */
	public final void fillData2(Context context) {
		Log2.info(logTag, "fillData(context) called");
		if (context == null) {
			return;
		}
		ArrayList items2 = this.items;
		// Starting empty keeps cards from piling up across calls.
		items2.clear();
		AppContainer container = AppContainer.instance;
		// A zero count selects the onboarding set. Every other path goes through the
		// returning-user branch.
		if (AppContainer.getSettingsViewModel().count(true) == 0L) {
			ChildItem[] newUserCards = new ChildItem[3];
			zd.c_2 morningRange = DayParts.morning;
			{
				ChildItem[] welcomeChildren = new ChildItem[2];
				// A fixed-height spacer above the welcome text.
				welcomeChildren[0] = new SizedItem("welcomeSpacer", R.dimen.list_item_preference_min_height);
				String welcomeTitle = context.getString(R.string.welcome_new_user_title);
				welcomeChildren[1] = new TwoLineTextPresenter("welcomePresenter", welcomeTitle, context.getString(R.string.welcome_new_user_description));
				newUserCards[0] = new ChildrenItem("newUserWelcomePresenter", welcomeChildren);
			}

			{
				ChildItem[] newUserCard = new ChildItem[1];
				String newUserTitle = context.getString(R.string.guide_new_user_title);
				ld.j_2.i(newUserTitle, "context.getString(R.string.guide_new_user_title)");
				String newUserDescription = context.getString(R.string.guide_new_user_description);
				{
					ChildItem[] newUserActions = new ChildItem[2];
					newUserActions[0] = new ActionButton(R.string.guide_new_user_action, true, new NavigationTarget(OnBoardingActivity.class, 2));
					Category projectCategory = Category.Project;
					newUserActions[1] = new ActionButton(R.string.guide_new_user_action2, true, new PeriodCategoryEvent(projectCategory, null));
					newUserCard[0] = new GroupItem("new_user_action_card", R.drawable.artwork_icon_launch, null, newUserTitle, newUserDescription, newUserActions);
				}
				newUserCards[1] = new ItemGroup("new_user_card", newUserCard);
			}

			{
				ChildItem[] returningUserCard = new ChildItem[1];
				String returningTitle = context.getString(R.string.guide_returning_user_title);
				ld.j_2.i(returningTitle, "context.getString(R.stri\u2026ide_returning_user_title)");
				String returningDescription = context.getString(R.string.guide_returning_user_description);
				ChildItem[] returningActions = new ChildItem[1];

				NavigationTarget navigationTarget = new NavigationTarget(RestoreFlowActivity.class, 2, 0);
				returningActions[0] = new ActionButton(R.string.guide_returning_user_action, true, navigationTarget);
				returningUserCard[0] = new GroupItem("returning_user_action_card", R.drawable.artwork_icon_cloud_restore, null, returningTitle, returningDescription, returningActions);
				newUserCards[2] = new ItemGroup("returning_user_card", returningUserCard);
			}

			// The cards are added in array order: welcome, new-user guide, returning-user restore.
			Collection list = (Collection) ld.j_2.B(newUserCards);
			items2.addAll(list);
			// The "notifications" key is dismissed in the repository that getCalendar returns
			// whenever the onboarding set is shown.
			AppContainer.getCalendar().dismiss("notifications");
			isNewUser = true;
		} else {
			isNewUser = false;
			// The preference is read with a default of true, so the greeting appears unless it has
			// been turned off.
			if (AppContainer.getExport().preference(PreferenceName.TopMessage).value(true)) {
				zd.c_2 morningRange = DayParts.morning;
				// The title comes from the first day part whose range [q, r] contains the current
				// hour, checked in the order morning, day, afternoon, evening. Both ends are
				// inclusive, so an hour equal to morning.r still counts as morning, and an hour
				// outside every range gets the night title.
				int hourOfDay = Clock.now().get(Calendar.HOUR_OF_DAY);
				zd.a_2 morning = DayParts.morning;
				int start = morning.q;
				int end = morning.r;
				String title;
				if (hourOfDay <= end && start <= hourOfDay) {
					title = context.getString(R.string.greeting_morning_title);
				} else {
					zd.a_2 day = DayParts.day;
					int dayStart = day.q;
					if (hourOfDay <= day.r && dayStart <= hourOfDay) {
						title = context.getString(R.string.greeting_day_title);
					} else {
						zd.a_2 afternoon = DayParts.afternoon;
						int afternoonStart = afternoon.q;
						if (hourOfDay <= afternoon.r && afternoonStart <= hourOfDay) {
							title = context.getString(R.string.greeting_afternoon_title);
						} else {
							zd.a_2 evening = DayParts.evening;
							int eveningStart = evening.q;
							if (hourOfDay <= evening.r && eveningStart <= hourOfDay) {
								title = context.getString(R.string.greeting_evening_title);
							} else {
								title = context.getString(R.string.greeting_night_title);
							}
						}
					}
				}
				ld.j_2.i(title, "when (AdjustedTime.getIn\u2026reeting_night_title)\n\t\t\t}");
				Calendar nowTime = Clock.now();
				// This time may be null, and each later use checks for that before comparing.
				Calendar serverTime = MapSupport.getServerTime();
				Calendar adjusted;
				if (!MapSupport.isActiveSession()) {
					adjusted = null;
				} else {
					// Only during an active session: the current time, cut to the minute, minus
					// runningBalance in milliseconds. For example, 10:30:45 with a balance of
					// 1,800,000 ms gives 10:00.
					SumCache sumCache = AppContainer.getTimeEntryViewModel().sumCacheFor(SettingsHelper.toDateValue(Clock.now()), 1);
					adjusted = Clock.now();
					SettingsHelper.truncateToMinute(adjusted);
					adjusted.add(Calendar.MILLISECOND, -(int) sumCache.runningBalance);
				}
				SumCache sumCache2 = AppContainer.getTimeEntryViewModel().sumCacheFor(SettingsHelper.toDateValue(nowTime), 1);
				long expectedWorkTime = sumCache2.expectedWorkTime;
				// The share of expected work time already done, forced to 0 when nothing is
				// expected so the division never runs on zero. For example, 5 h out of 8 h gives
				// 0.625.
				float progress = expectedWorkTime == 0L ? 0.0F : (float) sumCache2.totalWorkTime / expectedWorkTime;
				String text;
				// The goal-time text needs a server time still in the future and progress above
				// 0.55. For example, 4 h out of 8 h gives 0.5, which falls back to the morning or
				// empty text.
				if (serverTime != null && serverTime.after(nowTime) && progress > 0.55) {
					Calendar dayCursor = Clock.now();
					DateRangeType dayType = DateRangeType.Day;
					if (DateRangeUtils.sameUnit(dayType, dayCursor, serverTime)) {
						context.getResources().getString(R.string.today_label);
					} else {
						dayCursor.add(Calendar.DAY_OF_MONTH, -1);
						if (DateRangeUtils.sameUnit(dayType, dayCursor, serverTime)) {
							context.getResources().getString(R.string.calendar_view_yesterday);
						} else {
							dayCursor.add(Calendar.DAY_OF_MONTH, 2);
							if (DateRangeUtils.sameUnit(dayType, dayCursor, serverTime)) {
								context.getResources().getString(R.string.calendar_view_tomorrow);
							} else {
								String.valueOf(serverTime.get(Calendar.DAY_OF_MONTH));
								serverTime.getDisplayName(Calendar.DAY_OF_WEEK, 2, Locale.getDefault());
							}
						}
					}
					// Formats serverTime with the device's 12- or 24-hour time format.
					text = context.getString(R.string.greeting_reached_goal,
							DateFormat.getTimeFormat(context).format(serverTime.getTime()));
				} else {
					if (serverTime != null && serverTime.after(adjusted) && adjusted != null && adjusted.after(nowTime)) {
						int appValue = AppConstants.value;
					}
					// Outside the goal case, the nice-day text appears only in the morning range;
					// at any other hour the text is empty.
					int hourNow = Clock.now().get(Calendar.HOUR_OF_DAY);
					if (hourNow <= end && morning.q <= hourNow) {
						text = context.getString(R.string.greeting_have_a_nice_day);
					} else {
						text = "";
					}
				}
				ld.j_2.i(text, "when {\n\t\t\t\teof?.after(no\u2026e -> \"\"\n\t\t\t\t\t}\n\t\t\t\t}\n\t\t\t}");
				// Show the goal-reached message for 15 minutes after the goal was reached
				if (expectedWorkTime > 0L && serverTime != null && serverTime.before(nowTime)) {
					// For example, with a goal time of 16:00, goalEnd is 16:15. At 16:10 both
					// title and text switch to goal-reached; at 16:20 they stay as chosen above.
					// This needs a positive expected work time.
					Calendar goalEnd = SettingsHelper.copyCalendar(serverTime);
					goalEnd.add(Calendar.MINUTE, 15);
					if (goalEnd.after(nowTime)) {
						title = context.getString(R.string.greeting_day_goal_reached_title);
						ld.j_2.i(title, "context.getString(R.stri\u2026g_day_goal_reached_title)");
						text = context.getString(R.string.greeting_day_goal_reached_text);
						ld.j_2.i(text, "context.getString(R.stri\u2026ng_day_goal_reached_text)");
					}
				}
				ChildItem[] welcomeChildren = {new TwoLineTextPresenter("welcomePresenter", title, text)};
				ChildrenItem welcomePresenter2 = new ChildrenItem("welcomePresenter", welcomeChildren);
				// Stored so GreetingTextUpdate can later overwrite this card's title and text.
				welcomePresenter = welcomePresenter2;
				items2.add(welcomePresenter2);
			}
			if (AppContainer.getSettingsViewModel().count(true) == 0L) {
				ChildItem[] welcomeItems = {new LabelledItem("New to Jiffy?"), new ActionButton(R.string.preferences_title, false, null)};

				ItemGroup welcomeGroup = new ItemGroup("welcome", welcomeItems);
				welcomeCard = welcomeGroup;
				items2.add(welcomeGroup);

			}
			MessageConfig messageConfig = this.messageConfig;
			if (messageConfig != null) {
				DismissedRepository dismissedRepository = AppContainer.getCalendar();
				String messageKey = messageConfig.key;
				// The message stays visible only while the dismissal count for its own key is zero
				// or below.
				if (dismissedRepository.getDismissed(messageKey).count <= 0) {
					Object colorHolder = y0.h_2.a;
					int warningColor = y0.d_2.a(context, R.color.warning_issue);
					ChildItem[] messageItems = new ChildItem[1];
					String messageTitle = messageConfig.title;
					String messageText = messageConfig.text;
					String messageBody = messageConfig.message;
					TitledIdEvent dismissId = new TitledIdEvent("message", messageKey);
					// Only a non-English locale attaches an ErrorEvent carrying the message body
					// as the card's extra action.
					if (!ld.j_2.b(Locale.getDefault().getLanguage(), "en")) {
						String errorMessage = messageConfig.message;
						NewsItem newsItem = new NewsItem(messageTitle, messageText, messageBody, dismissId, new ErrorEvent(errorMessage));
						messageItems[0] = newsItem;
					} else {
						NewsItem newsItem2 = new NewsItem(messageTitle, messageText, messageBody, dismissId, null);
						messageItems[0] = newsItem2;
					}
					// The group is tinted with the warning color resource.
					ChildrenGroup messageGroup = new ChildrenGroup("message", warningColor, messageItems);
					items2.add(messageGroup);
				}
			}
			int backupValue = BackupProviderRegistry.DEFAULT_VALUE;

			// Suggest enabling backups after 16 tracked hours in the last 14 days
			if (!SmartReminderHelper.shouldShow(context)) {
				// Shown only when the smart reminder is off, the card has been dismissed fewer
				// than 2 times, and the last dismissal was more than 14 days ago.
				Dismissed backupInfoDismissed = AppContainer.getCalendar().getDismissed("enableBackupInfo");
				if (backupInfoDismissed.count < 2) {
					TimeUnit days = TimeUnit.DAYS;
					ld.j_2.j(days, "timeUnit");
					if (days.toMillis(14) + backupInfoDismissed.last < Clock.nowMillis()) {
						TimeEntryRepository timeEntryRepository = AppContainer.getTimeEntryRepo();
						RangeFactory rangeCompanion = TimeRange.Companion;
						RangeUnit rangeUnit = RangeUnit.Custom;
						ZonedDateTime from = Clock.nowZoned().minusDays(14L);
						ld.j_2.i(from, "getZonedDateTime().minusDays(14)");
						ZonedDateTime to = Clock.nowZoned();
						ld.j_2.i(to, "getZonedDateTime()");
						// Collects entries from exactly 14 days ago up to now. Only those with
						// rowState 1 contribute their elapsed time to the 16-hour threshold of
						// 57,600,000 ms.
						Iterable entries = (Iterable) timeEntryRepository.getEntriesInRange(RangeFactory.create(rangeUnit, from, to));
						ArrayList activeEntries = new ArrayList<>();
						for (Object entry : entries) {
							if (((RoomTimeEntry) entry).rowState == 1) {
								activeEntries.add(entry);
							}
						}
						ArrayList durations = new ArrayList<>(ld.k_2.P(activeEntries, 10));
						for (RoomTimeEntry entry : (ArrayList<RoomTimeEntry>) activeEntries) {
							durations.add(Long.valueOf(RoomTimeEntry.elapsedNow(entry).toMillis()));
						}
						if (ld.n_2.j0(durations) >= TimeUnit.HOURS.toMillis(16L)) {
							AppContainer analyticsContainer = AppContainer.instance;
							// The "show" event is logged every time the card is built, so each
							// qualifying refill logs again.
							AppContainer.getFirebaseAnalytics().logEvent(fd.e_2.g(new kd.f_2("action", "show")), "enableBackupInfo");
							{
								ChildItem[] backupInfoCard = new ChildItem[1];
								String backupTitle = context.getString(R.string.enable_autobackup_title);
								ld.j_2.i(backupTitle, "context.getString(R.stri\u2026.enable_autobackup_title)");
								String backupBody = context.getString(R.string.enable_autobackup_body);
								{
									ChildItem[] backupActions = new ChildItem[2];

									Action[] openSettingsActions = new Action[2];
									Bundle openBundle = fd.e_2.g(new kd.f_2("action", "open settings"));
									// "Set up" logs "open settings" and then sends a RefreshEvent.
									openSettingsActions[0] = new BundleKeyEvent(openBundle, "enableBackupInfo");
									openSettingsActions[1] = new RefreshEvent();
									BatchEvent openSettings = new BatchEvent(openSettingsActions);
									backupActions[0] = new ActionButton(R.string.set_up, true, openSettings);
									Action[] dismissActions = new Action[2];
									Bundle dismissBundle = fd.e_2.g(new kd.f_2("action", "dismiss"));
									dismissActions[0] = new BundleKeyEvent(dismissBundle, "enableBackupInfo");
									// The dismiss batch logs "dismiss" and sends a TitledIdEvent
									// carrying the same "enableBackupInfo" key that getDismissed
									// reads above.
									dismissActions[1] = new TitledIdEvent("enableBackupInfo", "enableBackupInfo");
									BatchEvent dismiss = new BatchEvent(dismissActions);
									backupActions[1] = new ActionButton(R.string.dismiss, false, dismiss);
									backupInfoCard[0] = new GroupItem("enableBackupNag_info", R.drawable.artwork_auto_backup, null, backupTitle, backupBody, backupActions);
								}
								ItemGroup backupInfoGroup = new ItemGroup("enableBackupInfo", backupInfoCard);
								items2.add(backupInfoGroup);
							}
						}
					}
				}
			}
			int backupDefault = BackupProviderRegistry.DEFAULT_VALUE;

			// Warn when no backup was made for a week while entries are still being tracked
			if (SmartReminderHelper.shouldShow(context)) {
				AppContainer backupContainer = AppContainer.instance;
				TimeEntryRepository timeEntryRepository = AppContainer.getTimeEntryRepo();
				FindOldestActiveTimeEntry findOldest = new FindOldestActiveTimeEntry(timeEntryRepository, null);
				// The oldest active entry, found by running FindOldestActiveTimeEntry through
				// l6.j_2.T.
				RoomTimeEntry oldest = (RoomTimeEntry) l6.j_2.T(od.k_2.q, findOldest);
				Instant oldestStart;
				if (oldest == null) {
					// With no entry, or no start time, the oldest start becomes now. Now is later
					// than sevenAgo, so the warning is skipped.
					oldestStart = Clock.nowInstant();
				} else {
					RoomJiffyTime jiffyTime = oldest.startTime;
					if (jiffyTime == null) {
						oldestStart = null;
					} else {
						oldestStart = jiffyTime.instant;
					}
					if (oldestStart == null) {
						oldestStart = Clock.nowInstant();
					}
				}
				// Subtracts 7 calendar days in the system zone, not a fixed count of milliseconds.
				Instant sevenAgo = Clock.nowInstant().atZone(ZoneId.systemDefault()).minusDays(7L).toInstant();
				// Tracking must have begun at least a week ago.
				if (oldestStart.compareTo(sevenAgo) <= 0) {
					RoomTimeEntry latest = AppContainer.getTimeEntryRepo().getLatestActive();
					Instant latestStart;
					if (latest == null) {
						// The epoch fallback fails the check below, so the warning needs a latest
						// active entry that started within the last 7 days.
						latestStart = Instant.ofEpochMilli(0L);
					} else {
						RoomJiffyTime latestTime = latest.startTime;
						if (latestTime == null) {
							latestStart = null;
						} else {
							latestStart = latestTime.instant;
						}
						if (latestStart == null) {
							latestStart = Instant.ofEpochMilli(0L);
						}
					}
					if (latestStart.compareTo(sevenAgo) >= 0) {
						long millis = SettingsHelper.prefs.getLong("lastBackupUTC", 0L);
						// Zero means no backup time has been stored. The current time is saved
						// instead, so the 7-day countdown starts at this first check and the
						// warning cannot appear before then.
						if (millis == 0L) {
							millis = Clock.nowMillis();
							Calendar backupTime = Clock.now();
							backupTime.setTimeInMillis(millis);
							SettingsHelper.saveBackupTime(backupTime);
						}
						Calendar lastBackup = Clock.now();
						lastBackup.setTimeInMillis(millis);
						Calendar backupDue = SettingsHelper.copyCalendar(lastBackup);
						// For example, a last backup on the 1st at 09:00 is due on the 8th at
						// 09:00, and the warning is considered only after that moment.
						backupDue.add(Calendar.DAY_OF_MONTH, 7);
						if (backupDue.before(Clock.now())) {
							Dismissed backupMissingDismissed = AppContainer.getCalendar().getDismissed("backupMissing");
							TimeUnit days = TimeUnit.DAYS;
							ld.j_2.j(days, "timeUnit");
							// After a dismissal the warning stays hidden for 2 days.
							if (days.toMillis(2) + backupMissingDismissed.last < Clock.nowMillis()) {
								{
									RoomTimeEntry latest2 = AppContainer.getTimeEntryRepo().getLatestActive();
									Instant latestInstant = null;
									if (latest2 != null) {
										RoomJiffyTime total = latest2.startTime;
										if (total != null) {
											latestInstant = total.instant;
										}
									}
									// A missing start time becomes Long.MAX_VALUE, which passes
									// the week check below.
									long latestMillis = latestInstant == null ? Long.MAX_VALUE : latestInstant.toEpochMilli();
									// Skip when the latest entry is older than a week
									Calendar weekAgo = Clock.now();
									weekAgo.add(Calendar.DAY_OF_MONTH, -7);
									if (latestMillis >= weekAgo.getTimeInMillis()) {
										AppContainer.getFirebaseAnalytics().logEvent(fd.e_2.g(new kd.f_2("action", "show")), "backupMissingInfo");
										{
											Object colorHolder = y0.h_2.a;
											int warningColor = y0.d_2.a(context, R.color.warning_issue);
											{
												ChildItem[] backupMissingCard = new ChildItem[1];
												String warningTitle = context.getString(R.string.warning);
												String overdueTitle = context.getString(R.string.auto_backup_overdue_title);
												ld.j_2.i(overdueTitle, "context.getString(R.stri\u2026uto_backup_overdue_title)");
												String overdueBody = context.getString(R.string.auto_backup_overdue_body);
												{
													ChildItem[] backupMissingActions = new ChildItem[2];

													Action[] checkSettingsActions = new Action[2];
													Bundle openBundle = fd.e_2.g(new kd.f_2("action", "open settings"));
													checkSettingsActions[0] = new BundleKeyEvent(openBundle, "backupMissingInfo");
													checkSettingsActions[1] = new RefreshEvent();
													BatchEvent checkSettings = new BatchEvent(checkSettingsActions);
													backupMissingActions[0] = new ActionButton(R.string.check_settings, true, checkSettings);
													Action[] dismissActions = new Action[2];
													Bundle dismissBundle = fd.e_2.g(new kd.f_2("action", "dismiss"));
													dismissActions[0] = new BundleKeyEvent(dismissBundle, "backupMissingInfo");
													// The second argument matches the "backupMissing"
													// key read for the 2-day pause above.
													dismissActions[1] = new TitledIdEvent("backupMissingInfo", "backupMissing");
													BatchEvent dismiss = new BatchEvent(dismissActions);
													backupMissingActions[1] = new ActionButton(R.string.dismiss, false, dismiss);
													// Unlike the other cards, this one passes a warning
													// heading as its third argument.
													backupMissingCard[0] = new GroupItem("backupMissing_info", R.drawable.artwork_backup_issue, warningTitle, overdueTitle, overdueBody, backupMissingActions);
												}
												ChildrenGroup backupMissingGroup = new ChildrenGroup("backupMissingInfo", warningColor, backupMissingCard);
												items2.add(backupMissingGroup);
											}
										}
									}
								}
							}
						}
					}
				}
			}
			if (lastEntry != null) {
				AppContainer summaryContainer = AppContainer.instance;
				// The preference defaults to true. The card is the same summaryCard instance built
				// in the constructor.
				if (AppContainer.getExport().preference(PreferenceName.ShowQuickSummary).value(true)) {
					ItemGroup summaryGroup = new ItemGroup("summary", new ChildItem[] { summaryCard });
					items2.add(summaryGroup);
				}
			}
			{
				RoomTimeEntry timeEntry = lastEntry;
				if (timeEntry != null) {
					Calendar nowTime = Clock.now();
					// The entry summary appears only if the entry stops (or, when unfinished, is
					// taken as now) later than 4 hours ago. For example, an entry stopped at 13:00
					// shows at 16:30 (cutoff 12:30) but not at 17:30. update() runs first so the
					// presenter is current when added.
					nowTime.add(Calendar.HOUR_OF_DAY, -4);
					Calendar stopTime = RoomTimeEntry.stopTimeOrNow(timeEntry).toCalendar();
					if (stopTime.after(nowTime)) {
						update(context);
						items2.add(summaryPresenter);
					}
				}
			}
			items2.add(footerCard);
			int appValue = AppConstants.value;
		}
		notifyPropertyChanged(60);
	}

	/**
	 * With a context, this schedules ProgressUpdateJob with i0_2.a and refills the list.
	 * CompleteAnimationCheck is scheduled even when context is null.
	 */
	public final void setLastEntry2(Context context, RoomTimeEntry timeEntry) {
		String message = "setLastEntry() called with: timeEntry = [" + timeEntry + "]";
		Log2.info(logTag, message);
		lastEntry = timeEntry;
		if (context != null) {
			l6.j_2.L(this, i0_2.a, 0, new ProgressUpdateJob(this, null), 2);
			fillData2(context);
		}
		l6.j_2.L(this, null, 0, new CompleteAnimationCheck(this, context, null), 3);
	}

	/**
	 * Clears the summary and tint when there is no last entry. It rereads the entry by id and
	 * looks up its project; if either is missing it returns and leaves presenter and color
	 * unchanged.
	 */
	public final void update(Context context) {
		ld.j_2.j(context, "context");
		Log2.info(logTag, "Update called");
		if (lastEntry == null) {
			lastSummary = null;
			summaryPresenter.setTarget(null);
			updateColor();
			return;
		}

		AppContainer application = AppContainer.instance;
		RoomTimeEntry timeEntry = AppContainer.getTimeEntryRepo().getEntry(lastEntry == null ? null : lastEntry.id);
		if (timeEntry == null) {
			return;
		}
		Project timeOwner = AppContainer.getSettingsViewModel().getProject(timeEntry.ownerId);
		if (timeOwner == null) {
			return;
		}
		UUID entryId = timeEntry.id;
		UUID id = timeOwner.getUuid();
		ld.j_2.i(id, "timeOwner.id");
		String str = timeOwner.name;
		ld.j_2.i(str, "timeOwner.name");
		ArrayList arrayList = new ArrayList();
		Project ancestor = AppContainer.getSettingsViewModel().getParent(timeOwner);
		// Walks up the parent chain and stops at the first missing or unnamed ancestor. For
		// example, a project under "Website" under "Acme" gets the secondary name "Website, Acme".
		while (ancestor != null && !TextUtils.isEmpty(ancestor.name)) {
			arrayList.add(ancestor.name);
			AppContainer application3 = AppContainer.instance;
			ancestor = AppContainer.getSettingsViewModel().getParent(ancestor);
		}
		String secondaryName = TextUtils.join(", ", arrayList);
		ld.j_2.i(secondaryName, "getSecondaryName2(timeOwner)");
		int colorIndex = timeOwner.getColorIndex();
		timeOwner.hasCustomer();
		boolean running = timeEntry.isRunning();
		long elapsed = RoomTimeEntry.elapsedNow(timeEntry).toMillis();
		FixedElapsedTime elapsedTime = new FixedElapsedTime(elapsed);
		String note = timeEntry.note;
		EntrySummary content = new EntrySummary(entryId, id, str, secondaryName, colorIndex, running, elapsedTime, note);
		// Same entry id, running flag and owner: the presenter gets the new content and bound
		// views are refreshed in place. lastSummary keeps the older object, which still matches on
		// these three fields. Any other change replaces lastSummary.
		if (lastSummary != null && ld.j_2.b(lastSummary.id, content.id) && lastSummary.running == content.running && ld.j_2.b(lastSummary.ownerId, content.ownerId)) {
			summaryPresenter.setTarget(content);
			BadgeDraft badgeDraft = summaryPresenter.draft;
			// No draft means there is nothing further to refresh.
			if (badgeDraft == null) {
			} else if (badgeDraft.target.running != badgeDraft.enabled) {
				// The draft must agree with its target on the running flag and on the entry id;
				// otherwise the update aborts with a RuntimeException.
				throw new RuntimeException("running changed during update");
			} else if (badgeDraft.target.id != badgeDraft.targetId) {
				String errorMessage = String.format("EntryId change during update, from %s to %s", badgeDraft.target.id.toString(),
						badgeDraft.targetId.toString());
				throw new RuntimeException(errorMessage);
			} else {
				// Properties 0, 79 and 65 are announced so bound views redraw the summary.
				badgeDraft.notifyPropertyChanged(0);
				BadgeEditor summaryPresenter2 = summaryPresenter;
				summaryPresenter2.notifyPropertyChanged(79);
				summaryPresenter2.notifyPropertyChanged(65);
			}
		} else {
			this.lastSummary = content;
			summaryPresenter.setTarget(content);
		}
		updateColor();
	}

	/**
	 * The tint is 0, fully transparent, unless the target is running. Property 12 is announced in
	 * both cases.
	 */
	public final void updateColor() {
		if (summaryPresenter.target == null || !summaryPresenter.target.running) {
			color = 0;
		} else {
			// Entry color at roughly 10% opacity
			color = (((int) 25.5f) << 24) | (summaryPresenter.target.color & 0xffffff);
		}
		notifyPropertyChanged(12);
	}

}
