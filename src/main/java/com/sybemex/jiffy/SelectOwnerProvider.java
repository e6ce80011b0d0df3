/*
 * Builds the list items for the owner picker and hands them to a listener as a BadgeIcon. It
 * attaches itself to the activity's lifecycle so that it watches the owner store's live data only
 * between onStart and onStop. refresh has two modes: with listAll set and an empty query, it
 * builds collapsed groups of root owners with their active children. Otherwise it flattens
 * customers, projects and tasks into candidates, keeps those whose names contain every search
 * word, and retries with archived ones included when nothing matches.
 */
package com.sybemex.jiffy;

import com.sybemex.jiffy.mediate.JUID;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import eventbus.EventBus;
import unnamed.ColumnListUtil;
import app.animation.BadgeCard;
import app.animation.BadgeHeader;
import app.event.UserIdEvent;
import app.jiffy.util.JiffyUtils;
import app.util2.ProjectPath;
import androidx.lifecycle.DefaultLifecycleObserver;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import androidx.lifecycle.LifecycleOwner;
import actions.ItemTypeRegistry;
import androidx.lifecycle.LiveData;
import app.projects.ProjectItem;
import unnamed.OwnerListener;
import unnamed.OwnerMatch;
import app.ui2.BaseActivity;
import app.model2.Project;
import unnamed.ServiceLocator;
import components.BadgeIcon;
import app.data.query.TimerOwnerRepo;
import unnamed.ValueObserver;

public final class SelectOwnerProvider implements DefaultLifecycleObserver {
    public final EventBus adapter;
    /**
     * True means an empty query shows the grouped tree instead of a filtered flat list.
     */
    public final boolean listAll;
    public final boolean includeCustomers;
    public final boolean includeProjects;
    public final boolean includeTasks;
    public final OwnerListener listener;

    /**
     * Source list that filterOwners reads; it starts empty, so filtering before it is filled
     * yields no items.
     */
    public List items;
    /**
     * Starts empty; the dialog sets it on each edit before calling refresh.
     */
    public CharSequence query;
    public final LiveData eventSource;
    public final ValueObserver observer;

    public SelectOwnerProvider(BaseActivity activity, EventBus adapter, boolean listAll, boolean includeCustomers, boolean includeProjects, boolean includeTasks, OwnerListener listener) {
        this.adapter = adapter;
        this.listAll = listAll;
        this.includeCustomers = includeCustomers;
        this.includeProjects = includeProjects;
        this.includeTasks = includeTasks;
        this.listener = listener;

        this.query = "";
        this.items = CollectionsKt.emptyList();

        TimerOwnerRepo service = ServiceLocator.getOwnerStore();
        eventSource = service.allLiveData;
        observer = new ValueObserver(this, (byte) 2);

        // Lifecycle registration makes onStart and onStop attach and detach the observer along
        // with the activity.
        activity.getLifecycle().addObserver(this);
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        // observeForever is not bound to a lifecycle, so it has to be removed explicitly in
        // onStop.
        eventSource.observeForever(observer);
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        eventSource.removeObserver(observer);
    }

    public final void refresh() {
        ArrayList list;
        if (listAll && query.length() == 0) {
            TimerOwnerRepo service = ServiceLocator.getOwnerStore();
            ArrayList<Project> customers = service.getRootTimers(true);
            ArrayList<ProjectItem> descriptored = new ArrayList<>();

            for (Project elem : customers) {
                final ProjectPath wrapper = new ProjectPath(elem);
                UUID uuid = wrapper.project.getUuid();
                ProjectItem groupItem = new ProjectItem(wrapper, null, new UserIdEvent(uuid));

                // Groups start collapsed even though their children are added below.
                groupItem.expanded = false;

                service = ServiceLocator.getOwnerStore();
                List<Project> children = service.getChildren(elem);

                ArrayList<Project> activeChildren = new ArrayList<>();

                // Inactive children are dropped, so a root whose children are all inactive shows
                // as an empty group.
                for (Project child : children) {
                    if (child.isActive()) {
                        activeChildren.add(child);
                    }
                }

                // Kotlin's collectionSizeOrDefault uses the collection's size as the capacity, or
                // 10 for an iterable that is not a collection.
                ArrayList<BadgeCard> childItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(activeChildren, 10));

                for (Project child : activeChildren) {
                    BadgeCard entryItemModel = new BadgeCard(child, new UserIdEvent(child.getUuid()));
                    // Child cards are added disabled.
                    entryItemModel.enabled = false;
                    childItems.add(entryItemModel);
                }

                for (BadgeCard item : childItems) {
                    groupItem.group.children.add(item);
                    groupItem.visibleItems.add(item);
                    // The group is marked changed and notified once per child added; a group with
                    // no active children gets no notification.
                    groupItem.childrenChanged = true;
                    groupItem.notifyPropertyChanged(41);
                }

                descriptored.add(groupItem);
            }

            list = descriptored;
        } else {
            // The first pass skips archived owners; only if it finds nothing does the second pass
            // include them. For example, "acme" matching only an archived customer gives an empty
            // first pass, and the second pass returns that customer.
            list = this.filterOwners(false);

            if (list.isEmpty()) {
                list = this.filterOwners(true);
            }
        }

        BadgeIcon state = new BadgeIcon(ItemTypeRegistry.instance, list, adapter, true);
        listener.onResult(state);
    }

    public final ArrayList<BadgeHeader> filterOwners(boolean includeArchived) {
        List owners = items;
        String query = this.query.toString();
        Locale locale = Locale.getDefault();
        // Lowercasing does not change the result, because matching below is case-insensitive.
        CharSequence input = query.toLowerCase(locale);

        // Splits on each single space: "web  app" gives "web", "", "app", and a query with no
        // space gives one part, so split always has at least one element.
        Pattern compiled = Pattern.compile(" ");
        Matcher matcher = compiled.matcher(input);

        List<String> parts;

        if (!matcher.find()) {
            parts = ColumnListUtil.listOf(input.toString());
        } else {
            ArrayList<String> results = new ArrayList<>(10);
            int start = 0;
            do {
                results.add(input.subSequence(start, matcher.start()).toString());
                start = matcher.end();
            } while (matcher.find());

            results.add(input.subSequence(start, input.length()).toString());
            parts = results;
        }

        String[] split = parts.toArray(new String[0]);

        ArrayList candidates = new ArrayList<>();

        ArrayList filtered = new ArrayList<>();

        for (Object element : (Iterable) owners) {
            Project project = (Project) element;
            // Entries without a parentUuid are treated as customers.
            if (JUID.isEmpty(project.parentUuid)) {
                filtered.add(element);
            }
        }

        for (Object element : filtered) {
            Project customer = (Project) element;
            // Archived state runs down the tree: a child of an archived customer or project counts
            // as archived too.
            boolean customerArchived = customer.archived;

            if (includeCustomers) {
                String[] names = new String[1];
                names[0] = customer.name;
                // Each candidate carries its path names, customer down to itself, and matching may
                // hit any of them.
                candidates.add(new OwnerMatch(customer, customerArchived, names));
            }

            TimerOwnerRepo service = ServiceLocator.getOwnerStore();
            List<Project> childProjects = service.getChildren(customer);

            for (Project project : childProjects) {
                // A project counts as archived when it or its customer is.
                boolean skip = customerArchived || project.archived;

                if (includeProjects) {
                    String[] names = new String[2];
                    names[0] = customer.name;
                    names[1] = project.name;
                    candidates.add(new OwnerMatch(project, skip, names));
                }

                if (includeTasks) {
                    service = ServiceLocator.getOwnerStore();
                    List<Project> childTasks = service.getChildren(project);

                    for (Project task : childTasks) {
                        // A task counts as archived when it, its project or its customer is.
                        boolean taskSkip = skip || task.archived;
                        String[] names = new String[]{customer.name, project.name, task.name};
                        candidates.add(new OwnerMatch(task, taskSkip, names));
                    }
                }
            }
        }

        for (Object element : candidates) {
            OwnerMatch owner = (OwnerMatch) element;
            System.out.println(owner);
        }

        ArrayList matches = new ArrayList<>();

        // every search word must be found in at least one of the owner's names
        candidateLoop:
        for (Object element : candidates) {
            OwnerMatch match = (OwnerMatch) element;

            if (split.length != 0) {
                // Archived candidates are dropped unless this pass includes them.
                if (!includeArchived && match.archived) {
                    continue;
                }

                // Every part must occur case-insensitively in at least one name; for example,
                // "acme web" matches names Acme, Website, Design. An empty part matches any name,
                // and a candidate with no names is rejected.
                partLoop:
                for (String part : split) {
                    ArrayList names = match.names;

                    if (names.isEmpty()) {
                        continue candidateLoop;
                    }

                    for (Object name : names) {
                        if (StringsKt.contains((String) name, part, true)) {
                            continue partLoop;
                        }
                    }

                    continue candidateLoop;
                }
            }

            matches.add(element);
        }

        ArrayList ownerList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(matches, 10));

        for (Object element : matches) {
            // Only the owner is kept, so the archived flag from matching is not carried into the
            // items.
            ownerList.add(((OwnerMatch) element).owner);
        }

        // The order comes from the comparator that JiffyUtils.createTintHolder returns, not from
        // the order of the hierarchy walk.
        Iterable sorted = (Iterable) CollectionsKt.sortedWith(ownerList, JiffyUtils.createTintHolder());
        ArrayList<BadgeHeader> filteredOwners = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sorted, 10));

        for (Object element : sorted) {
            CharSequence query2 = this.query;
            Project project = (Project) element;
            UUID uuid = project.getUuid();

            // Each header gets the current query along with an event carrying the owner's id.
            BadgeHeader listItem = new BadgeHeader(project, query2, new UserIdEvent(uuid));
            filteredOwners.add(listItem);
        }

        return filteredOwners;
    }
}
