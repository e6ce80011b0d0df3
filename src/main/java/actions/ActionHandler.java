/*
 * Routes events from the app's event bus to user-facing actions. Each ActionHandler is bound to
 * one DelegateRegistry and one kind number, and onEvent switches on that kind to cast the event to
 * the type that branch expects. Depending on the kind, a branch re-posts batched actions, starts
 * activities or opens sheets and dialogs from the registry's activity, archives or restores
 * projects through the settings view model, starts or stops time entries, launches a purchase,
 * logs analytics, or opens a translation page. The registry is both the bus that receives
 * re-posted actions and the holder of the activity used for every launch.
 */
package actions;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sybemex.jiffy.JiffyTimePickerDialog;
import com.sybemex.jiffy.ProjectPageActivity;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.backuprestore.BestBackupRestoreActivity;
import com.sybemex.jiffy.purchase.PurchaseListActivity;

import app.model2.Project;
import app.model3.RoomJiffyTime;
import app.model3.RoomTimeEntry;
import app.billing.LaunchBillingFlow;
import app.billing.PurchaseRepository;
import app.config.AppConstants;
import app.di.AppContainer;
import app.event.Action;
import app.event.AccountIdEvent;
import app.event.BundleKeyEvent;
import app.event.BatchEvent;
import app.event.DefaultOwnerEvent;
import app.event.EntryIdEvent;
import app.event.EntryNoteEvent;
import app.event.ErrorEvent;
import app.event.GroupIdEvent;
import app.event.HistoryEvent;
import app.event.IdEvent;
import app.event.ItemsEvent;
import app.event.OwnerEvent;
import app.event.PeriodCategoryEvent;
import app.event.RangeEvent;
import app.event.RefreshEvent;
import app.event.ResetEvent;
import app.event.TimeOwnerEvent;
import app.event.TitledIdEvent;
import app.ui2.AbsenceFragment;
import app.ui2.BaseScreenActivity;
import app.ui2.NavigationTarget;
import app.ui2.TimeEntryFactory;
import app.ui2.TimeOwnerActionsSheet;
import app.args.EditActivityRoute;
import app.args.EditTimeEntryRoute;
import app.args.StartTimerRequest;
import app.sort.FieldComparator;
import app.ui2.TimerActionReceiver;
import app.time.Clock;
import app.util.Log2;

import eventbus.EventBus;
import eventbus.Subscriber;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import unnamed.ServiceLocator;

public final class ActionHandler implements Subscriber {
    /**
     * Selects the branch of onEvent that runs. A handler must only receive events of the type its
     * branch casts to, or the cast throws ClassCastException.
     */
    public final int kind;
    /**
     * Supplies the FragmentActivity used as context for every launch. As an EventBus, it also
     * receives actions re-posted from here, such as a batch's members or the undo ItemsEvent.
     */
    public final DelegateRegistry host;

    public ActionHandler(DelegateRegistry host, int i) {
        this.kind = i;
        this.host = host;
    }

    /**
     * Every branch ends in a return or a throw, so control never falls from one case into the
     * next.
     */
    @Override
    public final void onEvent(Object event) {
        int i = this.kind;

        DelegateRegistry host = this.host;
        switch (i) {
            case 0: {
                BatchEvent batchEvent = (BatchEvent) event;
                EventBus bus = host;
                bus.getClass();

                // Posts each contained Action back to the same bus in list order, so each reaches
                // whatever handler is registered for its own type. An empty batch posts nothing.
                Iterator iterator2 = batchEvent.events.iterator();
                while (iterator2.hasNext()) {
                    bus.post((Action) iterator2.next());
                }
                return;
            }
            case 1: {
                Intrinsics.checkNotNull(event);
                host.getClass();
                return;
            }
            case 2: {
                Intrinsics.checkNotNull(event);
                host.getClass();
                return;
            }
            case 3: {
                NavigationTarget navigation = (NavigationTarget) event;
                host.getClass();
                Class aClass = navigation.targetClass;
                Intent intent = new Intent(host.context, aClass);

                // A positive request code launches for a result so the activity gets it back in
                // onActivityResult. For example, requestCode 5 calls
                // startActivityForResult(intent, 5), while 0 or a negative code makes a plain
                // startActivity call.
                if (navigation.requestCode > 0)
                    host.context.startActivityForResult(intent, navigation.requestCode);
                else
                    host.context.startActivity(intent);
                return;
            }
            case 4: {
                RangeEvent e = (RangeEvent) event;
                host.getClass();
                return;
            }
            case 5: {
                TimeOwnerEvent timeOwnerEvent = (TimeOwnerEvent) event;
                host.getClass();
                // The owner's UUID goes in as a string argument under timeOwnerId because fragment
                // arguments are kept when the fragment manager recreates the sheet.
                Bundle bundle = new Bundle();
                String timeOwnerId = timeOwnerEvent.timeOwnerId.toString();
                bundle.putString("timeOwnerId", timeOwnerId);
                TimeOwnerActionsSheet bottomSheetDialogFragment = new TimeOwnerActionsSheet();
                bottomSheetDialogFragment.setArguments(bundle);
                // The sheet is shown on the activity's support fragment manager with the tag
                // bottomDialogFragment.
                bottomSheetDialogFragment.show(host.context.getSupportFragmentManager(), "bottomDialogFragment");
                return;
            }
            case 6: {
                IdEvent js = (IdEvent) event;
                host.getClass();

                AppContainer appContainer = AppContainer.INSTANCE;
                // An ID that resolves to no project does nothing: no project is changed and no
                // snackbar appears.
                Project b = AppContainer.getSettingsViewModel().findTimer(js.id);
                if (b != null) {
                    // Collects the UUIDs of all descendants, then appends the project's own UUID
                    // last. For a project with two children the list is [child1, child2, project],
                    // and the same list is archived and later handed to the undo action.
                    List arrayList = b.getDescendants();
                    Intrinsics.checkNotNullExpressionValue(arrayList, "owner.allActiveChildren");
                    Iterable<Project> iterable = arrayList;
                    ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    Iterator uuidIter = iterable.iterator();
                    while (uuidIter.hasNext()) {
                        arrayList2.add(((Project) uuidIter.next()).getUuid());
                    }
                    List projectsToArchive = CollectionsKt.plus((java.util.Collection) arrayList2, b.getUuid());
                    // Each UUID is looked up again before any flag changes, and IDs that no longer
                    // resolve are dropped.
                    ArrayList children = new ArrayList();
                    for (UUID id : (Iterable<UUID>) projectsToArchive) {
                        appContainer = AppContainer.INSTANCE;
                        Project child = AppContainer.getSettingsViewModel().findTimer(id);
                        if (child != null)
                            children.add(child);
                    }

                    Iterator projectIter = children.iterator();
                    while (projectIter.hasNext()) {
                        Project child = (Project) projectIter.next();
                        Log2.info("ArchiveOwner", "archiving " + child.name);
                        // Each project is flagged archived and passed to postOnMainThread
                        // separately, so every project is posted on its own.
                        child.setArchived(true);
                        appContainer = AppContainer.INSTANCE;
                        AppContainer.getSettingsViewModel().postOnMainThread(child);
                    }

                    View view = host.context.findViewById(R.id.root);
                    // Snackbar.make walks up from the root view to a CoordinatorLayout or the content
                    // frame to host the snackbar.
                    CharSequence text = view.getResources().getText(R.string.archived_label);
                    Snackbar snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG);
                    Context context = snackbar.getContext();
                    // Background, text and action colors all come from app color resources
                    // resolved against the snackbar's own context.
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.color_surface));
                    // The undo action receives the same ID list that was archived.
                    snackbar.setAction("Undo", v -> host.post(new ItemsEvent(projectsToArchive)));
                    snackbar.setTextColor(ContextCompat.getColor(context, R.color.material_on_surface_emphasis_high_type));
                    snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.jiffy_blue));
                    snackbar.show();
                }
                return;
            }
            case 7: {
                ItemsEvent itemsEvent = (ItemsEvent) event;
                host.getClass();

                // Resolves the posted UUIDs back to projects and skips any that no longer exist,
                // so an empty or fully stale list restores nothing.
                ArrayList arrayList3 = new ArrayList();
                Iterator it3 = itemsEvent.items.iterator();
                while (it3.hasNext()) {
                    UUID uuid = (UUID) it3.next();
                    AppContainer appContainer = AppContainer.INSTANCE;
                    Project findProject = AppContainer.getSettingsViewModel().findTimer(uuid);
                    if (findProject != null) {
                        arrayList3.add(findProject);
                    }
                }
                // Restores projects in the order given by FieldComparator(10), not the order of
                // the ID list. Each project has its archived flag cleared and is posted through
                // postOnMainThread.
                Iterator it4 = CollectionsKt.sortedWith(arrayList3, new FieldComparator(10)).iterator();
                while (it4.hasNext()) {
                    Project project = (Project) it4.next();
                    Log2.info("UndoArchiveOwner", "restoring " + project.name);
                    project.setArchived(false);
                    AppContainer appContainer = AppContainer.INSTANCE;
                    AppContainer.getSettingsViewModel().postOnMainThread(project);
                }
                return;
            }
            case 8: {
                TitledIdEvent titledIdEvent = (TitledIdEvent) event;
                host.getClass();
                AppContainer appContainer = AppContainer.INSTANCE;
                // Dismisses the calendar item with the event's ID. The title carried by the event
                // is not used.
                AppContainer.getCalendar().dismiss(titledIdEvent.id);
                return;
            }
            case 9: {
                ErrorEvent errorEvent = (ErrorEvent) event;
                host.getClass();
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                // Builds an ACTION_VIEW link to the Google Translate mobile page with the error
                // text as q, source language en, and target tl taken from the default locale's
                // language. For a German default locale the target is de.
                Uri.Builder a = new Uri.Builder().scheme("http").authority("translate.google.com").path("/m/translate").appendQueryParameter("q", errorEvent.message);
                Locale currentLocale = Locale.getDefault();
                intent.setData(a.appendQueryParameter("tl", currentLocale.getLanguage()).appendQueryParameter("sl", "en").build());
                host.context.startActivity(intent);
                return;
            }
            case 10: {
                Intrinsics.checkNotNull(event);
                host.getClass();
                Context context2 = host.context;
                // Opens the purchase list screen with no extras.
                Intent intent = new Intent(context2, PurchaseListActivity.class);
                context2.startActivity(intent);
                return;
            }
            case 11: {
                BundleKeyEvent analyticsEvent = (BundleKeyEvent) event;
                host.getClass();
                // Logs the event's extras bundle under its key through the analytics instance
                // returned by ServiceLocator.
                FirebaseAnalytics analytics = ServiceLocator.analytics();
                Bundle value = analyticsEvent.extras;
                analytics.logEvent(value, analyticsEvent.key);
                return;
            }
            case 12: {
                HistoryEvent historyEvent = (HistoryEvent) event;
                host.getClass();
                int appConstant = AppConstants.classInit;
                AppContainer appContainer = AppContainer.INSTANCE;
                PurchaseRepository purchaseRepo = AppContainer.getPurchaseRepo();
                String historyKey = historyEvent.historyKey;
                FragmentActivity activity = host.context;
                Intrinsics.checkNotNullParameter(activity, "activity");
                Intrinsics.checkNotNullParameter(historyKey, "sku");
                // Builds the billing flow for the SKU carried as the event's history key, with the
                // registry's activity as the launching activity. It is launched as a coroutine on
                // the purchase repository's scope, so onEvent returns without waiting for the
                // purchase to finish.
                LaunchBillingFlow billingFlow = new LaunchBillingFlow(purchaseRepo, historyKey, activity, null);
                BuildersKt.launch(purchaseRepo, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, billingFlow);
                return;
            }
            case 13: {
                RefreshEvent backupRestoreEvent = (RefreshEvent) event;
                host.getClass();
                Context context2 = host.context;
                // Opens the backup and restore screen with no extras.
                Intent intent = new Intent(context2, BestBackupRestoreActivity.class);
                context2.startActivity(intent);
                return;
            }
            case 14: {
                Intrinsics.checkNotNull(event);
                // The AbsenceFragment opens as a page of the main screen's navigation (main_navigation),
                // so the bottom bar, back and its up arrow lead out of it.
                app.work2.ResultContract.findActivityNavController(host.context).navigate(R.id.action_settingsWorkHoursActivity_to_absenceFragment, null, null);
                return;
            }
            case 15: {
                ResetEvent resetEvent = (ResetEvent) event;
                host.getClass();
                Context context2 = host.context;
                Intent intent = new Intent(context2, app.ui2.EditAbsenceActivity.class);
                // A row's event names its absence, which the editor loads; none opens a new one.
                if (resetEvent.id != null) {
                    // The absence UUID is wrapped in a ParcelUuid so it can travel as a parcelable
                    // extra under ABSENCE_ID.
                    intent.putExtra("ABSENCE_ID", new android.os.ParcelUuid(resetEvent.id));
                }
                context2.startActivity(intent);
                return;
            }
            case 16: {
                PeriodCategoryEvent periodCategoryEvent = (PeriodCategoryEvent) event;
                host.getClass();
                Intrinsics.checkNotNullParameter(periodCategoryEvent, "createOwnerAction");
                // The period's ordinal picks the edit route. 0 opens the route with only the
                // Dashboard source. 1 and 2 pass the event's category plus the constant 1 or 2.
                // Any other ordinal leaves the intent null, so nothing starts.
                int ordinal = periodCategoryEvent.period.ordinal();
                Context context2 = host.context;
                Intent intent = null;
                if (ordinal == 0) {
                    intent = new EditActivityRoute("Dashboard").createIntent(context2);
                } else if (ordinal == 1) {
                    Project category = periodCategoryEvent.category;
                    intent = new EditActivityRoute(category, null, "Dashboard", 1).createIntent(context2);
                } else if (ordinal == 2) {
                    Project project = periodCategoryEvent.category;
                    intent = new EditActivityRoute(project, null, "Dashboard", 2).createIntent(context2);
                }
                if (intent != null) {
                    context2.startActivity(intent);
                    return;
                }
                return;
            }
            case 17: {
                OwnerEvent ownerEvent = (OwnerEvent) event;
                host.getClass();
                Intrinsics.checkNotNullParameter(ownerEvent, "action");
                AppContainer appContainer = AppContainer.INSTANCE;
                // findRunning returns the current running entry, if there is one. Only an entry
                // that exists, belongs to this owner and reports isRunning is stopped. In every
                // other case, including another owner's timer running, a new entry is added at the
                // current clock millis in the default time zone.
                RoomTimeEntry runningEntry = AppContainer.getTimeEntryRepo().findRunning();
                UUID ownerId = ownerEvent.ownerId;
                // Stop the owner's running entry, otherwise start a new one
                if (runningEntry == null || !Intrinsics.areEqual(runningEntry.ownerId, ownerId) || !runningEntry.isRunning()) {
                    Duration duration = TimeEntryFactory.DEFAULT_DURATION;
                    TimeEntryFactory.addTimeEntry(ownerId, Clock.getMillis(), TimeZone.getDefault());
                    return;
                }

                Duration d2 = TimeEntryFactory.DEFAULT_DURATION;
                Instant now = Clock.getInstant();
                ZoneId localZone = ZoneId.systemDefault();
                // withStopTime produces the entry with its stop set to now in the system zone, and
                // that result is what saveEntry stores.
                RoomTimeEntry newEntry = runningEntry.withStopTime(now, localZone);

                AppContainer.getTimeEntryRepo().saveEntry(newEntry);
                return;
            }
            case 18: {
                DefaultOwnerEvent defaultOwnerEvent = (DefaultOwnerEvent) event;
                host.getClass();
                Intrinsics.checkNotNullParameter(defaultOwnerEvent, "action");
                AppContainer appContainer = AppContainer.INSTANCE;
                // Opens the time picker dialog for one of two cases: choosing a start time for a
                // new entry of the project, or choosing a stop time for the project's running
                // entry.
                Project project = AppContainer.getSettingsViewModel().getTimerById(defaultOwnerEvent.ownerId);
                RoomTimeEntry runningEntry = AppContainer.getTimeEntryRepo().findRunning();
                UUID pid = project != null
                        ? project.getUuid()
                        : null;
                // Only keep the entry when it belongs to this project
                if (!Intrinsics.areEqual(runningEntry != null ? runningEntry.ownerId : null, pid) || project == null) {
                    // After this step runningEntry is non-null only if the project exists and owns
                    // the running entry. An entry of another project therefore falls into the
                    // new-entry path.
                    runningEntry = null;
                }

                Context context2 = host.context;

                if (runningEntry == null) {
                    if (project == null) {
                        // With no project and nothing to stop, no dialog opens.
                        return;
                    }
                    TimeZoneResultReceiver receiver = new TimeZoneResultReceiver(project);
                    Duration duration = TimeEntryFactory.DEFAULT_DURATION;
                    UUID projId = project.getUuid();
                    Instant now = Clock.getInstant();
                    ZoneId zid = ZoneId.systemDefault();
                    RoomJiffyTime jiffyTime = new RoomJiffyTime(now, zid);
                    // A new entry starting now in the system zone, with a null stop time, is built
                    // for the project. Its start time becomes the calendar the picker shows, and
                    // TimeZoneResultReceiver, holding the project, takes the result.
                    RoomTimeEntry timeEntry = TimerActionReceiver.createEntry(projId, jiffyTime, (RoomJiffyTime) null);
                    long currentTime = Clock.getMillis();
                    Calendar calendar = timeEntry.startTime.toCalendar();
                    StartTimerRequest request = new StartTimerRequest(currentTime, calendar, true, project, timeEntry, false, receiver);
                    Intent intent = new Intent(context2, JiffyTimePickerDialog.class);
                    // The whole request, including the receiver, is written into the intent's
                    // extras so the dialog activity can read it back.
                    request.putBundleInto(intent);
                    context2.startActivity(intent);
                } else {
                    // For the running entry, the picker gets the entry, its owner looked up again
                    // by ownerId, and a calendar from stopTimeOrNow. TimeSelectionReceiver holds
                    // the registry and the entry to handle the chosen time.
                    TimeSelectionReceiver receiver = new TimeSelectionReceiver(host, runningEntry);
                    Duration duration = TimeEntryFactory.DEFAULT_DURATION;
                    Project owner = AppContainer.getSettingsViewModel().findTimer(runningEntry.ownerId);
                    long currentTime = Clock.getMillis();
                    Calendar calendar = RoomTimeEntry.stopTimeOrNow(runningEntry).toCalendar();
                    StartTimerRequest request = new StartTimerRequest(currentTime, calendar, false, owner, runningEntry, false, receiver);
                    Intent intent = new Intent(context2, JiffyTimePickerDialog.class);
                    request.putBundleInto(intent);
                    context2.startActivity(intent);
                }
                return;
            }
            case 19: {
                GroupIdEvent groupIdEvent = (GroupIdEvent) event;
                host.getClass();
                UUID groupId = groupIdEvent.groupId;
                Context context2 = host.context;

                Intent intent = new Intent(context2, ProjectPageActivity.class);
                Bundle bundle = new Bundle();
                // The group UUID goes to ProjectPageActivity as a string extra under the key
                // EXTRA_TIME_TREE_ID.
                bundle.putString("com.sybemex.jiffy.EXTRA_TIME_TREE_ID", groupId.toString());
                if (!bundle.containsKey("com.sybemex.jiffy.EXTRA_TIME_TREE_ID")) {
                    throw new RuntimeException("Not a valid bundle");
                }
                Intent intent2 = intent.putExtras(bundle);
                Intrinsics.checkNotNullExpressionValue(intent2, "intent.putExtras(doAppend(Bundle()))");

                context2.startActivity(intent2);
                return;
            }
            case 20: {
                AccountIdEvent accountIdEvent = (AccountIdEvent) event;
                host.getClass();

                AppContainer appContainer = AppContainer.INSTANCE;
                Project project = AppContainer.getSettingsViewModel().getTimerById(accountIdEvent.accountId);
                if (project != null) {
                    // The project's depth chooses the route. A root at depth 0 opens with itself
                    // as the only project. At depth 1 or 2 the route gets the parent found by
                    // getParentTimer first, then the project and the depth. An unknown account ID
                    // skips the launch entirely.
                    int depth = project.getDepth();
                    Intent intent = null;
                    Context context2 = host.context;

                    if (depth == 0) {
                        Context context = context2;
                        intent = new EditActivityRoute(project, "Dashboard").createIntent(context);
                    } else if (depth == 1) {
                        Project parent = AppContainer.getSettingsViewModel().getParentTimer(project);
                        Context context = context2;
                        intent = new EditActivityRoute(parent, project, "Dashboard", 1).createIntent(context);
                    } else if (depth == 2) {
                        Project parent = AppContainer.getSettingsViewModel().getParentTimer(project);
                        Context context = context2;
                        intent = new EditActivityRoute(parent, project, "Dashboard", 2).createIntent(context);
                    }
                    context2.startActivity(intent);
                }
                return;
            }
            case 21: {
                EntryNoteEvent entryNoteEvent = (EntryNoteEvent) event;
                host.getClass();
                RoomTimeEntry entry = entryNoteEvent.entry;
                String text = entryNoteEvent.note;
                // Opens the entry editor for this entry with the constant 2 and the note text, and
                // starts it with a null options bundle.
                EditTimeEntryRoute route = new EditTimeEntryRoute(entry, 2, text);
                Context context2 = host.context;
                Intent intent = route.createIntent(context2);
                context2.startActivity(intent, null);
                return;
            }
            case 22: {
                Intrinsics.checkNotNull(event);
                host.getClass();
                throw null;
            }
            default: {
                EntryIdEvent idEvent = (EntryIdEvent) event;
                host.getClass();
                throw new NoWhenBranchMatchedException();
            }
        }
    }
}
