/*
 * Dispatches one posted event, chosen by the kind fixed at construction, to a single action:
 * re-posting a batch of events, starting a billing flow, opening backup, absence, edit, project
 * page or time-picker screens, showing a bottom dialog, archiving a project subtree with an undo
 * bar, or opening a translation page. Each case casts the incoming object to the event class that
 * case expects, so a kind paired with the wrong event type throws ClassCastException. Every case
 * except the batch case also casts the router's target to FragmentActivity and uses it as the
 * Context. Project and time-entry lookups go through the static ServiceLocator accessors.
 */
package unnamed;

import app.model2.Project;

import actions.TimeZoneResultReceiver;
import app.billing.LaunchBillingFlow;
import app.args.EditTimeEntryRoute;
import app.args.StartTimerRequest;
import app.config.AppConstants;
import app.event.BatchEvent;
import app.event.DefaultOwnerEvent;
import app.event.EntryNoteEvent;
import app.event.ErrorEvent;
import app.event.GroupIdEvent;
import app.event.HistoryEvent;
import app.event.IdEvent;
import app.event.ItemsEvent;
import app.event.PeriodCategoryEvent;
import app.event.RefreshEvent;
import app.event.ResetEvent;
import app.event.TimeOwnerEvent;
import app.model3.RoomJiffyTime;
import app.model3.RoomTimeEntry;
import app.ui2.BaseScreenActivity;
import app.ui2.TimeEntryFactory;
import com.google.android.material.snackbar.Snackbar;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import androidx.core.content.ContextCompat;
import app.args.EditActivityRoute;

import androidx.fragment.app.FragmentActivity;

import kotlin.collections.CollectionsKt;

import app.billing.PurchaseRepository;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.SnackbarContentLayout;
import com.sybemex.jiffy.EditTaskActivity;
import com.sybemex.jiffy.JiffyTimePickerDialog;
import com.sybemex.jiffy.ProjectPageActivity;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.backuprestore.BestBackupRestoreActivity;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Handles one kind of event posted to an {@link EventRouter}; {@link #kind} selects which.
 */
public final class ActionRouter implements ResultCallback {
    /**
     * Selects the case in onResult2; every value outside 0–11 falls to the default case.
     */
    public final byte kind;
    /**
     * Serves two roles: it is the bus that batched events and the archive undo event are posted
     * back on, and it holds the target activity that the other cases use as their Context.
     */
    public final EventRouter router;

    public ActionRouter(EventRouter router, byte kind) {
        this.kind = kind;
        this.router = router;
    }

    @Override
    public final void onResult2(Object o) {
        byte kind = this.kind;
        switch (kind) {
            case 0:
                {
                    // Each inner event is posted on the same router in list order, so a batch can
                    // fan out to other handlers, including other kinds of this class. An empty
                    // list posts nothing.
                    eventbus.EventBus target = this.router;
                    BatchEvent batch = (BatchEvent) o;
                    // getClass() on a null reference throws NullPointerException, so in this and
                    // every later case a null event fails here, before any navigation or database
                    // work starts.
                    batch.getClass();
                    for (Object item : (List<Object>) batch.events) {
                        target.post(item);
                    }
                    return;
                }
            case 1:
                {
                    EventRouter router = this.router;
                    ((HistoryEvent) o).getClass();
                    int flags = AppConstants.classInit;
                    ServiceLocator locator = ServiceLocator.INSTANCE;
                    PurchaseRepository scope = ServiceLocator.appScope();
                    // The router's target must be an FragmentActivity; the other cases also use it as
                    // the Context for starting activities.
                    FragmentActivity activity = (FragmentActivity) router.target;
                    activity.getClass();
                    // The billing flow runs as a coroutine on the application scope from
                    // ServiceLocator. It is given that scope, the string "extended_history" and
                    // the activity, and this method returns without waiting for it.
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LaunchBillingFlow(scope, "extended_history", activity, null));
                    return;
                }
            case 2:
                {
                    EventRouter router = this.router;
                    ((RefreshEvent) o).getClass();
                    Context context = (FragmentActivity) router.target;
                    // Opens the backup and restore screen with no extras. The event carries no
                    // data and is only type-checked.
                    context.startActivity(new Intent(context, BestBackupRestoreActivity.class));
                    return;
                }
            case 3:
                {
                    EventRouter router = this.router;
                    ((ResetEvent) o).getClass();
                    Context context = (FragmentActivity) router.target;
                    // Same pattern as the previous case, but it opens the absence editor.
                    context.startActivity(new Intent(context, app.ui2.EditAbsenceActivity.class));
                    return;
                }
            case 4:
                {
                    EventRouter router = this.router;
                    PeriodCategoryEvent event = (PeriodCategoryEvent) o;
                    event.getClass();
                    Context context = (FragmentActivity) router.target;
                    Project selectedProject = event.category;
                    // The period ordinal picks the route. For 0, no project is passed and the
                    // level is 0. For 1 and 2, the event's category is passed with level 1 or 2.
                    // Any other ordinal calls Checks.fail and returns without starting an
                    // activity. Example: a period with ordinal 2 and category P gives
                    // EditActivityRoute(P, null, "Dashboard", 2).
                    int ordinal = event.period.ordinal();
                    Intent intent;
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                Checks.fail();
                                return;
                            }
                            EditActivityRoute args = new EditActivityRoute(selectedProject, null, "Dashboard", 2);
                            intent = args.createIntent(context);
                        } else {
                            intent = new EditActivityRoute(selectedProject, null, "Dashboard", 1).createIntent(context);
                        }
                    } else {
                        intent = new EditActivityRoute(null, null, "Dashboard", 0).createIntent(context);
                    }
                    context.startActivity(intent);
                    return;
                }
            case 5:
                {
                    EventRouter router = this.router;
                    DefaultOwnerEvent event = (DefaultOwnerEvent) o;
                    event.getClass();
                    ServiceLocator locator = ServiceLocator.INSTANCE;
                    // The owner id from the event is resolved to a project, and the entry that is
                    // currently being tracked, if any, is read separately so the two can be
                    // compared.
                    Project project = ServiceLocator.projects().findProjectById(event.ownerId);
                    RoomTimeEntry current = ServiceLocator.timeEntries().current();
                    RoomTimeEntry trackedEntry = null;
                    // The running entry is reused only when it belongs to the project named by the
                    // event, and the project != null test keeps two missing values from counting
                    // as a match. Example: if the timer runs on project A and the event names
                    // project B, trackedEntry stays null and a new entry for B is prepared.
                    if (ColumnListUtil.areEqual(current != null ? current.ownerId : null, project != null ? project.getUuid() : null) && project != null) {
                        trackedEntry = current;
                    }
                    Context context = (FragmentActivity) router.target;
                    // With no matching running entry and no project found, the event is dropped
                    // silently.
                    if (trackedEntry == null) {
                        if (project == null) {
                            return;
                        }
                        TimeZoneResultReceiver resultReceiver = new TimeZoneResultReceiver(project);
                        Duration defaultDuration = TimeEntryFactory.DEFAULT_DURATION;
                        UUID uuid = project.getUuid();
                        Instant nowInstant = CalendarFactory.nowInstant();
                        ZoneId zoneId = ZoneId.systemDefault();
                        // The new entry starts at the current instant in the system default time
                        // zone and is owned by the project's uuid. Its startTime then seeds the
                        // picker's Calendar.
                        RoomJiffyTime start = new RoomJiffyTime(nowInstant, zoneId);
                        uuid.getClass();
                        RoomTimeEntry newEntry = new RoomTimeEntry(null, 0, null, start, null, uuid, null, 799);
                        long nowMillis = CalendarFactory.nowMillis();
                        Calendar calendar = newEntry.startTime.toCalendar();
                        StartTimerRequest args = new StartTimerRequest(nowMillis, calendar, true, project, newEntry, false, resultReceiver);
                        Intent intent = new Intent(context, JiffyTimePickerDialog.class);
                        args.putBundleInto(intent);
                        context.startActivity(intent);
                    } else {
                        // For the running entry, the picker opens at the entry's stop time, or at
                        // now when it has not stopped. Its owner is looked up again by uuid, and
                        // ZonedTimeReceiver gets the router and the entry to handle the result.
                        ZonedTimeReceiver zonedTimeReceiver = new ZonedTimeReceiver(router, trackedEntry);
                        Duration defaultDuration = TimeEntryFactory.DEFAULT_DURATION;
                        Project owner = ServiceLocator.projects().findProjectByUuid(trackedEntry.ownerId);
                        long nowMillis = CalendarFactory.nowMillis();
                        Calendar calendar = RoomTimeEntry.stopTimeOrNow(trackedEntry).toCalendar();
                        StartTimerRequest args = new StartTimerRequest(nowMillis, calendar, false, owner, trackedEntry, false, zonedTimeReceiver);
                        Intent intent = new Intent(context, JiffyTimePickerDialog.class);
                        args.putBundleInto(intent);
                        context.startActivity(intent);
                    }
                    return;
                }
            case 6:
                {
                    EventRouter router = this.router;
                    GroupIdEvent event = (GroupIdEvent) o;
                    event.getClass();
                    UUID timeTreeId = event.groupId;
                    Context context = (FragmentActivity) router.target;
                    Intent intent = new Intent(context, ProjectPageActivity.class);
                    Bundle bundle = new Bundle();
                    // The project page reads the group id back as a string under this extra key. A
                    // null groupId would throw in toString() before the intent is built.
                    bundle.putString("com.sybemex.jiffy.EXTRA_TIME_TREE_ID", timeTreeId.toString());
                    if (bundle.containsKey("com.sybemex.jiffy.EXTRA_TIME_TREE_ID")) {
                        intent.putExtras(bundle).getClass();
                        context.startActivity(intent);
                    } else {
                        Checks.fail("Not a valid bundle");
                    }
                    return;
                }
            case 7:
                {
                    EventRouter router = this.router;
                    WorkRequestId event = (WorkRequestId) o;
                    event.getClass();
                    Context context = (FragmentActivity) router.target;
                    ServiceLocator locator = ServiceLocator.INSTANCE;
                    // An id with no matching project ends the case without starting anything.
                    Project project = ServiceLocator.projects().findProjectById(event.uuid);
                    if (project != null) {
                        Intent intent = null;
                        // The project's depth picks the route. Depth 0 passes the project alone
                        // with level 0. Depths 1 and 2 also pass its parent, with level 1 or 2. At
                        // depth 2 the intent is aimed at EditTaskActivity directly and filled
                        // through putBundleInto, instead of through createIntent.
                        int depth = project.getDepth();
                        if (depth != 0) {
                            if (depth != 1) {
                                if (depth == 2) {
                                    Project parentProject = ServiceLocator.projects().parentOf(project);
                                    EditActivityRoute args = new EditActivityRoute(parentProject, project, "Dashboard", 2);
                                    intent = new Intent(context, EditTaskActivity.class);
                                    args.putBundleInto(intent);
                                }
                            } else {
                                Project parentProject = ServiceLocator.projects().parentOf(project);
                                intent = new EditActivityRoute(parentProject, project, "Dashboard", 1).createIntent(context);
                            }
                        } else {
                            intent = new EditActivityRoute(null, project, "Dashboard", 0).createIntent(context);
                        }
                        context.startActivity(intent);
                    }
                    return;
                }
            case 8:
                {
                    EventRouter router = this.router;
                    EntryNoteEvent event = (EntryNoteEvent) o;
                    event.getClass();
                    RoomTimeEntry entry = event.entry;
                    String text = event.note;
                    // The entry and its note text go into the edit route, and the intent it builds
                    // is started with a null options bundle.
                    EditTimeEntryRoute builder = new EditTimeEntryRoute(entry, 2, text);
                    Context context = (FragmentActivity) router.target;
                    context.startActivity(builder.createIntent(context), null);
                    return;
                }
            case 9:
                {
                    EventRouter router = this.router;
                    BaseSpec event = (BaseSpec) o;
                    event.getClass();
                    FragmentActivity activity = (FragmentActivity) router.target;
                    Class activityClass = event.activityClass;
                    Intent intent = new Intent(activity, activityClass);
                    byte requestCode = event.requestCode;
                    // A positive request code starts the activity for a result under that code.
                    // Zero or a negative code starts it plainly, so no result comes back. Example:
                    // requestCode 3 calls startActivityForResult(intent, 3).
                    if (requestCode > 0) {
                        activity.startActivityForResult(intent, requestCode);
                    } else {
                        activity.startActivity(intent);
                    }
                    return;
                }
            case 10:
                {
                    EventRouter router = this.router;
                    TimeOwnerEvent event = (TimeOwnerEvent) o;
                    event.getClass();
                    Bundle bundle = new Bundle();
                    bundle.putString("timeOwnerId", event.timeOwnerId.toString());
                    TimeOwnerDialog dialog = new TimeOwnerDialog();
                    dialog.setArguments(bundle);
                    // The dialog reads the owner id as a string under "timeOwnerId". It is shown
                    // on the activity's support fragment manager with the tag
                    // "bottomDialogFragment".
                    dialog.show(((FragmentActivity) router.target).getSupportFragmentManager(), "bottomDialogFragment");
                    return;
                }
            case 11:
                {
                    EventRouter router = this.router;
                    IdEvent event = (IdEvent) o;
                    event.getClass();
                    ServiceLocator locator = ServiceLocator.INSTANCE;
                    Project owner = ServiceLocator.projects().findProjectByUuid(event.id);
                    if (owner != null) {
                        // The ids to archive are all descendants' uuids followed by the owner's
                        // own uuid. Example: an owner with children c1 and c2 gives [c1, c2,
                        // owner]. This list is kept for the undo action.
                        List descendants = owner.getDescendants();
                        descendants.getClass();
                        Iterable iterable = (Iterable) descendants;
                        int capacity = CollectionsKt.collectionSizeOrDefault(iterable, 10);
                        ArrayList descendantIds = new ArrayList<>(capacity);
                        for (Project descendant : (Iterable<Project>) iterable) {
                            descendantIds.add(descendant.getUuid());
                        }
                        ArrayList ownerIds = (ArrayList) CollectionsKt.plus(descendantIds, owner.getUuid());
                        ArrayList projects = new ArrayList<>();
                        int size = ownerIds.size();
                        int index = 0;
                        // Each id is looked up again, and ids that no longer resolve are skipped,
                        // so only existing projects get archived. ownerIds itself still holds
                        // every collected id.
                        while (index < size) {
                            Object element = ownerIds.get(index);
                            index++;
                            UUID uuid = (UUID) element;
                            ServiceLocator locator1 = ServiceLocator.INSTANCE;
                            Project project = ServiceLocator.projects().findProjectByUuid(uuid);
                            if (project != null) {
                                projects.add(project);
                            }
                        }
                        int projectCount = projects.size();
                        int projectIndex = 0;
                        // Projects are flagged archived and saved one at a time, with a debug log
                        // line for each. There is no batch save, so a failure partway leaves the
                        // earlier ones saved.
                        while (projectIndex < projectCount) {
                            Object element = projects.get(projectIndex);
                            projectIndex++;
                            Project project = (Project) element;
                            android.util.Log.d("ArchiveOwner", "archiving " + project.name);
                            project.setArchived(true);
                            ServiceLocator locator1 = ServiceLocator.INSTANCE;
                            ServiceLocator.projects().save(project);
                        }
                        // The search for a host starts from the view with id root in the activity,
                        // and the message text is read from that view's resources.
                        View view = ((FragmentActivity) router.target).findViewById(R.id.root);
                        CharSequence text = view.getResources().getText(R.string.archived_label);
                        // Walk up to a CoordinatorLayout or the content frame to host the bar
                        ViewGroup group = null;
                        // The walk goes up the parents and stops at the first CoordinatorLayout or
                        // at the content frame. Any other FrameLayout it passes is kept as a
                        // fallback and replaced by the next one above it. The walk ends when a
                        // parent is not a View.
                        do {
                            if (view instanceof CoordinatorLayout) {
                                group = (ViewGroup) view;
                                break;
                            }
                            if (view instanceof FrameLayout) {
                                if (view.getId() == android.R.id.content) {
                                    group = (ViewGroup) view;
                                    break;
                                }
                                group = (ViewGroup) view;
                            }
                            ViewParent parent = view.getParent();
                            if (parent instanceof View) {
                                view = (View) parent;
                            } else {
                                view = null;
                            }
                        } while (view != null);
                        // When no CoordinatorLayout or FrameLayout was found on the way up,
                        // ArgumentErrors.fail is called instead of showing the bar.
                        if (group != null) {
                            Context context = group.getContext();
                            // Snackbar.make builds the bar under the host found above and keeps
                            // its own queue, so a bar already showing is shown again.
                            Snackbar bar = Snackbar.make(group, text, Snackbar.LENGTH_LONG);
                            // The bar's background, message and action colours all come from app
                            // colour resources, resolved against the host's Context.
                            bar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.color_surface));
                            TextView messageView = (TextView) bar.getView().findViewById(R.id.snackbar_text);
                            // Undo posts an ItemsEvent with the full id list, including the owner,
                            // on the same router, so the undo is handled elsewhere.
                            bar.setAction("Undo", v -> router.post(new ItemsEvent(ownerIds)));
                            int messageColor = ContextCompat.getColor(context, R.color.material_on_surface_emphasis_high_type);
                            bar.setTextColor(messageColor);
                            int actionColor = ContextCompat.getColor(context, R.color.jiffy_blue);
                            bar.setActionTextColor(actionColor);
                            bar.show();
                            return;
                        }
                        ArgumentErrors.fail("No suitable parent found from the given view. Please provide a valid view.");
                        return;
                    }
                    return;
                }
            default:
                {
                    EventRouter router = this.router;
                    ((ErrorEvent) o).getClass();
                    // Any kind outside 0–11 lands here and opens a translation page in a browser
                    // through an ACTION_VIEW intent. The query holds a fixed English hint, the
                    // source language is "en", and the target is the device's default language
                    // code. Example: with a French default locale, tl=fr.
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(new Uri.Builder().scheme("http").authority("translate.google.com")
                            .path("/m/translate")
                            .appendQueryParameter("q", "Enable dark mode under Settings -> Other -> Theme")
                            .appendQueryParameter("tl", Locale.getDefault().getLanguage())
                            .appendQueryParameter("sl", "en").build());
                    ((FragmentActivity) router.target).startActivity(intent);
                    return;
                }
        }
    }
}
