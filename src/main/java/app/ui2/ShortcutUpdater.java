/*
 * Coroutine body that rebuilds the app's dynamic launcher shortcuts. It first picks one fixed
 * shortcut, either for the latest entry's timer or a stop shortcut aimed at NfcActivity. It then
 * groups the last 14 days of time entries by owner and ranks the owners other than the latest
 * entry's by entry count, then by most recent start. Up to four ranked owners with a known timer
 * become shortcuts, and the list passed to ShortcutApi.setDynamicShortcuts has them first and the
 * fixed shortcut last. create copies the four captured fields into a fresh instance for each run,
 * and invoke runs invokeSuspend at once, which contains no suspension point.
 */
package app.ui2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;

import com.sybemex.jiffy.NfcActivity;
import com.sybemex.jiffy.R;

import app.calendar2.RangeUnit;
import app.calendar2.TimeRange;
import app.time.Clock;
import app.data.query.TimerOwnerRepo;
import app.di.AppContainer;
import app.model2.Project;
import app.model3.RoomTimeEntry;
import shared.RangeFactory;
import compat.ShortcutApi;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import core.util.Preconditions;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.MapsKt;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class ShortcutUpdater extends SuspendLambda implements Function2<Object, Object, Object> {

    public final TimerOwnerRepo timerRepo;

    public final ShortcutHelper shortcutHelper;

    public final Context context;

    public final ShortcutManager shortcutManager;

    public ShortcutUpdater(TimerOwnerRepo timerOwnerRepo, ShortcutHelper shortcutHelper, Context context, ShortcutManager shortcutManager, Continuation continuation) {
        super(2, continuation);
        this.timerRepo = timerOwnerRepo;
        this.shortcutHelper = shortcutHelper;
        this.context = context;
        this.shortcutManager = shortcutManager;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShortcutUpdater(this.timerRepo, this.shortcutHelper, this.context, this.shortcutManager, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ShortcutUpdater shortcutUpdater = (ShortcutUpdater) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        shortcutUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        RangeFactory companion = TimeRange.Companion;
        RangeUnit kind = RangeUnit.Custom;
        // The Custom range spans from 14 days before now to now.
        ZonedDateTime from = Clock.getZonedDateTime().minusDays(14L);
        Preconditions.checkNotNullExpressionValue(from, "getZonedDateTime().minusDays(14)");
        ZonedDateTime to = Clock.getZonedDateTime();
        Preconditions.checkNotNullExpressionValue(to, "getZonedDateTime()");
        TimeRange range = RangeFactory.of(kind, from, to);
        AppContainer appContainer = AppContainer.INSTANCE;
        RoomTimeEntry latest = AppContainer.getTimeEntryRepo().getLatest();
        TimerOwnerRepo timerRepo = this.timerRepo;
        Context context = this.context;
        ShortcutHelper shortcutHelper = this.shortcutHelper;
        ShortcutInfo fixedShortcut;
        // Shortcut for the latest entry's timer, otherwise one that stops all running time
        if (latest != null && !latest.isRunning()) {
            fixedShortcut = ShortcutHelper.createShortcut(shortcutHelper, context, timerRepo.getTimerById(latest.ownerId));
        } else {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            ComponentName component = new ComponentName(applicationInfo.packageName, NfcActivity.class.getName());
            // A click sends this action to NfcActivity with SpecialUuids.uuidMinus2 as
            // timeTreeUuid, Shortcut as the source and allowStop set.
            Intent intent = new Intent("com.sybemex.jiffy.SHORTCUT_CLICKED").setComponent(component);
            Preconditions.checkNotNullExpressionValue(intent, "Intent(NfcActivity.ACTIO\u2026).setComponent(component)");
            UUID stopAllUuid = SpecialUuids.uuidMinus2;
            intent.putExtra("timeTreeUuid", stopAllUuid.toString());
            intent.putExtra("com.sybemex.jiffy.EXTRA_SOURCE", "Shortcut");
            intent.putExtra("allowStop", true);
            Icon icon = ShortcutHelper.createIcon(context, -1, R.drawable.ic_stat_paused, 2.0F);
            // With no icon there is no fixed shortcut; listOfNotNull later drops it, leaving only
            // the ranked ones.
            if (icon == null) {
                fixedShortcut = null;
            } else {
                // The same UUID string serves as shortcut id and as intent extra, so each run
                // reuses the same id.
                String shortcutId = stopAllUuid.toString();
                Preconditions.checkNotNullExpressionValue(shortcutId, "timeTreeStopAllUUID.toString()");
                fixedShortcut = ShortcutApi.build(ShortcutApi.setLabel(ShortcutApi.setIcon(ShortcutApi.setIntent(ShortcutApi.newBuilder(context, shortcutId), intent), icon),
                        context.getString(R.string.label_stop_running_time)));
            }
        }
        Iterable entries = (Iterable) AppContainer.getTimeEntryRepo().getInRange(range);
        // LinkedHashMap keeps owners in the order their first entry appears, which decides the
        // order of full ties after the stable sorts.
        LinkedHashMap entriesByOwner = new LinkedHashMap<>();
        for (Object item : entries) {
            UUID ownerId = ((RoomTimeEntry) item).ownerId;
            Object group = entriesByOwner.get(ownerId);
            if (group == null) {
                group = new ArrayList<>();
                entriesByOwner.put(ownerId, group);
            }
            ((List) group).add(item);
        }
        // Per owner: number of entries and the latest start time
        LinkedHashMap statsByOwner = new LinkedHashMap<>(MapsKt.mapCapacity(entriesByOwner.size()));
        for (Map.Entry entry : (Set<Map.Entry>) entriesByOwner.entrySet()) {
            Object key = entry.getKey();
            int size = ((List) entry.getValue()).size();
            Integer count = Integer.valueOf(size);
            Iterable group = (Iterable) entry.getValue();
            ArrayList startTimes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(group, 10));
            for (RoomTimeEntry timeEntry : (Iterable<RoomTimeEntry>) group) {
                startTimes.add(timeEntry.startTime);
            }
            // Sorting newest first with SortComparator(4) and taking the first gives the latest
            // start; a group is never empty, since it is created together with its first entry.
            Object lastStart = CollectionsKt.first(CollectionsKt.sortedWith(startTimes, new SortComparator(4)));
            statsByOwner.put(key, new Pair(count, lastStart));
        }
        ArrayList ownerStats = new ArrayList<>(statsByOwner.size());
        for (Map.Entry entry : (Set<Map.Entry>) statsByOwner.entrySet()) {
            // Each element becomes Pair(Pair(count, lastStart), ownerId), the shape that
            // SortComparator variants 2 and 3 read.
            ownerStats.add(new Pair(entry.getValue(), entry.getKey()));
        }
        ArrayList otherOwners = new ArrayList<>();
        for (Object item : ownerStats) {
            // Drops the latest entry's owner; when there is no latest entry, the ids are compared
            // with null.
            if (!Preconditions.areEqual(((Pair) item).getSecond(), latest != null ? latest.ownerId : null)) {
                otherOwners.add(item);
            }
        }
        // Both sorts are descending and stable, so the second sort, by count, decides and the
        // first, by latest start, breaks its ties. For example, owners A (3 entries, last on
        // Monday), B (3, Wednesday) and C (5, Tuesday) rank C, B, A before take(4).
        Iterable topOwners = (Iterable) CollectionsKt.take((Iterable) CollectionsKt.sortedWith((Iterable) CollectionsKt.sortedWith(otherOwners, new SortComparator(2)),
                new SortComparator(3)), 4);
        ArrayList ownerIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(topOwners, 10));
        for (Pair pair : (Iterable<Pair>) topOwners) {
            ownerIds.add((UUID) pair.getSecond());
        }
        Collection fixedShortcuts = (Collection) CollectionsKt.listOfNotNull(fixedShortcut);
        // The array round trip keeps the same ids in the same order.
        UUID[] uuids = (UUID[]) ownerIds.toArray(new UUID[0]);
        Iterable uuidList = (Iterable) CollectionsKt.listOf(Arrays.copyOf(uuids, uuids.length));
        ArrayList timers = new ArrayList<>();
        for (UUID uuid : (Iterable<UUID>) uuidList) {
            Project timer = timerRepo.getTimerById(uuid);
            // Owners with no timer are skipped, so fewer than four shortcuts can result; the
            // take(4) below never cuts, as the list already holds at most four.
            if (timer != null) {
                timers.add(timer);
            }
        }
        Iterable topTimers = (Iterable) CollectionsKt.take(timers, 4);
        ArrayList shortcuts = new ArrayList<>();
        for (Project timer : (Iterable<Project>) topTimers) {
            ShortcutInfo shortcut = ShortcutHelper.createShortcut(shortcutHelper, context, timer);
            // A null shortcut from createShortcut is left out.
            if (shortcut != null) {
                shortcuts.add(shortcut);
            }
        }
        List allShortcuts = CollectionsKt.plus(shortcuts, fixedShortcuts);
        ShortcutApi.setDynamicShortcuts(this.shortcutManager, allShortcuts);
        return Unit.INSTANCE;
    }
}
