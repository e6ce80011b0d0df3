/*
 * Feeds the rows of an app widget's collection view. onDataSetChanged rebuilds items from all
 * timers, and the expandedGroups map in the shared WidgetState decides whether each project with
 * visible children is followed by an expand row, or by a collapse row and one task row per child.
 * getCount, getItemId and getViewAt then read that list by position. getViewAt chooses a layout by
 * row kind and fills names, colours and durations from AppContainer repositories. It also sets a
 * fill-in intent carrying the relevant UUID, which the host merges with the collection's click
 * template.
 */
package app.widget;

import app.jiffy.util.JiffyUtils;

import java.util.Collections;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import app.calendar2.TimeRange;
import app.di.AppContainer;
import app.duration.Duration2;
import app.model2.BaseEntity;
import app.model2.Project;
import app.model3.RoomTimeEntry;
import app.ui2.SpecialUuids;
import app.util2.DurationWidget;

import com.sybemex.jiffy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;


public final class WidgetViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    /**
     * Must be set before onDataSetChanged; while it is null the rebuilt list is empty. Its
     * expandedGroups map decides which groups show their task rows.
     */
    public WidgetState state;
    public Context context;
    public int widgetId;
    public HashMap seenGroups;
    /**
     * Rows in display order, rebuilt by onDataSetChanged; the positions passed to the other
     * callbacks index into it.
     */
    public ArrayList items;

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public final int getCount() {
        return this.items.size();
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public final long getItemId(int position) {
        Object task;
        long id;
        try {
            WidgetItem widgetItem = (WidgetItem) this.items.get(position);
            Object project = widgetItem.project;
            if (project == null) {
                task = widgetItem.task;
                if (task == null) {
                    id = 0;
                } else {
                    id = ((BaseEntity) task).getUuid().hashCode() & 0xFFFFFFFFL;
                }
            } else {
                id = ((BaseEntity) project).getUuid().hashCode() & 0xFFFFFFFFL;
            }
            // Bit 63 marks an expand row and bit 62 (4611686018427387904) a collapse row, so these
            // ids differ from the group's own project row, whose id is the plain hash.
            if (widgetItem.showExpand) {
                id |= Long.MIN_VALUE;
            }
            return widgetItem.showCollapse ? id | 4611686018427387904L : id;
        } catch (IndexOutOfBoundsException unused) {
            return -1L;
        }
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public final RemoteViews getLoadingView() {
        // Null lets the host use its default loading view.
        return null;
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public final RemoteViews getViewAt(int position) {
        RemoteViews remoteViews;
        Intent intent;
        // Out-of-range positions get no view.
        if (this.items.size() == 0 || this.items.size() <= position) {
            return null;
        }
        WidgetItem widgetItem = (WidgetItem) this.items.get(position);
        // Both flags together select a filler card with no click intent.
        if (widgetItem.showExpand && widgetItem.showCollapse) {
            return new RemoteViews(this.context.getPackageName(), R.layout.widget_bugfix_filler_card);
        }
        WidgetState widgetState = this.state;
        // Expand row: the click carries the group's UUID under the expand extra.
        if (widgetItem.showExpand) {
            remoteViews = new RemoteViews(this.context.getPackageName(), R.layout.widget_card_section_tasks_show);
            remoteViews.setInt(R.id.colorBlob, "setBackgroundColor", widgetItem.task.getColor());
            remoteViews.setInt(R.id.imageExpand, "setColorFilter", widgetState.settings.textSecondaryColor);
            Bundle bundle = new Bundle();
            bundle.putString("com.sybemex.jiffy.EXTRA_EXPAND_TIME_TREE_ITEM", widgetItem.task.getUuid().toString());
            intent = new Intent();
            intent.putExtras(bundle);
            // Flag 1 is Intent.URI_INTENT_SCHEME, whose form embeds the extras, so fill-in intents
            // for different rows differ in data as well as in extras.
            intent.setData(Uri.parse(intent.toUri(1)));
            remoteViews.setOnClickFillInIntent(R.id.showMoreRoot, intent);
            return remoteViews;
        }
        if (widgetItem.showCollapse) {
            // Collapse row: same as the expand row, but with the contract extra and a divider.
            remoteViews = new RemoteViews(this.context.getPackageName(), R.layout.widget_card_section_tasks_hide);
            remoteViews.setInt(R.id.colorBlob, "setBackgroundColor", widgetItem.task.getColor());
            remoteViews.setInt(R.id.divider, "setBackgroundResource", widgetState.settings.cardDivider);
            remoteViews.setInt(R.id.imageCollapse, "setColorFilter", widgetState.settings.textSecondaryColor);
            Bundle bundle2 = new Bundle();
            bundle2.putString("com.sybemex.jiffy.EXTRA_CONTRACT_TIME_TREE_ITEM", widgetItem.task.getUuid().toString());
            intent = new Intent();
            intent.putExtras(bundle2);
            intent.setData(Uri.parse(intent.toUri(1)));
            remoteViews.setOnClickFillInIntent(R.id.showMoreRoot, intent);
            return remoteViews;
        }
        Project project = widgetItem.project;
        // Task row: the child name is shown in the secondary colour, and the shared click intent
        // below carries the child's UUID.
        if (widgetItem.isTask) {
            remoteViews = new RemoteViews(this.context.getPackageName(), R.layout.widget_card_section_task);
            remoteViews.setTextColor(R.id.primaryName, widgetState.settings.textSecondaryColor);
            remoteViews.setTextViewText(R.id.primaryName, project.name);
            remoteViews.setInt(R.id.colorBlob, "setBackgroundColor", project.getColor());
            remoteViews.setInt(R.id.divider, "setBackgroundResource", widgetState.settings.cardDivider);
        } else {
            remoteViews = new RemoteViews(this.context.getPackageName(), R.layout.widget_card_project);
            AppContainer appContainer = AppContainer.INSTANCE;
            // If no parent is found, secondaryName keeps whatever text the layout holds.
            Project parent = AppContainer.getSettingsViewModel().getParentTimer(project);
            if (parent != null) {
                remoteViews.setTextViewText(R.id.secondaryName, parent.name);
            }
            remoteViews.setTextViewText(R.id.primaryName, project.name);
            remoteViews.setTextColor(R.id.secondaryName, widgetState.settings.textSecondaryColor);
            remoteViews.setTextColor(R.id.primaryName, widgetState.settings.textPrimaryColor);
            remoteViews.setInt(R.id.colorBlob, "setBackgroundColor", project.getColor());
            remoteViews.setInt(R.id.divider, "setBackgroundResource", widgetState.settings.cardDivider);
            TimeRange timeRangeCurrentRange = TimeRange.Companion.current();
            long totalMillis = AppContainer.getTimeEntryRepo().totalDuration(project, timeRangeCurrentRange);
            DurationWidget durationWidget = new DurationWidget(remoteViews, R.id.totalHours, R.id.totalHoursSymbol, R.id.totalMinutes, R.id.totalMinutesSymbol);
            // INVISIBLE, unlike GONE, keeps the duration's space in the card.
            if (totalMillis == 0) {
                durationWidget.setVisibility(View.INVISIBLE);
            } else {
                durationWidget.setVisibility(View.VISIBLE);
                durationWidget.setTextColor(widgetState.settings.textSecondaryColor);
                durationWidget.displayDuration(new Duration2(totalMillis));
            }
            // This second widget, on its default view ids, shows the running or paused timer's
            // elapsed time as of this render.
            DurationWidget durationWidget2 = new DurationWidget(remoteViews);
            RoomTimeEntry timerIfRunningOrPaused = AppContainer.getTimeEntryRepo().getActiveEntryFor(project);
            Project project2 = null;
            // A project with no active entry of its own, and whose parentUuid is not the nil UUID,
            // checks its non-archived children in order and stops at the first one with an active
            // entry.
            if (timerIfRunningOrPaused == null && !project.parentUuid.equals(SpecialUuids.nilUuid)) {
                for (Project project3 : (List<Project>) AppContainer.getSettingsViewModel().getChildren(project)) {
                    if (!project3.archived) {
                        AppContainer appContainer2 = AppContainer.INSTANCE;
                        timerIfRunningOrPaused = AppContainer.getTimeEntryRepo().getActiveEntryFor(project3);
                        project2 = project3;
                        if (timerIfRunningOrPaused != null) {
                            break;
                        }
                    }
                }
            }
            if (timerIfRunningOrPaused != null) {
                long millis = RoomTimeEntry.durationNow(timerIfRunningOrPaused).toMillis();
                durationWidget2.setTextColor(widgetState.settings.textPrimaryColor);
                durationWidget2.displayDuration(new Duration2(millis));
                // Inside this branch project2 is set only when a child's entry was found, since a
                // fruitless scan leaves the entry null; the click below then targets that child
                // instead of the project.
                if (project2 != null) {
                    project = project2;
                }
            }
            // Compact is set for projects that have visible children, and it hides the two spacing
            // views.
            if (widgetItem.compact) {
                remoteViews.setViewVisibility(R.id.cardDiffSpacing1, View.GONE);
                remoteViews.setViewVisibility(R.id.cardDiffSpacing2, View.GONE);
            } else {
                remoteViews.setViewVisibility(R.id.cardDiffSpacing1, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.cardDiffSpacing2, View.VISIBLE);
            }
        }
        Bundle bundle3 = new Bundle();
        // The click on projectTop carries the project's UUID, or the child's UUID when a child's
        // timer was found.
        bundle3.putString("com.sybemex.jiffy.EXTRA_TIME_TREE_ITEM", project.getUuid().toString());
        intent = new Intent();
        intent.putExtras(bundle3);
        intent.setData(Uri.parse(intent.toUri(1)));
        remoteViews.setOnClickFillInIntent(R.id.projectTop, intent);
        return remoteViews;
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public final int getViewTypeCount() {
        // Six view types cover the five layouts getViewAt can inflate.
        return 6;
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public final boolean hasStableIds() {
        // Ids come from UUID hashes and row flags, not positions, so they hold across rebuilds.
        return true;
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public final void onCreate() {
        String.format("onCreate called (%d)", Integer.valueOf(this.widgetId));
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public final void onDataSetChanged() {
        // Cleared first, so a null state leaves the widget empty rather than showing old rows.
        this.seenGroups.clear();
        this.items.clear();
        if (this.state == null) {
            return;
        }
        AppContainer appContainer = AppContainer.INSTANCE;
        ArrayList projects = AppContainer.getSettingsViewModel().getAllTimers(true);
        // Works on a copy, so sorting leaves the list returned by getAllTimers untouched.
        ArrayList arrayList = new ArrayList(projects);
        // Top-level projects, and each one's visible children below, are sorted in place by the
        // comparator from createTintHolder.
        Collections.sort(arrayList, JiffyUtils.createTintHolder());
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Project project2 = (Project) it.next();
            // Each timer gets one row; a project without visible children gets only that row, with
            // compact left false.
            WidgetItem widgetItem = new WidgetItem();
            widgetItem.project = project2;
            this.items.add(widgetItem);
            List visibleChildren = project2.getVisibleChildren();
            Collections.sort(visibleChildren, JiffyUtils.createTintHolder());
            if (visibleChildren.size() > 0) {
                AppContainer appContainer2 = AppContainer.INSTANCE;
                RoomTimeEntry running = AppContainer.getTimeEntryRepo().findRunning();
                if (running != null) {
                    UUID uuid = project2.getUuid();
                    if (!running.ownerId.equals(uuid)) {
                        running = null;
                    }
                } else {
                    running = null;
                }
                if (running == null && !project2.parentUuid.equals(SpecialUuids.nilUuid)) {
                    Iterator it2 = AppContainer.getSettingsViewModel().getChildren(project2).iterator();
                    while (it2.hasNext()) {
                        Project project3 = (Project) it2.next();
                        if (!project3.archived) {
                            AppContainer appContainer4 = AppContainer.INSTANCE;
                            RoomTimeEntry roomTimeEntryFindRunning = AppContainer.getTimeEntryRepo().findRunning();
                            if (roomTimeEntryFindRunning != null) {
                                UUID uuid2 = project3.getUuid();
                                if (!roomTimeEntryFindRunning.ownerId.equals(uuid2)) {
                                    roomTimeEntryFindRunning = null;
                                }
                            }
                            if (roomTimeEntryFindRunning != null) {
                                break;
                            }
                        }
                    }
                }
                // Groups with children get a compact project row, followed by either an expand
                // row, or a collapse row and the task rows. Example: project P with children A and
                // B gives P, expand(P) when collapsed, or P, collapse(P), A, B when expanded.
                widgetItem.compact = true;
                UUID uuid3 = project2.getUuid();
                HashMap map = this.state.expandedGroups;
                Boolean bool = (Boolean) map.get(uuid3);
                // A missing or false flag counts as collapsed, and FALSE is stored so the map
                // holds an entry for each group seen.
                if (bool == null || !bool.booleanValue()) {
                    UUID uuid4 = project2.getUuid();
                    this.state.expandedGroups.put(uuid4, Boolean.FALSE);
                    WidgetItem widgetItem2 = new WidgetItem();
                    widgetItem2.task = project2;
                    widgetItem2.showExpand = true;
                    this.items.add(widgetItem2);
                } else {
                    WidgetItem widgetItem3 = new WidgetItem();
                    widgetItem3.task = project2;
                    widgetItem3.showCollapse = true;
                    this.items.add(widgetItem3);
                    Iterator it3 = visibleChildren.iterator();
                    while (it3.hasNext()) {
                        Project project4 = (Project) it3.next();
                        WidgetItem widgetItem4 = new WidgetItem();
                        // Task rows keep the group in task and the child in project, so getItemId
                        // and getViewAt use the child.
                        widgetItem4.task = project2;
                        widgetItem4.project = project4;
                        widgetItem4.isTask = true;
                        this.items.add(widgetItem4);
                    }
                }
            }
        }
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public final void onDestroy() {
    }
}
