/*
 * Reacts to each value observed for the dashboard fragment, and the variant decides what that
 * value is and what it updates. Variant 0 takes the project list and rebuilds the project cards.
 * It sums tracked millis per owner over the current range, adds each project's children to its
 * total, and wraps each project in a ProjectItem carrying that total unless owner summaries are
 * turned off. The finished list goes onto the footer card. Variant 3 recomputes the same totals
 * when a new duration arrives and writes them into the ProjectItems already shown. The remaining
 * variants pass the last entry, the running entry's elapsed time or a secondary total on to the
 * view model.
 */
package app.ui2;

import android.content.Context;
import android.os.Parcelable;

import androidx.lifecycle.r0_2;

import com.sybemex.jiffy.CardDashboardFragment;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.data.entity.SummaryOnOwnersType;

import actions.ItemTypeRegistry;
import app.animation.ActionButton;
import app.animation.DashboardViewModel;
import app.animation.SummaryCard;
import app.binding.ListScreenBinding2;
import app.calendar2.TimeRange;
import app.data.query.TimerOwnerRepo;
import app.di.AppContainer;
import app.event.PeriodCategoryEvent;
import app.kinds.EntityKind;
import app.model.ChartStyleItem;
import app.model2.FixedElapsedTime;
import app.model2.Project;
import app.model3.RoomTimeEntry;
import app.projects.FooterCard;
import app.projects.ItemGroup;
import app.projects.ProjectItem;
import app.util.Log2;
import app.util2.ProjectPath;
import components.BadgeIcon;
import checks.Preconditions;
import eventbus.EventBus;
import formatting.DurationFormatter;
import items.ChildItem;
import layouts.LayoutState;
import timers.TimerPresenter;
import trace.ClickableBindings;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public final class DashboardObserver implements r0_2 {
    /**
     * 0 is the project list, 1 the last entry, 2 the running entry, 3 a duration shown as the
     * primary total, and anything else a duration shown as the secondary total.
     */
    public final int variant;
    public final CardDashboardFragment fragment;

    public DashboardObserver(CardDashboardFragment cardDashboardFragment, int i) {
        this.variant = i;
        this.fragment = cardDashboardFragment;
    }

    @Override
    public final void c(Object o) {
        // A shared boxed zero used wherever an owner has no tracked time in the range.
        Long zero = 0L;
        int variant = this.variant;
        // Variant 3 clears this when owner summaries are set to None, and its ProjectItems then
        // get a null elapsed time instead of a number.
        int showOwnerTimes = 1;
        CardDashboardFragment fragment = this.fragment;
        switch (variant) {
            case 0:
                {
                    List projects = (List) o;
                    String tag = CardDashboardFragment.TAG;
                    fragment.getClass();
                    // Once any project exists, the welcome card is taken out of the view model's
                    // item list; an empty list leaves the item list as it is.
                    if (!projects.isEmpty()) {
                        DashboardViewModel viewModel = (DashboardViewModel) fragment.getViewModel();
                        ArrayList items = viewModel.items;
                        ItemGroup welcomeCard = viewModel.welcomeCard;
                        ClickableBindings.asMutableCollection(items);
                        items.remove(welcomeCard);
                    }
                    ArrayList projectItems = new ArrayList<>();
                    TimeRange range = TimeRange.Companion.current();
                    AppContainer appContainer = AppContainer.INSTANCE;
                    // Each entry in the range counts only the millis that millisInRangeNow gives
                    // for this range, not its whole length.
                    List entries = AppContainer.getTimeEntryRepo().entriesIn(range);
                    // Tracked time per owner within the current range
                    HashMap ownerTimes = new HashMap<>();
                    // A missing key counts as 0. For example, two entries of one owner giving
                    // 600000 and 300000 leave 900000 under that owner's id.
                    for (RoomTimeEntry roomTimeEntry : (List<RoomTimeEntry>) entries) {
                        Long previous = (Long) ownerTimes.get(roomTimeEntry.ownerId);
                        long previousTime = previous == null ? 0L : previous.longValue();
                        Long total = RoomTimeEntry.millisInRangeNow(roomTimeEntry, range) + previousTime;
                        ownerTimes.put(roomTimeEntry.ownerId, total);
                    }
                    AppContainer appContainer2 = AppContainer.INSTANCE;
                    TimerOwnerRepo ownerRepo = AppContainer.getSettingsViewModel();
                    // Each project's time including its children
                    HashMap projectTimes = new HashMap<>();
                    // A project's total is its own time plus the time of every project getChildren
                    // returns for it. For example, own 1000 with children at 2000 and with no
                    // entries gives 3000.
                    for (Project project : (List<Project>) projects) {
                        Long time = (Long) ownerTimes.get(project.getUuid());
                        if (time == null) {
                            time = zero;
                        }
                        for (Project child : (List<Project>) ownerRepo.getChildren(project)) {
                            Long childTime = (Long) ownerTimes.get(child.getUuid());
                            if (childTime == null) {
                                childTime = zero;
                            }
                            long longValue = time;
                            time = childTime + longValue;
                        }
                        projectTimes.put(project.getUuid(), time);
                    }
                    // The sort happens after projectTimes is filled; that map is keyed by uuid, so
                    // the totals do not depend on list order.
                    DurationFormatter.sortOwners(projects);
                    for (Project project : (List<Project>) projects) {
                        Project parentTimer = ownerRepo.getParentTimer(project);
                        // A project without a parent is only logged; setParent still receives the
                        // null.
                        if (parentTimer == null) {
                            Log2.info("weffa", " " + ownerRepo.getParentTimer(project));
                        }
                        project.setParent(parentTimer);
                        ownerRepo.getChildren(project).stream().forEach(new ProjectConsumer(project, 0));
                        ProjectPath projectPath = new ProjectPath(project);
                        Long time = (Long) projectTimes.get(projectPath.project.getUuid());
                        FixedElapsedTime fixedElapsedTime;
                        if (time != null) {
                            AppContainer appContainer3 = AppContainer.INSTANCE;
                            // With owner summaries set to None the item gets no elapsed time at
                            // all, which is different from a time of zero.
                            if (AppContainer.getExport().getSummaryOnOwners() != SummaryOnOwnersType.None) {
                                long longValue = time;
                                fixedElapsedTime = new FixedElapsedTime(longValue);
                            } else {
                                fixedElapsedTime = null;
                            }
                        } else {
                            fixedElapsedTime = null;
                        }
                        ProjectItem projectItem = new ProjectItem(projectPath, fixedElapsedTime, null);
                        // Visible children are handed to ActionConsumer in ownerComparator order,
                        // together with this project's item.
                        project.getVisibleChildren().stream().sorted(DurationFormatter.ownerComparator())
                                .forEach(new ActionConsumer(0, projectItem));
                        projectItems.add(projectItem);
                    }
                    EntityKind kind = EntityKind.Project;
                    PeriodCategoryEvent periodCategoryEvent = new PeriodCategoryEvent(kind, null);
                    // The add-project button always ends the list, even when there are no
                    // projects.
                    projectItems.add(new ActionButton(R.string.add_project, true, periodCategoryEvent));
                    // The Parcelable taken from the layout manager here is handed back to it at
                    // the end, after the footer and the view model have been updated.
                    Parcelable layoutManagerState = ((ListScreenBinding2) fragment.binding).recyclerView.getLayoutManager().q0();
                    DashboardViewModel viewModel = (DashboardViewModel) fragment.getViewModel();
                    EventBus actionHandler = fragment.itemTypeBinder;
                    viewModel.getClass();
                    Preconditions.checkNotNullParameter(actionHandler, "actionHandler");
                    ItemTypeRegistry registry = ItemTypeRegistry.instance;
                    BadgeIcon badgeIcon = new BadgeIcon(registry, projectItems, actionHandler, true);
                    FooterCard footerCard = viewModel.footerCard;
                    // The new BadgeIcon replaces whatever layout the footer card held; variant 3
                    // later finds its ProjectItems by reading this field back.
                    footerCard.layoutState = badgeIcon;
                    footerCard.notifyPropertyChanged(4);
                    // Users who have projects and are not new get update; new users, or an empty
                    // project list, get fillData2 instead.
                    if (projects.size() != 0 && !((DashboardViewModel) fragment.getViewModel()).isNewUser) {
                        DashboardViewModel currentViewModel = (DashboardViewModel) fragment.getViewModel();
                        Context context = fragment.p0();
                        currentViewModel.getClass();
                        currentViewModel.update(context);
                    } else {
                        ((DashboardViewModel) fragment.getViewModel()).fillData2(fragment.A());
                    }
                    ((ListScreenBinding2) fragment.binding).recyclerView.getLayoutManager().p0(layoutManagerState);
                    return;
                }
            case 1:
                {
                    RoomTimeEntry lastEntry = (RoomTimeEntry) o;
                    String tag = CardDashboardFragment.TAG;
                    ((DashboardViewModel) fragment.getViewModel()).setLastEntry2(fragment.A(), lastEntry);
                    return;
                }
            case 2:
                {
                    RoomTimeEntry runningEntry = (RoomTimeEntry) o;
                    String tag = CardDashboardFragment.TAG;
                    // A null running entry leaves the summary card unchanged.
                    if (runningEntry != null) {
                        DashboardViewModel viewModel = (DashboardViewModel) fragment.getViewModel();
                        viewModel.getClass();
                        long toMillis = RoomTimeEntry.elapsedNow(runningEntry).toMillis();
                        FixedElapsedTime fixedElapsedTime = new FixedElapsedTime(toMillis);
                        SummaryCard card = viewModel.summaryPresenter.card;
                        // If the summary card or its timer is missing, the computed elapsed time
                        // is dropped rather than stored anywhere.
                        if (card != null) {
                            TimerPresenter timer = card.timer;
                            if (timer != null) {
                                timer.elapsed = fixedElapsedTime;
                                card.notifyPropertyChanged(34);
                            }
                        }
                    } else {
                        fragment.getClass();
                    }
                    return;
                }
            case 3:
                {
                    // The incoming duration becomes the primary total, and then the per-project
                    // totals are computed again for the same current range.
                    Duration nowDuration = (Duration) o;
                    String tag = CardDashboardFragment.TAG;
                    DashboardViewModel viewModel = (DashboardViewModel) fragment.getViewModel();
                    long toMillis = nowDuration.toMillis();
                    FixedElapsedTime fixedElapsedTime = new FixedElapsedTime(toMillis);
                    ChartStyleItem totals = viewModel.totalsPresenter;
                    totals.primary = fixedElapsedTime;
                    totals.notifyPropertyChanged(29);
                    TimeRange range = TimeRange.Companion.current();
                    AppContainer appContainer = AppContainer.INSTANCE;
                    List entries = AppContainer.getTimeEntryRepo().entriesIn(range);
                    HashMap ownerTimes = new HashMap<>();
                    for (RoomTimeEntry roomTimeEntry : (List<RoomTimeEntry>) entries) {
                        Long previous = (Long) ownerTimes.get(roomTimeEntry.ownerId);
                        long previousTime = previous != null ? previous.longValue() : 0L;
                        Long total = RoomTimeEntry.millisInRangeNow(roomTimeEntry, range) + previousTime;
                        ownerTimes.put(roomTimeEntry.ownerId, total);
                    }
                    AppContainer appContainer2 = AppContainer.INSTANCE;
                    TimerOwnerRepo ownerRepo = AppContainer.getSettingsViewModel();
                    HashMap projectTimes = new HashMap<>();
                    TimerOwnerRepo loadedRepo = AppContainer.getSettingsViewModel();
                    loadedRepo.getClass();
                    try {
                        // Blocks the calling thread until the repo's latch opens, so timers is
                        // read only after loading; on interrupt the trace is printed and the code
                        // carries on without waiting.
                        loadedRepo.loadedLatch.await();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Unlike variant 0, the totals here cover the active projects held by the
                    // repo, not an observed list.
                    ArrayList activeProjects = new ArrayList<>();
                    for (Project project : (Collection<Project>) loadedRepo.timers.values()) {
                        if (project.isActive()) {
                            activeProjects.add(project);
                        }
                    }
                    for (Project project : (ArrayList<Project>) activeProjects) {
                        Long time = (Long) ownerTimes.get(project.getUuid());
                        if (time == null) {
                            time = zero;
                        }
                        for (Project child : (List<Project>) ownerRepo.getChildren(project)) {
                            Long childTime = (Long) ownerTimes.get(child.getUuid());
                            if (childTime == null) {
                                childTime = zero;
                            }
                            long longValue = time;
                            time = childTime + longValue;
                        }
                        UUID uuid = project.getUuid();
                        Preconditions.checkNotNullExpressionValue(uuid, "timeOwner.getId()");
                        projectTimes.put(uuid, time);
                    }
                    AppContainer appContainer3 = AppContainer.INSTANCE;
                    if (AppContainer.getExport().getSummaryOnOwners() == SummaryOnOwnersType.None) {
                        showOwnerTimes = 0;
                    }
                    // Only a BadgeIcon holds ProjectItems; any other layout, such as before
                    // variant 0 has installed one, means nothing is updated.
                    LayoutState layoutState = viewModel.footerCard.layoutState;
                    BadgeIcon badgeIcon;
                    if (layoutState instanceof BadgeIcon) {
                        badgeIcon = (BadgeIcon) layoutState;
                    } else {
                        badgeIcon = null;
                    }
                    if (badgeIcon != null) {
                        List items = badgeIcon.items;
                        if (items != null) {
                            for (ChildItem childItem : (List<ChildItem>) items) {
                                if (childItem instanceof ProjectItem) {
                                    FixedElapsedTime projectElapsed;
                                    if (showOwnerTimes != 0) {
                                        // A project with no entry in projectTimes, for example one
                                        // that is inactive, is shown as 0.
                                        Number number = (Long) projectTimes.get(((ProjectItem) childItem).owner.getUuid());
                                        if (number == null) {
                                            number = zero;
                                        }
                                        Preconditions.checkNotNullExpressionValue(number, "projectTimes[presenter.owner.id] ?: 0");
                                        long longValue = number.longValue();
                                        projectElapsed = new FixedElapsedTime(longValue);
                                    } else {
                                        projectElapsed = null;
                                    }
                                    ProjectItem projectItem = (ProjectItem) childItem;
                                    projectItem.elapsed = projectElapsed;
                                    projectItem.notifyPropertyChanged(0);
                                    projectItem.notifyPropertyChanged(115);
                                }
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    // Any variant above 3 only sets the secondary total from the duration, in
                    // millis.
                    Duration duration = (Duration) o;
                    String tag = CardDashboardFragment.TAG;
                    DashboardViewModel viewModel = (DashboardViewModel) fragment.getViewModel();
                    long millis = duration.toMillis();
                    FixedElapsedTime elapsedTime = new FixedElapsedTime(millis);
                    ChartStyleItem totals = viewModel.totalsPresenter;
                    totals.secondary = elapsedTime;
                    totals.notifyPropertyChanged(124);
                    return;
                }
        }
    }
}
