/*
 * Observes changing data for a dashboard fragment and updates its view model, with the type byte
 * choosing the handler. Case 0 rebuilds the project summary list from a project list. Case 1
 * stores the last time entry. Case 2 refreshes the running timer card's duration. Case 3 sets the
 * primary total and refreshes each project item's duration. Any other value sets the secondary
 * total. Cases 0 and 3 both add up the current period's time per owner from the time-entry store
 * and then add in children's time through the task tree. Each case casts the observed value to the
 * type it expects.
 */
package unnamed;

import app.model2.Project;

import app.calendar2.TimeRange;
import app.animation.ActionButton;
import app.data.query.TimerOwnerRepo;
import app.event.PeriodCategoryEvent;
import app.model3.RoomTimeEntry;
import app.animation.BadgeDraft;
import app.animation.BadgeEditor;
import app.jiffy.util.JiffyUtils;
import app.model2.FixedElapsedTime;
import app.projects.ProjectItem;
import app.util2.ProjectPath;
import levels.OwnerLevel;


import android.content.Context;
import android.os.Parcelable;

import com.sybemex.jiffy.CardDashboardFragment;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.data.entity.SummaryOnOwnersType;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class DashboardDataConsumer implements androidx.lifecycle.Observer {
    public final byte type;
    public final CardDashboardFragment fragment;

    public DashboardDataConsumer(CardDashboardFragment fragment, byte type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object result) {
        byte type = this.type;
        shared.RangeFactory widgetReminderHelper = TimeRange.Companion;
        CardDashboardFragment fragment = this.fragment;
        switch (type) {
            case 0: {
                List orgs = (List) result;
                String str = CardDashboardFragment.TAG;
                Long lValueOf = 0L;
                // The intro card is removed only when at least one project exists.
                if (!orgs.isEmpty()) {
                    HomeViewModel homeViewModel = (HomeViewModel) fragment.getViewModel();
                    ArrayList arrayList = homeViewModel.cards;
                    app.projects.ItemGroup argumentQuery = homeViewModel.introCard;
                    Checks.checkNotNull(arrayList);
                    arrayList.remove(argumentQuery);
                }
                ArrayList arrayList2 = new ArrayList<>();
                // All totals below cover only the range that current() returns at the moment the
                // observer fires.
                TimeRange timeRangeCurrentDayPeriod = widgetReminderHelper.current();
                ServiceLocator serviceLocator = ServiceLocator.INSTANCE;
                List timeEntryByPeriode = ServiceLocator.timeEntries().findByPeriod(timeRangeCurrentDayPeriod);
                HashMap map = new HashMap<>();
                // Sums the time each entry spends inside the range, up to now, grouped by owner
                // id. For example, two entries of 600000 and 300000 ms for one owner map that
                // owner to 900000.
                for (RoomTimeEntry timeEntry : (List<RoomTimeEntry>) timeEntryByPeriode) {
                    Long l = (Long) map.get(timeEntry.ownerId);
                    long previous = l == null ? 0L : l.longValue();
                    long total = RoomTimeEntry.millisInRangeNow(timeEntry, timeRangeCurrentDayPeriod) + previous;
                    map.put(timeEntry.ownerId, total);
                }
                ServiceLocator serviceLocator2 = ServiceLocator.INSTANCE;
                TimerOwnerRepo ownerTree = ServiceLocator.taskTree();
                HashMap map2 = new HashMap<>();
                // Sums each project's time with the time of its children
                for (Project project : (List<Project>) orgs) {
                    Long l2 = (Long) map.get(project.getUuid());
                    if (l2 == null) {
                        l2 = lValueOf;
                    }
                    // Adds each child's own entry total from the first map, not the child's
                    // combined total. Children with no entries count as 0. A project with 900000
                    // and children with 300000 and nothing becomes 1200000.
                    for (Project child : (List<Project>) ownerTree.getChildren(project)) {
                        Long l3 = (Long) map.get(child.getUuid());
                        if (l3 == null) {
                            l3 = lValueOf;
                        }
                        long jLongValue = l2;
                        l2 = l3 + jLongValue;
                    }
                    map2.put(project.getUuid(), l2);
                }
                // Sorted before the items are built, so the summary order follows
                // the project sort setting.
                java.util.Collections.sort(orgs, JiffyUtils.createTintHolder());
                // Every project in the observed list becomes one summary item, in the order of the
                // sort just applied.
                for (Project project2 : (List<Project>) orgs) {
                    // The parent looked up in the task tree is set on the project even when it is
                    // null. The null case is only logged.
                    Project projectJ = ownerTree.getParentTimer(project2);
                    if (projectJ == null) {
                        IndexLogger.log("weffa", " " + ownerTree.getParentTimer(project2));
                    }
                    project2.setParent(projectJ);
                    ownerTree.getChildren(project2).stream().forEach(new CalendarEventWriter(project2, (byte) 0));
                    ProjectPath projectWrapper = new ProjectPath(project2);
                    Long l4 = (Long) map2.get(projectWrapper.project.getUuid());
                    FixedElapsedTime duration;
                    // A duration is shown only when a total was found and the summary setting is
                    // not None. Otherwise the item gets null and shows no time.
                    if (l4 != null) {
                        ServiceLocator serviceLocator3 = ServiceLocator.INSTANCE;
                        if (ServiceLocator.settings().summaryOnOwnersType() != SummaryOnOwnersType.None) {
                            duration = new FixedElapsedTime(l4);
                        } else {
                            duration = null;
                        }
                    } else {
                        duration = null;
                    }
                    ProjectItem summaryItem = new ProjectItem(projectWrapper, duration, null);
                    // The project's visible children are sorted with the same comparator as the
                    // projects and handed one by one to a consumer bound to this summary item.
                    project2.getVisibleChildren().stream().sorted(JiffyUtils.createTintHolder()).forEach(new DispatchConsumer(summaryItem, (byte) 0));
                    arrayList2.add(summaryItem);
                }
                // The add-project button is appended after all project items, so it is always the
                // last entry.
                arrayList2.add(new ActionButton(R.string.add_project, true, new PeriodCategoryEvent(OwnerLevel.Project, null)));
                // The list's layout state is saved before the footer's items are replaced and
                // restored at the end of this case, so the scroll position survives the rebuild.
                Parcelable parcelableP0 = ((DashboardBinding) fragment.binding).recyclerView.getLayoutManager().onSaveInstanceState();
                HomeViewModel homeViewModel2 = (HomeViewModel) fragment.getViewModel();
                eventbus.EventBus quickCardsTypeColorValue = fragment.typeAdapter;
                components.BadgeIcon summaryState = new components.BadgeIcon(actions.ItemTypeRegistry.instance, arrayList2, quickCardsTypeColorValue, true);
                app.projects.StableItem summaryHolder = homeViewModel2.footer;
                // The new item list replaces the footer's layout state, and notifying property 4
                // makes bound views pick it up.
                summaryHolder.layoutState = summaryState;
                summaryHolder.notifyPropertyChanged(4);
                // An empty project list or the first load triggers a full fillData2. Otherwise
                // only the summary is recomputed through updateSummary.
                if (orgs.size() == 0 || ((HomeViewModel) fragment.getViewModel()).firstLoad) {
                    ((HomeViewModel) fragment.getViewModel()).fillData2(fragment.getContext());
                } else {
                    HomeViewModel homeViewModel3 = (HomeViewModel) fragment.getViewModel();
                    Context contextE0 = fragment.requireContext();
                    homeViewModel3.updateSummary(contextE0);
                }
                ((DashboardBinding) fragment.binding).recyclerView.getLayoutManager().onRestoreInstanceState(parcelableP0);
                return;
            }
            case 1: {
                // Case 1 passes the observed entry, which may be null, straight to the view model
                // along with the fragment's context.
                RoomTimeEntry timeEntry2 = (RoomTimeEntry) result;
                String str2 = CardDashboardFragment.TAG;
                ((HomeViewModel) fragment.getViewModel()).setLastEntry2(timeEntry2, fragment.getContext());
                return;
            }
            case 2: {
                RoomTimeEntry timeEntry3 = (RoomTimeEntry) result;
                String str3 = CardDashboardFragment.TAG;
                // A null entry means no timer is running, so the card is left unchanged.
                if (timeEntry3 != null) {
                    HomeViewModel homeViewModel4 = (HomeViewModel) fragment.getViewModel();
                    RoundedDuration roundedDuration = new RoundedDuration(RoomTimeEntry.durationNow(timeEntry3).toMillis());
                    BadgeEditor timerSection = homeViewModel4.runningCard;
                    BadgeEditor runningCard = timerSection;
                    // Nothing is updated unless both the running card and its draft exist. Only
                    // then is the duration written and property 34 notified.
                    if (runningCard != null) {
                        BadgeDraft runningEntry = runningCard.draft;
                        if (runningEntry != null) {
                            runningEntry.target.duration = roundedDuration;
                            runningCard.notifyPropertyChanged(34);
                        }
                    }
                }
                return;
            }
            case 3: {
                Duration duration2 = (Duration) result;
                String str4 = CardDashboardFragment.TAG;
                HomeViewModel homeViewModel5 = (HomeViewModel) fragment.getViewModel();
                // Case 3 observes a Duration, stores it as the totals card's primary value, and
                // then refreshes the durations already shown in the summary list.
                RoundedDuration roundedDuration2 = new RoundedDuration(duration2.toMillis());
                app.model.ChartStyleItem totalsCard = homeViewModel5.compensationCard;
                totalsCard.primary = roundedDuration2;
                totalsCard.notifyPropertyChanged(29);
                Long lValueOf2 = 0L;
                TimeRange timeRangeCurrentDayPeriod2 = widgetReminderHelper.current();
                ServiceLocator serviceLocator4 = ServiceLocator.INSTANCE;
                // The same per-owner totalling as in case 0, repeated here so that the item
                // durations match the new totals.
                List timeEntryByPeriode2 = ServiceLocator.timeEntries().findByPeriod(timeRangeCurrentDayPeriod2);
                HashMap map3 = new HashMap<>();
                for (RoomTimeEntry timeEntry4 : (List<RoomTimeEntry>) timeEntryByPeriode2) {
                    Long l5 = (Long) map3.get(timeEntry4.ownerId);
                    long previous = l5 != null ? l5.longValue() : 0L;
                    long total = RoomTimeEntry.millisInRangeNow(timeEntry4, timeRangeCurrentDayPeriod2) + previous;
                    map3.put(timeEntry4.ownerId, total);
                }
                ServiceLocator serviceLocator5 = ServiceLocator.INSTANCE;
                TimerOwnerRepo childTree = ServiceLocator.taskTree();
                HashMap map4 = new HashMap<>();
                TimerOwnerRepo ownerTree = ServiceLocator.taskTree();
                try {
                    // Blocks until the task tree has finished loading. If the thread is
                    // interrupted, the trace is printed and the totals are built from whatever is
                    // loaded.
                    ownerTree.loadedLatch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Totals here cover the timers the tree returns from filterAndSort, not a list
                // passed in by the observer.
                ArrayList arrayList3 = ownerTree.filterAndSort(ownerTree.timers.values(), true);
                for (Project project4 : (List<Project>) arrayList3) {
                    Long l6 = (Long) map3.get(project4.getUuid());
                    if (l6 == null) {
                        l6 = lValueOf2;
                    }
                    for (Project child : (List<Project>) childTree.getChildren(project4)) {
                        Long l7 = (Long) map3.get(child.getUuid());
                        if (l7 == null) {
                            l7 = lValueOf2;
                        }
                        long jLongValue2 = l6;
                        l6 = l7 + jLongValue2;
                    }
                    map4.put(project4.getUuid(), l6);
                }
                ServiceLocator serviceLocator6 = ServiceLocator.INSTANCE;
                boolean z = ServiceLocator.settings().summaryOnOwnersType() != SummaryOnOwnersType.None;
                // Only a footer whose layout state is a BadgeIcon, as built by case 0, is updated
                // in place. Any other state leaves the list untouched.
                components.BadgeIcon summaryState2 = homeViewModel5.footer.layoutState instanceof components.BadgeIcon ? (components.BadgeIcon) homeViewModel5.footer.layoutState : null;
                if (summaryState2 == null) {
                    summaryState2 = null;
                }
                if (summaryState2 != null) {
                    List items = summaryState2.items;
                    if (items != null) {
                        for (ui.item.BaseItem reportItem : (List<ui.item.BaseItem>) items) {
                            if (reportItem instanceof ProjectItem) {
                                Long projectTotal;
                                // When the summary setting is not None, a project with no total
                                // shows 0 rather than nothing. When it is None, every item's
                                // duration is cleared to null.
                                FixedElapsedTime roundedDuration3 = z
                                        ? new FixedElapsedTime((projectTotal = (Long) map4.get(((ProjectItem) reportItem).wrapper.project.getUuid())) != null
                                                ? projectTotal.longValue() : 0L)
                                        : null;
                                ProjectItem summaryItem3 = (ProjectItem) reportItem;
                                summaryItem3.duration = roundedDuration3;
                                // Properties 0 and 115 are both notified so that views bound to
                                // either one redraw.
                                summaryItem3.notifyPropertyChanged(0);
                                summaryItem3.notifyPropertyChanged(115);
                            }
                        }
                    }
                }
                return;
            }
            // Any type byte above 3 treats the value as a Duration and stores it as the totals
            // card's secondary value, notifying property 124.
            default: {
                Duration duration3 = (Duration) result;
                String str5 = CardDashboardFragment.TAG;
                HomeViewModel homeViewModel6 = (HomeViewModel) fragment.getViewModel();
                RoundedDuration roundedDuration4 = new RoundedDuration(duration3.toMillis());
                app.model.ChartStyleItem totalsCard2 = homeViewModel6.compensationCard;
                totalsCard2.secondary = roundedDuration4;
                totalsCard2.notifyPropertyChanged(124);
                return;
            }
        }
    }
}
