/*
 * Runs one of several callbacks chosen by the kind byte, casting the stored target and the
 * incoming argument to whatever types that case expects. Cases 1, 2, 3 and 21 read rows from a
 * SqlConnection into model objects, and case 13 runs an update. Case 14 filters a purchase list
 * for display. Other cases push a SumCache or list into views, reload, dismiss, store a listener,
 * or compare two WorkDays. The database cases prepare one statement, look up column indexes by
 * name, step through the rows and close the statement in a finally block. Any throwable from any
 * case leaves through rethrow unchanged.
 */
package unnamed;

import app.time.Clock;
import app.duration.Duration2;
import app.jiffy.helpers.JiffyHelpers;
import app.model2.WorkDay;
import app.model3.SumCache;
import app.data.adjustment.WorkTimeAdjustmentDao;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import app.accounts.AccountType;

import app.model3.PurchaseItem;

import app.model2.DayId;

import app.model3.AbsenceType;
import app.model3.Absence;
import com.sybemex.jiffy.fragments.dialogs.BaseDialogFragment;
import app.model3.WorkTimeAdjustment;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import com.sybemex.jiffy.DebugActivity;
import com.sybemex.jiffy.RunningEntryWatcher;
import com.sybemex.jiffy.RunningTimeService;
import com.sybemex.jiffy.backuprestore.BackupRestoreFragment;
import com.sybemex.jiffy.backuprestore.BackupSettingsFragment;
import com.sybemex.jiffy.backuprestore.BackupSettingsViewModel;
import com.sybemex.jiffy.mediate.PurchaseStatus;
import com.sybemex.jiffy.preferences.HourlyBalancePreferenceList;
import com.sybemex.jiffy.preferences.ItemClickProxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class ActionDispatcher implements NextValueFunction {
    /**
     * Chooses the case in next. Values 0 to 21 have their own case, and every other value falls to
     * the default, which treats target and argument as WorkDay.
     */
    public final byte kind;
    /**
     * The receiver the selected case works on. Its runtime type must match what that case casts
     * to, or next fails with ClassCastException.
     */
    public final Object target;

    public ActionDispatcher(Object obj, byte kind) {
        this.kind = kind;
        this.target = obj;
    }

    // The first argument is accepted but not stored.
    public ActionDispatcher(Object ignored, Object obj, byte kind) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * Returns Unit, null, a list, a model object, a string or a Boolean depending on kind. Callers
     * must know which kind they built.
     */
    @Override
    public final Object next(Object obj) {
        try {
            // The result for cases that only cause effects. Cases 5, 11 and 12 return null
            // instead.
            Unit rawHandlingAction = Unit.INSTANCE;
            switch (this.kind) {
                case 0:
                    app.ui2.AbsenceFragment go = (app.ui2.AbsenceFragment) this.target;
                    List answers = (List) obj;
                    // Forces a NullPointerException on a null list before any view is touched.
                    answers.getClass();

                    // Presized to the number of absences, so the list does not grow while it is
                    // filled.
                    List onCollectionChanges = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) answers, 10));

                    Iterator rawStart = ((Iterable) answers).iterator();
                    while (rawStart.hasNext()) {

                        Absence currentItem = (Absence) rawStart.next();
                        // Each absence is wrapped together with a ResetEvent built from its own
                        // id, which ties row and event to one record.
                        onCollectionChanges.add(new app.model.TimeOwnerItem(currentItem.id, currentItem, new app.event.ResetEvent(currentItem.id)));
                    }
                    app.binding.AppBarRecyclerBindingBase host = go.getBinding();
                    // The new adapter lists the fragment's summaryItems first, then one item per
                    // absence, in the order received.
                    components.BadgeIcon absenceDisplay = new components.BadgeIcon(actions.ItemTypeRegistry.instance, CollectionsKt.plus(go.summaryItems, onCollectionChanges), (eventbus.EventBus) go.styleLazy.getValue(), true);
                    // Passing false to swapAdapter replaces the adapter without first removing and
                    // recycling the views already shown.
                    host.recyclerView.swapAdapter(absenceDisplay, false);
                    return rawHandlingAction;
                case 1:
                    ComponentHolder typeDao = (ComponentHolder) this.target;
                    SqlConnection database = (SqlConnection) obj;
                    database.getClass();
                    // Loads every absence type. A row whose text column is NULL gives a type with
                    // a null name.
                    SqlStatement rawRows = database.prepare("SELECT * FROM absence_types");
                    try {
                        // Indexes are looked up from column names, so the mapping below does not
                        // depend on the table's column order.
                        int idCol = CheckUtil.columnIndex(rawRows, "id");
                        int nameCol = CheckUtil.columnIndex(rawRows, "text");
                        ArrayList details = new ArrayList();
                        while (rawRows.step()) {
                            String rawId = rawRows.getText(idCol);
                            TrackingHelper typeService = typeDao.lock;
                            UUID id = TrackingHelper.parseUuid(rawId);

                            String name = rawRows.isNull(nameCol) ? null : rawRows.getText(nameCol);

                            details.add(new AbsenceType(id, name));
                        }
                        return details;
                    } finally {
                        // The statement is closed even when parsing a row throws, for example on a
                        // malformed id.
                        rawRows.close();
                    }
                case 2:
                    app.data.adjustment.AdjustmentStoreImpl absenceDao = (app.data.adjustment.AdjustmentStoreImpl) this.target;
                    SqlConnection database2 = (SqlConnection) obj;
                    database2.getClass();
                    // Ordered by startDayId, so the returned absences run from the earliest start
                    // day.
                    SqlStatement rawRows2 = database2.prepare("SELECT * FROM absences ORDER BY startDayId");
                    try {
                        int idCol2 = CheckUtil.columnIndex(rawRows2, "id");
                        int startCol = CheckUtil.columnIndex(rawRows2, "startDayId");
                        int endCol = CheckUtil.columnIndex(rawRows2, "endDayId");
                        int offsetCol = CheckUtil.columnIndex(rawRows2, "timeZone");
                        int scheduleCol = CheckUtil.columnIndex(rawRows2, "schedule");
                        int typeCol = CheckUtil.columnIndex(rawRows2, "typeId");
                        int durationCol = CheckUtil.columnIndex(rawRows2, "duration");
                        int noteCol = CheckUtil.columnIndex(rawRows2, "note");
                        ArrayList summaries = new ArrayList();
                        while (rawRows2.step()) {
                            String rawId2 = rawRows2.getText(idCol2);
                            app.jiffy.helpers.JiffyHelpers typeService2 = absenceDao.converters;
                            UUID id2 = TrackingHelper.parseUuid(rawId2);
                            // Day ids are stored as integers. The long read back is narrowed to
                            // int before it becomes a DayId.
                            DayId startDate = new DayId((int) rawRows2.getLong(startCol));
                            DayId endDate = new DayId((int) rawRows2.getLong(endCol));
                            String offset = rawRows2.getText(offsetCol);
                            int scheduleId = (int) rawRows2.getLong(scheduleCol);
                            UUID id3 = TrackingHelper.parseUuid(rawRows2.getText(typeCol));
                            long duration = rawRows2.getLong(durationCol);

                            // Only note is checked for NULL. Every other column is read as if it
                            // always holds a value.
                            String note = rawRows2.isNull(noteCol) ? null : rawRows2.getText(noteCol);

                            summaries.add(new Absence(id2, startDate, endDate, offset, scheduleId, id3, duration, note));
                        }
                        return summaries;
                    } finally {
                        rawRows2.close();
                    }
                case 3:
                    UUID uuid = (UUID) this.target;
                    SqlConnection database3 = (SqlConnection) obj;
                    database3.getClass();
                    // Looks up one absence by id. The result stays null when no row matches.
                    SqlStatement rawRows3 = database3.prepare("SELECT * FROM absences where id=?");
                    Object result3 = null;
                    try {
                        String databaseId = uuid.toString();
                        databaseId.getClass();
                        // The UUID's text form is bound to the single placeholder, which is at
                        // index 1.
                        rawRows3.bindText(databaseId, 1);
                        int idCol3 = CheckUtil.columnIndex(rawRows3, "id");
                        int startCol2 = CheckUtil.columnIndex(rawRows3, "startDayId");
                        int endCol2 = CheckUtil.columnIndex(rawRows3, "endDayId");
                        int offsetCol2 = CheckUtil.columnIndex(rawRows3, "timeZone");
                        int scheduleCol2 = CheckUtil.columnIndex(rawRows3, "schedule");
                        int typeCol2 = CheckUtil.columnIndex(rawRows3, "typeId");
                        int durationCol2 = CheckUtil.columnIndex(rawRows3, "duration");
                        int noteCol2 = CheckUtil.columnIndex(rawRows3, "note");
                        // Only the first matching row is read. Any further rows are ignored.
                        if (rawRows3.step()) {
                            UUID databaseId2 = TrackingHelper.parseUuid(rawRows3.getText(idCol3));
                            DayId startDate2 = new DayId((int) rawRows3.getLong(startCol2));
                            DayId endDate2 = new DayId((int) rawRows3.getLong(endCol2));
                            String offset2 = rawRows3.getText(offsetCol2);
                            int scheduleId2 = (int) rawRows3.getLong(scheduleCol2);
                            UUID typeId2 = TrackingHelper.parseUuid(rawRows3.getText(typeCol2));
                            long duration2 = rawRows3.getLong(durationCol2);

                            String note2 = rawRows3.isNull(noteCol2) ? null : rawRows3.getText(noteCol2);

                            result3 = new Absence(databaseId2, startDate2, endDate2, offset2, scheduleId2, typeId2, duration2, note2);
                        }
                    } finally {
                        rawRows3.close();
                    }
                    return result3;
                case 4:
                    // Renders one element for a collection's text form. An element that is the
                    // collection itself prints as a marker instead of recursing into its own
                    // toString.
                    return obj == (kotlin.collections.AbstractCollection) this.target ? "(this Collection)" : String.valueOf(obj);
                case 5:
                    AgendaDayView agendaDayView = (AgendaDayView) this.target;
                    SumCache updatedReplyEvent = (SumCache) obj;
                    // Shows worked time minus expected time. For example, a total of 8 h against
                    // 7.5 h expected displays as 30 minutes.
                    agendaDayView.secondDurationView.setDuration(new RoundedDuration(updatedReplyEvent.totalWorkTime - updatedReplyEvent.expectedWorkTime));
                    return null;
                case 6:
                    BackupRestoreFragment backupRestoreFragment = (BackupRestoreFragment) this.target;
                    ((Unit) obj).getClass();
                    // The Unit value carries no data. Its arrival alone triggers reloading the
                    // backup list.
                    backupRestoreFragment.getViewModel().reloadList();
                    return rawHandlingAction;
                case 7:
                    BackupSettingsFragment backupSettingsFragment = (BackupSettingsFragment) this.target;
                    String accountName = (String) obj;
                    int settingsFlag = BackupSettingsFragment.defaultInt;
                    app.model.SelectableItem labeledTextItem = backupSettingsFragment.namePresenter;
                    // Writes the account name into the name presenter. If the presenter is not yet
                    // set, throwUninitialized is called with its name instead.
                    if (labeledTextItem != null) {
                        labeledTextItem.setValue(accountName);
                        return rawHandlingAction;
                    }
                    ColumnListUtil.throwUninitialized("namePresenter");
                    throw null;
                case 8:
                    BackupSettingsViewModel backupSettingsViewModel = (BackupSettingsViewModel) this.target;
                    // setProvider's execute2 callback: the saved provider is read back and listed.
                    backupSettingsViewModel.reloadList();
                    return rawHandlingAction;
                case 9:
                    DebugActivity debugActivity = (DebugActivity) this.target;
                    ClientHolder callbackHandle = (ClientHolder) obj;
                    int i2 = DebugActivity.defaultInt;
                    // A null handle fails here, before the coroutine is launched.
                    callbackHandle.getClass();
                    LifecycleCoroutineScopeImpl scope = (LifecycleCoroutineScopeImpl) androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(debugActivity);
                    // The work runs on the default dispatcher within the activity's lifecycle scope.
                    kotlinx.coroutines.BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getDefault(), kotlinx.coroutines.CoroutineStart.DEFAULT, new SuspendTaskWorker(callbackHandle, debugActivity, null, (byte) 6));
                    return rawHandlingAction;
                case 10:
                    EditAbsenceFragment editAbsenceFragment = (EditAbsenceFragment) this.target;
                    // The pair holds start and end as epoch milliseconds. Each is turned into a
                    // calendar day through Clock.calendarOf.
                    androidx.core.util.Pair selection = (androidx.core.util.Pair) obj;
                    app.ui2.EntryViewModel viewModel = editAbsenceFragment.getViewModel();
                    Object obj2 = selection.first;
                    obj2.getClass();
                    DayId date2 = new DayId(Clock.calendarOf(((Number) obj2).longValue()));
                    androidx.lifecycle.MutableLiveData absenceData = viewModel.entries;
                    Absence absence = (Absence) absenceData.getValue();
                    // Nothing is changed when the view model holds no absence yet.
                    if (absence != null) {
                        Absence copy = Absence.copy(absence, date2, null, null, 253);
                        absenceData.setValue(copy);
                    }
                    app.ui2.EntryViewModel viewModel2 = editAbsenceFragment.getViewModel();
                    Object obj3 = selection.second;
                    obj3.getClass();
                    DayId date22 = new DayId(Clock.calendarOf(((Number) obj3).longValue()));
                    androidx.lifecycle.MutableLiveData absenceData2 = viewModel2.entries;
                    // The entry is read again here instead of reusing the copy made above.
                    Absence absence2 = (Absence) absenceData2.getValue();
                    if (absence2 != null) {
                        Absence copy2 = Absence.copy(absence2, null, date22, null, 251);
                        absenceData2.setValue(copy2);
                    }
                    return rawHandlingAction;
                case 11:
                    DurationWidget durationWidget = (DurationWidget) this.target;
                    SumCache sumEntry = (SumCache) obj;
                    // Shows the cumulative running balance rather than the day's difference.
                    durationWidget.display(new Duration2(sumEntry.runningBalance), false);
                    return null;
                case 12:
                    HourlyBalancePreferenceList.HourlyBalanceFragment hourlyBalanceFragment = (HourlyBalancePreferenceList.HourlyBalanceFragment) this.target;
                    SumCache summary = (SumCache) obj;
                    androidx.fragment.app.FragmentActivity activity = hourlyBalanceFragment.getActivity();
                    // Skipped while the fragment has no activity, because the adapter and click
                    // proxies need one.
                    if (activity != null) {
                        Duration2 balanceValue = new Duration2(summary.runningBalance);
                        hourlyBalanceFragment.workTimeHourView.display(balanceValue, false);
                        HistoryListAdapter adapter = new HistoryListAdapter(activity, (byte) 1);
                        // Rows are cleared first, so each new SumCache rebuilds the list instead
                        // of appending to it.
                        hourlyBalanceFragment.adjustmentList.removeAllViews();
                        int i3 = 0;
                        while (i3 < adapter.getCount()) {
                            // A null convertView makes the adapter build a fresh view for each
                            // position. Three adjustments, for example, give rows at positions 0,
                            // 1 and 2.
                            View row = adapter.getView(i3, null, hourlyBalanceFragment.adjustmentList);
                            // Each row's click proxy captures the row's own position i3.
                            row.setOnClickListener(new ItemClickProxy(hourlyBalanceFragment, activity, adapter, i3));
                            hourlyBalanceFragment.adjustmentList.addView(row);
                            i3++;
                        }
                    }
                    return null;
                case 13:
                    AccountType type = (AccountType) this.target;
                    SqlConnection database4 = (SqlConnection) obj;
                    database4.getClass();
                    // Sets the status of every purchase of the given account type to UNKNOWN. step
                    // runs the update once.
                    SqlStatement rawRows4 = database4.prepare("UPDATE purchase set status = 'UNKNOWN' where type=?");
                    try {
                        String databaseId3 = type.toString();
                        if (databaseId3 == null) {
                            rawRows4.bindNull(1);
                        } else {
                            rawRows4.bindText(databaseId3, 1);
                        }
                        rawRows4.step();
                        return rawHandlingAction;
                    } finally {
                        rawRows4.close();
                    }
                case 14:
                    // Finds the first active extended_history purchase and the first active
                    // purchase whose sku is listed under subs, then chooses how to filter the
                    // list.
                    Map products = ((app.billing.PurchaseRepository) this.target).getActiveProductsMap();
                    List purchases = (List) obj;
                    purchases.getClass();
                    Iterable currentMarker = (Iterable) purchases;
                    Iterator rawHandlingResult5 = currentMarker.iterator();
                    Object rawHandlingCondition;
                    while (true) {
                        if (rawHandlingResult5.hasNext()) {
                            rawHandlingCondition = rawHandlingResult5.next();
                            PurchaseItem purchaseEntity = (PurchaseItem) rawHandlingCondition;
                            // Purchases with a null status are never treated as active.
                            if (ColumnListUtil.areEqual(purchaseEntity.sku, "extended_history")) {
                                PurchaseStatus isActive = purchaseEntity.status;
                                if (isActive != null && isActive.isActive()) {
                                    break;
                                }
                            }
                        } else {
                            rawHandlingCondition = null;
                            break;
                        }
                    }
                    PurchaseItem purchaseEntity2 = (PurchaseItem) rawHandlingCondition;
                    // The purchase list is scanned a second time, so it must be iterable more than
                    // once.
                    Iterator rawHandlingResult6 = currentMarker.iterator();
                    Object obj4;
                    while (true) {
                        if (rawHandlingResult6.hasNext()) {
                            obj4 = rawHandlingResult6.next();
                            // The subs list is fetched again for each purchase. A missing entry
                            // means no purchase counts as a subscription.
                            List rawHandlingStateKey6 = (List) products.get("subs");
                            if (rawHandlingStateKey6 != null && rawHandlingStateKey6.contains(((PurchaseItem) obj4).sku)) {
                                PurchaseStatus isActive2 = ((PurchaseItem) obj4).status;
                                if (isActive2 != null && isActive2.isActive()) {
                                    break;
                                }
                            }
                        } else {
                            obj4 = null;
                            break;
                        }
                    }
                    PurchaseItem purchaseEntity3 = (PurchaseItem) obj4;
                    List filtered;
                    // When extended history is active, every subscription purchase is dropped. For
                    // example, extended_history, sub_monthly and tip become extended_history and
                    // tip, sorted by comparator 11.
                    if (purchaseEntity2 != null) {

                        ArrayList list = new ArrayList();
                        Iterator matchesChecker = currentMarker.iterator();
                        while (matchesChecker.hasNext()) {
                            Object localNode = matchesChecker.next();
                            List getOrCreateCell = (List) products.get("subs");
                            // When the product map has no subs entry, every purchase is kept.
                            if (getOrCreateCell != null ? !getOrCreateCell.contains(((PurchaseItem) localNode).sku) : true) {
                                list.add(localNode);
                            }
                        }
                        filtered = CollectionsKt.sortedWith(list, new PurchaseComparator((byte) 11));
                    } else {

                        // Otherwise only purchases sharing the active subscription's sku are
                        // dropped. For example, an active sub_monthly, an expired sub_yearly and a
                        // tip leave sub_yearly and tip, sorted by comparator 12.
                        ArrayList list2 = new ArrayList();
                        Iterator rawStart2 = currentMarker.iterator();
                        while (rawStart2.hasNext()) {
                            Object currentChild2 = rawStart2.next();
                            // With no active subscription this value is null, so purchases whose
                            // sku is null are dropped as well.
                            String currentStateValue = purchaseEntity3 != null ? purchaseEntity3.sku : null;
                            if (!ColumnListUtil.areEqual(((PurchaseItem) currentChild2).sku, currentStateValue)) {
                                list2.add(currentChild2);
                            }
                        }
                        filtered = CollectionsKt.sortedWith(list2, new PurchaseComparator((byte) 12));
                    }
                    return filtered;
                case 15:
                    StateHolder callbackHolder = (StateHolder) this.target;
                    StateCallback callback = (StateCallback) obj;
                    callback.getClass();
                    // Replaces any listener already stored. A null callback fails the check above
                    // instead.
                    callbackHolder.listener = callback;
                    return rawHandlingAction;
                case 16:
                    // copies library internals (a database effect callback whose types no served library has)
                    throw new UnsupportedOperationException();
                    /* DatabaseHandle databaseHandle = (DatabaseHandle) this.target;
                    EffectValue effect = (EffectValue) obj;
                    effect.getClass();
                    return databaseHandle.handle(effect); */
                case 17:
                    ValueSupplier valueSupplier = (ValueSupplier) this.target;
                    ((SqlConnection) obj).getClass();
                    // The connection is only null-checked. The result comes from the supplier.
                    return valueSupplier.get();
                case 18:
                    RunningEntryWatcher runningEntryWatcher = (RunningEntryWatcher) this.target;
                    ((List) obj).getClass();
                    // When the list of time owners changes, the running service is started, then
                    // the project-list widgets and then the sum widgets are refreshed.
                    android.util.Log.d("timeEntryObserver", "TimeOwners changed");
                    Intent serviceIntent = RunningTimeService.localeQueryIntent;
                    app.ui2.TimerActionReceiver.startRunningService(runningEntryWatcher.context);
                    runningEntryWatcher.updateProjectListWidgets();
                    runningEntryWatcher.updateSumWidgets();
                    return rawHandlingAction;
                case 19:
                    BaseDialogFragment dialog = (BaseDialogFragment) this.target;
                    ((Boolean) obj).getClass();
                    // The dialog is dismissed whatever the Boolean's value.
                    dialog.dismiss();
                    return rawHandlingAction;
                case 20:
                    DurationItemViewModel binding = (DurationItemViewModel) this.target;
                    SumCache updatedReplyEvent2 = (SumCache) obj;
                    updatedReplyEvent2.getClass();
                    // The rounded running balance is stored first. notifyChange then makes bound
                    // views read it.
                    binding.balanceDuration = new RoundedDuration(updatedReplyEvent2.runningBalance);
                    binding.notifyChange();
                    return rawHandlingAction;
                case 21:
                    WorkTimeAdjustmentDao workTimeAdjustmentDao = (WorkTimeAdjustmentDao) this.target;
                    SqlConnection database5 = (SqlConnection) obj;
                    database5.getClass();
                    // Loads all work-time adjustments, ordered by day and then by schedule within
                    // a day.
                    SqlStatement rawRows5 = database5.prepare("SELECT * FROM work_time_adjustment ORDER BY dayId, schedule");
                    try {
                        int dayCol = CheckUtil.columnIndex(rawRows5, "dayId");
                        int scheduleCol3 = CheckUtil.columnIndex(rawRows5, "schedule");
                        int workTimeCol = CheckUtil.columnIndex(rawRows5, "newExpectedWorkTime");
                        int noteCol3 = CheckUtil.columnIndex(rawRows5, "note");
                        int changeCol = CheckUtil.columnIndex(rawRows5, "lastChanged");
                        ArrayList timelineItems = new ArrayList();
                        while (rawRows5.step()) {
                            int dayId = (int) rawRows5.getLong(dayCol);
                            JiffyHelpers typeService6 = workTimeAdjustmentDao.converters;
                            DayId date3 = new DayId(dayId);
                            int scheduleIndex = (int) rawRows5.getLong(scheduleCol3);
                            long workTimeMillis = rawRows5.getLong(workTimeCol);

                            String note3 = rawRows5.isNull(noteCol3) ? null : rawRows5.getText(noteCol3);

                            long changeTimestamp = rawRows5.getLong(changeCol);

                            // The constructor order differs from the column order. The arguments
                            // are schedule, expected work time, last-changed timestamp, day and
                            // note.
                            timelineItems.add(new WorkTimeAdjustment(scheduleIndex, workTimeMillis, changeTimestamp, date3, note3));
                        }
                        return timelineItems;
                    } finally {
                        rawRows5.close();
                    }
                default:
                    WorkDay pageOne = (WorkDay) this.target;
                    WorkDay pageTwo = (WorkDay) obj;
                    pageTwo.getClass();
                    // True when both WorkDays hold the same day value, compared with ==.
                    return pageOne.day == pageTwo.day;
            }
        } catch (Throwable thrown) {
            // Checked exceptions thrown by a case leave next unchanged, even though next declares
            // none.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
