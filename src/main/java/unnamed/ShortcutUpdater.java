/*
 * Rebuilds the app's dynamic shortcut list. The first shortcut is for the running entry's tree, or
 * a stop shortcut when nothing runs, and up to four shortcuts for other trees used in the last 14
 * days follow it. invokeSuspend queries the time entries, groups them by tree and builds (count,
 * start time) stats per tree. It then drops the current tree, orders the rest with SortComparator
 * kinds 18 and 19, skips uuids that taskTree can't find, and hands the list to ShortcutManager,
 * which replaces all earlier dynamic shortcuts. invoke runs a fresh copy made by create.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;

import com.sybemex.jiffy.NfcActivity;
import com.sybemex.jiffy.R;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Coroutine body that rebuilds the dynamic app shortcuts from the time entries of the last two
 * weeks.
 */
public final class ShortcutUpdater extends CoroutineBlock implements TwoArgFunction {
    /**
     * Looked up by uuid for the current entry and for each ranked tree.
     */
    public final TaskTree taskTree;
    public final ShortcutFactory shortcutFactory;
    public final Context context;
    public final ShortcutManager shortcutManager;

    public ShortcutUpdater(TaskTree taskTree, ShortcutFactory shortcutFactory, Context context,
            ShortcutManager shortcutManager, CoroutineContinuation continuation) {
        super(2, continuation);
        this.taskTree = taskTree;
        this.shortcutFactory = shortcutFactory;
        this.context = context;
        this.shortcutManager = shortcutManager;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        LaunchScope launchScope = (LaunchScope) scope;
        // Works on a new instance built by create, so this one's fields are only copied. The
        // result of invokeSuspend is dropped and unit is returned.
        ShortcutUpdater updater = (ShortcutUpdater) create((CoroutineContinuation) continuation, launchScope);
        UnitValue unit = UnitValue.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final CoroutineContinuation create(CoroutineContinuation continuation, Object value) {
        Context context = this.context;
        ShortcutManager shortcutManager = this.shortcutManager;
        return new ShortcutUpdater(taskTree, shortcutFactory, context, shortcutManager, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result passed into the coroutine is rethrown here, before any repository work.
        ResultChecks.throwOnFailure(result);
        PeriodKind kind = PeriodKind.Custom;
        // now is read twice, so the window end can fall slightly later than its start plus 14
        // days.
        ZonedDateTime from = TimeUtils.now().minusDays(14L);
        ZonedDateTime to = TimeUtils.now();
        PeriodFilter filter = new PeriodFilter(kind, from, to, null, 24);
        TimeEntry current = Repositories.timeEntries().current();
        TaskTree taskTree = this.taskTree;
        Context context = this.context;
        ShortcutInfo currentShortcut;
        // A stopped current entry gets the stop shortcut, yet its tree is still left out of the
        // ranking below, because that check looks only at whether current is null.
        if (current != null && !current.isStopped()) {
            currentShortcut = ShortcutFactory.createShortcut(taskTree.find(current.treeUuid), context);
        } else {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            ComponentName component = new ComponentName(applicationInfo.packageName, NfcActivity.class.getName());
            Intent intent = new Intent("com.sybemex.jiffy.SHORTCUT_CLICKED").setComponent(component);
            UUID stopUuid = TreeIds.STOP;
            intent.putExtra("timeTreeUuid", stopUuid.toString());
            intent.putExtra("com.sybemex.jiffy.EXTRA_SOURCE", "Shortcut");
            intent.putExtra("allowStop", true);
            Icon icon = ShortcutFactory.createIcon(context, -1, R.drawable.ic_stat_paused, 2.0F);
            // Without an icon no stop shortcut is made, and listOfNotNull later turns the null
            // into an empty list.
            if (icon == null) {
                currentShortcut = null;
            } else {
                String shortcutId = stopUuid.toString();
                currentShortcut = new ShortcutInfo.Builder(context, shortcutId).setIntent(intent).setIcon(icon)
                        .setShortLabel(context.getString(R.string.label_stop_running_time)).build();
            }
        }

        // Group the entries by their tree
        Iterable entries = (Iterable) Repositories.timeEntries().query(filter);
        // LinkedHashMap keeps the trees in the order their first entry was returned, and that is
        // the order the later sorts start from.
        LinkedHashMap entriesByTree = new LinkedHashMap<>();
        for (Object entry : entries) {
            UUID treeUuid = ((TimeEntry) entry).treeUuid;
            Object group = entriesByTree.get(treeUuid);
            if (group == null) {
                group = new ArrayList<>();
                entriesByTree.put(treeUuid, group);
            }
            ((List) group).add(entry);
        }

        // Per tree: number of entries and the last start time
        LinkedHashMap statsByTree = new LinkedHashMap<>(MapSizes.mapCapacity(entriesByTree.size()));
        // Example: entries for trees A, B, A give A→(2, a start) and B→(1, its start). The start
        // kept is the one that sorts last under SortComparator kind 20.
        for (Map.Entry entry : (Set<Map.Entry>) entriesByTree.entrySet()) {
            Object key = entry.getKey();
            int size = ((List) entry.getValue()).size();
            Integer count = new Integer(size);
            Iterable group = (Iterable) entry.getValue();
            ArrayList startTimes = new ArrayList<>(IterableSizes.sizeOrDefault(group, 10));
            for (TimeEntry timeEntry : (Iterable<TimeEntry>) group) {
                startTimes.add(timeEntry.startTime);
            }
            Object latest = ListOps.last(ListOps.sortedWith(startTimes, new SortComparator((byte) 20)));
            statsByTree.put(key, new ValuePair(count, latest));
        }
        ArrayList ranked = new ArrayList<>(statsByTree.size());
        for (Map.Entry entry : (Set<Map.Entry>) statsByTree.entrySet()) {
            // Each pair is flipped so that it holds the stats first and the tree uuid second,
            // which the filter and the uuid extraction below read.
            ranked.add(new ValuePair(entry.getValue(), entry.getKey()));
        }

        // Leave out the tree of the current entry
        ArrayList others = new ArrayList<>();
        int size = ranked.size();
        int i = 0;
        while (i < size) {
            Object pair = ranked.get(i);
            i++;
            // When there is no current entry, each uuid is compared against null.
            if (!LangUtils.areEqual(((ValuePair) pair).second, current != null ? current.treeUuid : null)) {
                others.add(pair);
            }
        }
        // Sorted by kind 18, then that result by kind 19, and cut to at most four pairs.
        Iterable top = (Iterable) ListOps.take((Iterable) ListOps.sortedWith(
                (Iterable) ListOps.sortedWith(others, new SortComparator((byte) 18)),
                new SortComparator((byte) 19)), 4);
        ArrayList treeUuids = new ArrayList<>(IterableSizes.sizeOrDefault(top, 10));
        for (ValuePair pair : (Iterable<ValuePair>) top) {
            treeUuids.add((UUID) pair.second);
        }
        Collection fixedShortcuts = (Collection) LangUtils.listOfNotNull(currentShortcut);
        UUID[] uuids = (UUID[]) treeUuids.toArray(new UUID[0]);
        Iterable uuidList = (Iterable) LangUtils.listOf(Arrays.copyOf(uuids, uuids.length));
        ArrayList trees = new ArrayList<>();
        for (UUID uuid : (Iterable<UUID>) uuidList) {
            // Uuids whose tree taskTree can't find are skipped, so fewer than four trees can
            // remain.
            TreeItem tree = taskTree.find(uuid);
            if (tree != null) {
                trees.add(tree);
            }
        }
        Iterable firstTrees = (Iterable) ListOps.take(trees, 4);
        ArrayList treeShortcuts = new ArrayList<>();
        for (TreeItem tree : (Iterable<TreeItem>) firstTrees) {
            // A null shortcut from createShortcut is skipped too.
            ShortcutInfo shortcut = ShortcutFactory.createShortcut(tree, context);
            if (shortcut != null) {
                treeShortcuts.add(shortcut);
            }
        }
        // The current or stop shortcut, when present, comes first, so at most five are set. For
        // example, a running tree A plus ranked trees B and C gives [A, B, C].
        ArrayList allShortcuts = ListOps.plus(fixedShortcuts, treeShortcuts);
        this.shortcutManager.setDynamicShortcuts(allShortcuts);
        return UnitValue.INSTANCE;
    }
}
