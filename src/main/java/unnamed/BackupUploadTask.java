/*
 * Builds a full backup in one sequential pass and hands it to finish. Each record kind is loaded
 * in turn. Owners and surroundings come through task queues, settings and work days from
 * ServiceLocator sources, time entries and purchases through blocking coroutine runs, and
 * adjustments and day starts through blocking DAO database calls. Kept records are each wrapped in
 * their Transfer type. Owners and surroundings first lose rows that match the rowState test, and
 * owners are gathered from their roots through Analytics.collectTree. The ten parts are then
 * packed into one JsonBackup$BackupJson.
 */
package unnamed;

import app.model2.Project;

import kotlin.collections.CollectionsKt;

import app.model3.DayStart;
import app.model3.WorkTimeAdjustment;
import app.model2.GeoPoint;
import app.model2.WorkDay;
import app.billing.PurchaseRepository;
import app.data.adjustment.DayStartDao;
import app.data.adjustment.WorkTimeAdjustmentDao;
import app.data.query.TimeEntryRepository;
import kotlin.coroutines.EmptyCoroutineContext;

import app.model3.BalanceAdjustment;

import app.model3.PurchaseItem;

import app.model2.DayId;

import app.model3.Preference;

import com.sybemex.jiffy.backuprestore.JsonBackup$BackupJson;
import com.sybemex.jiffy.mediate.JUID;
import com.sybemex.jiffy.newsync.MetaTransfer;
import com.sybemex.jiffy.newsync.TransferBalanceAdjustment;
import com.sybemex.jiffy.newsync.TransferBaseWorkTime;
import com.sybemex.jiffy.newsync.TransferDayStart;
import com.sybemex.jiffy.newsync.TransferPurchase;
import com.sybemex.jiffy.newsync.TransferSettings;
import com.sybemex.jiffy.newsync.TransferSurrounding;
import com.sybemex.jiffy.newsync.TransferTimeEntry;
import com.sybemex.jiffy.newsync.TransferTimeOwner;
import com.sybemex.jiffy.newsync.TransferWorkTimeAdjustment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class BackupUploadTask extends BackgroundTask {
    @Override
    public final void run() {
        // The owner load runs through now() and comes back as a plain Object, which is why it is
        // cast and null-checked before filtering.
        Object owners = new tasks.TaskQueueImpl(new actions.SwitchedFactory(8)).now();
        // A null load gives no owners. Otherwise owners for which StringUtils.same(rowState, 2)
        // holds are left out, and the same test filters surroundings below.
        if (owners != null) {
            Iterable<Project> iterable = (Iterable) owners;
            owners = new ArrayList();
            for (Object obj : iterable) {
                if (!StringUtils.same(((Project) obj).rowState, 2)) {
                    ((ArrayList) owners).add(obj);
                }
            }
        } else {
            owners = CollectionsKt.emptyList();
        }
        // A fresh MetaTransfer goes first in the backup.
        MetaTransfer metaTransfer = new MetaTransfer();
        ServiceLocator serviceLocator = ServiceLocator.INSTANCE;
        // Settings are copied one to one in the supplier's order, each Preference wrapped in a
        // TransferSettings.
        Iterable<Preference> iterable2 = (Iterable) ServiceLocator.getSettingsSource().supplier.get();
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
        for (Preference preference : iterable2) {
            arrayList.add(new TransferSettings(preference));
        }
        ArrayList arrayList2 = new ArrayList();
        Iterable iterable3 = (Iterable<Project>) owners;
        for (Object obj : iterable3) {
            // Roots are owners whose parentUuid equals JUID.nullUUID. Because this scans the
            // filtered list, an owner dropped by the rowState test cannot be a root here.
            if (ColumnListUtil.areEqual(((Project) obj).parentUuid, JUID.nullUUID)) {
                arrayList2.add(obj);
            }
        }
        ArrayList arrayList3 = new ArrayList();
        for (Object obj2 : arrayList2) {
            // Each root's result from Analytics.collectTree over the whole filtered owner list is
            // appended in root order, so an owner appears only if that call returns it for some
            // root.
            CollectionsKt.addAll(arrayList3, Analytics.collectTree((List) owners, (Project) obj2));
        }
        ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList3, 10));
        for (Object obj3 : arrayList3) {
            arrayList4.add(new TransferTimeOwner((Project) obj3));
        }
        List<TransferTimeOwner> list = CollectionsKt.toList(arrayList4);
        ServiceLocator serviceLocator2 = ServiceLocator.INSTANCE;
        TimeEntryRepository settingsRepo = ServiceLocator.getSettingsRepo();
        EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
        app.data.query.AllTimeEntriesQuery timeEntryCall = new app.data.query.AllTimeEntriesQuery(settingsRepo);
        // runBlocking holds this thread until the time-entry query finishes, passing its
        // continuation straight into run.
        Iterable iterable4 = (Iterable) async.AsyncRunner.runBlocking(emptyContext, (scope, continuation) -> timeEntryCall.run((kotlin.coroutines.Continuation) continuation));
        ArrayList arrayList5 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable4, 10));
        for (Object obj4 : iterable4) {
            arrayList5.add(new TransferTimeEntry((app.model3.RoomTimeEntry) obj4));
        }
        // The result is iterated directly, so this load must return a list, not null.
        List list2 = (List) new tasks.TaskQueueImpl(new actions.SwitchedFactory(9)).now();
        Iterable<GeoPoint> iterable5 = (Iterable) list2;
        ArrayList surroundings = new ArrayList();
        for (Object obj5 : iterable5) {
            if (!StringUtils.same(((GeoPoint) obj5).rowState, 2)) {
                surroundings.add(obj5);
            }
        }
        ArrayList arrayList6 = new ArrayList(CollectionsKt.collectionSizeOrDefault(surroundings, 10));
        for (Object obj6 : surroundings) {
            // A null element stops the backup here with NullPointerException.
            Objects.requireNonNull((GeoPoint) obj6);
            arrayList6.add(new TransferSurrounding((GeoPoint) obj6));
        }
        ServiceLocator serviceLocator3 = ServiceLocator.INSTANCE;
        // Work days are taken from the source's records list as they stand, with no filtering.
        ArrayList<WorkDay> arrayList7 = ServiceLocator.getWorkInfoSource().records;
        ArrayList arrayList8 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList7, 10));
        for (WorkDay workInfoRecord : arrayList7) {
            arrayList8.add(new TransferBaseWorkTime(workInfoRecord));
        }
        ServiceLocator serviceLocator4 = ServiceLocator.INSTANCE;
        WorkTimeAdjustmentDao dao = ServiceLocator.getWorkTimeAdjustmentHolder().dao;
        // performBlocking runs the query against the DAO's own database and hands the result back
        // to this thread. The balance-adjustment and day-start reads below pass the same two
        // flags.
        Iterable iterable6 = (Iterable) CoreUtils.performBlocking(dao.database, true, false, new ActionDispatcher(dao, (byte) 21)::next);
        ArrayList arrayList9 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable6, 10));
        for (Object obj7 : iterable6) {
            arrayList9.add(new TransferWorkTimeAdjustment((WorkTimeAdjustment) obj7));
        }
        ServiceLocator serviceLocator5 = ServiceLocator.INSTANCE;
        app.data.adjustment.BalanceAdjustmentDao repo = ServiceLocator.getAdjustmentHolder().dao;
        // The task object here is built without the DAO, and only repo.database ties the call to
        // it.
        Iterable<BalanceAdjustment> iterable7 = (Iterable) CoreUtils.performBlocking(repo.database, true, false, new DatabaseTask((byte) 1)::next);
        ArrayList arrayList10 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable7, 10));
        for (Object obj8 : iterable7) {
            arrayList10.add(new TransferBalanceAdjustment((BalanceAdjustment) obj8));
        }
        ServiceLocator serviceLocator6 = ServiceLocator.INSTANCE;
        DayStartDao dayStartDao = ServiceLocator.getDaoHolder().getDayStartDao();
        // Day starts are queried with DayId(0) as the date argument.
        DayId date = new DayId(0);
        // DayStartQuery receives the DAO, that date and variant 1, and is passed as the task
        // itself rather than through a next reference.
        Iterable<DayStart> iterable8 = (Iterable) CoreUtils.performBlocking(dayStartDao.database, true, false, new DayStartQuery(dayStartDao, date, (byte) 1));
        ArrayList arrayList11 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable8, 10));
        for (Object obj9 : iterable8) {
            arrayList11.add(new TransferDayStart((DayStart) obj9));
        }
        ServiceLocator serviceLocator7 = ServiceLocator.INSTANCE;
        PurchaseRepository purchasedRepo = ServiceLocator.getPurchasedRepo();
        app.billing.PurchaseQueryCoroutine purchaseCall = new app.billing.PurchaseQueryCoroutine(purchasedRepo, null);
        // Purchases are read the same blocking way as time entries, with the call object passed
        // whole to runBlocking.
        Iterable iterable9 = (Iterable) async.AsyncRunner.runBlocking(emptyContext, purchaseCall);
        ArrayList arrayList12 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable9, 10));
        for (Object obj10 : iterable9) {
            arrayList12.add(new TransferPurchase((PurchaseItem) obj10));
        }
        // Argument order is fixed: meta, settings, owners, time entries, surroundings, work days,
        // work-time adjustments, balance adjustments, day starts, purchases. Swapping two of the
        // raw lists would still compile.
        finish(new JsonBackup$BackupJson(metaTransfer, arrayList, list, arrayList5, arrayList6, arrayList8, arrayList9, arrayList10, arrayList11, arrayList12));
    }
}
