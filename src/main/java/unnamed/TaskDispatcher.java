package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.os.Build;
import android.os.Trace;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.sybemex.jiffy.AppIndexingUpdateService;
import com.sybemex.jiffy.JiffyApp;

import app.projectpage.ProjectPageViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

/**
 * One object serves many callback interfaces; kind picks the branch wherever a method has more
 * than one, and first and second hold that branch's two values.
 */
public final class TaskDispatcher implements dw, androidx.core.util.Consumer,
        androidx.core.os.CancellationSignal.OnCancelListener, Continuation, Dispatcher, OnCompleteListener<Location>, ResultCallback,
        Converter, ComponentFactory {
    public final Object first;
    public final Object second;
    public final byte kind;

    public TaskDispatcher(CompositeHelper helper, String token) {
        this.kind = 6;
        this.first = helper;
        this.second = token;
    }

    /**
     * Arguments are stored crossed: the first goes to second and the second to first, unlike the
     * two-argument constructor.
     */
    public TaskDispatcher(Object first, Object second, byte kind) {
        this.kind = kind;
        this.second = first;
        this.first = second;
    }

    @Override
    public final Object run() {
        // Copy of the transport runtime's event store; the served library keeps these internals private.
        throw new UnsupportedOperationException("transport event store internals are not served");
        /*
        byte kind = this.kind;
        Object first = this.first;
        // Both branches of run expect an EventStoreConfig in second.
        EventStoreConfig config = (EventStoreConfig) this.second;
        switch (kind) {
            case 11: {
                Iterable ids = (Iterable) first;
                EventStore store = (EventStore) config.store;
                store.getClass();
                if (ids.iterator().hasNext()) {
                    String sql = "DELETE FROM events WHERE _id in ".concat(EventStore.toSqlList(ids));
                    store.database().compileStatement(sql).execute();
                }

                return null;
            }
            default:
                // Records each int count, widened to long, under its map key with the
                // INVALID_PAYLOD drop reason.
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) first).entrySet()) {
                    EventStore secondary = (EventStore) config.secondaryStore;
                    long count = ((Integer) entry.getValue()).intValue();
                    String key = (String) entry.getKey();
                    secondary.record(count, DropReason.INVALID_PAYLOD, key);
                }

                return null;
        }
        */
    }

    @Override
    public final void accept(Object value) {
        // App indexing (Thing, AppIndex client) is served by no library on this build.
        throw new UnsupportedOperationException("app indexing is not served");
        /*
        TaskTree tree = (TaskTree) this.second;
        Project project = (Project) this.first;
        Boolean added = (Boolean) value;
        // The project joins the tree before indexing, whether or not it is active.
        tree.add(project);
        JiffyApp app = WidgetStyles.app;
        app.getClass();
        // Active projects are indexed in full; for inactive ones only a log event carrying the
        // project's id is queued.
        if (project.isActive()) {
            AppIndexClient client = AppIndexClient.getInstance(WidgetStyles.getApp());
            int jobId = AppIndexingUpdateService.jobId;
            client.index(ThingBuilder.build(project, app));
            return;
        }
        AppIndexClient client = AppIndexClient.getInstance(WidgetStyles.getApp());
        int jobId = AppIndexingUpdateService.jobId;
        String[] ids = {ThingBuilder.idOf(project)};
        IndexLogEvent event = new IndexLogEvent(3, null, ids, null, null, null, null);
        client.queue.enqueue(event);
        */
    }

    @Override
    public final Object apply(Object value) {
        // Copy of the transport runtime's event store; the served library keeps these internals private.
        throw new UnsupportedOperationException("transport event store internals are not served");
        /*
        EventStore store = (EventStore) this.second;
        TransportRequest request = (TransportRequest) this.first;
        SQLiteDatabase database = (SQLiteDatabase) value;
        QueryLimits limits = store.limits;
        // First up to limits.max events of the request's own priority; each other priority then
        // fills what is left, e.g. max 100 with 70 found asks the next priority for 30.
        ArrayList events = store.selectEvents(database, request, limits.max);
        // fill the remaining capacity with events of the other priorities
        for (ReportPriority priority : ReportPriority.values()) {
            if (priority != request.priority) {
                int remaining = limits.max - events.size();
                if (remaining <= 0) {
                    break;
                }
                events.addAll(store.selectEvents(database, request.withPriority(priority), remaining));
            }
        }
        HashMap metadata = new HashMap<>();
        // Builds a selection such as event_id IN (4,7,9) so metadata for every collected event
        // comes from one query.
        StringBuilder builder = new StringBuilder("event_id IN (");
        for (int i = 0; i < events.size(); i++) {
            builder.append(((StoredEvent) events.get(i)).id);
            if (i < events.size() - 1) {
                builder.append(',');
            }
        }
        StringBuilder selection = builder.append(')');
        Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, selection.toString(),
                null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                // eventId is boxed to Long both here and in the lookup below, so the keys match.
                Set entries = (Set) metadata.get(eventId);
                if (entries == null) {
                    entries = new HashSet<>();
                    metadata.put(eventId, entries);
                }
                entries.add(new MetadataEntry(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            // The cursor is closed even if reading a row throws.
            cursor.close();
        }
        ListIterator iterator = events.listIterator();
        while (iterator.hasNext()) {
            StoredEvent event = (StoredEvent) iterator.next();
            long id = event.id;
            if (metadata.containsKey(id)) {
                k9 payloadBuilder = event.payload.newBuilder();
                for (MetadataEntry entry : (Set<MetadataEntry>) metadata.get(id)) {
                    payloadBuilder.j(entry.name, entry.value);
                }
                TransportRequest eventRequest = event.request;
                EventPayload payload = payloadBuilder.m();
                // iterator.set swaps in a copy carrying the metadata while keeping the event's
                // place in the list.
                iterator.set(new StoredEvent(id, eventRequest, payload));
            }
        }
        return events;
        */
    }

    /**
     * Forwards to second, then to first.
     */
    @Override
    public final void dispatch(Object event) {
        ((Dispatcher) this.second).dispatch(event);
        ((Dispatcher) this.first).dispatch(event);
    }

    @Override
    public final Object then(Task task) {
        switch (this.kind) {
            case 3: {
                Context context = (Context) this.second;
                Intent intent = (Intent) this.first;
                // Only a 402 result while o63.v() holds restarts the intent through
                // startWakefulIntent; any other result returns the task unchanged.
                return PlatformVersion.isAtLeastO() && ((Integer) task.getResult()).intValue() == 402
                        ? CompositeHelper.startWakefulIntent(context, intent).continueWith(Runnable::run, new FirebaseDispatcher((byte) 7))
                        : task;
            }
            default: {
                CompositeHelper helper = (CompositeHelper) this.first;
                String token = (String) this.second;
                // The token is removed under the helper's lock; the task itself is returned
                // unchanged.
                synchronized (helper) {
                    ((Map) helper.secondary).remove(token);
                }

                return task;
            }
        }
    }

    @Override
    public final void onResult2(Object value) {
        // The colour picker dialog library is served by no registry on this build.
        throw new UnsupportedOperationException("colour picker dialog is not served");
        /*
        DialogHost host = (PickerDialog) this.second;
        ColorValue color = (ColorValue) this.first;
        ColorPickResult result = (ColorPickResult) value;
        // The dialog is dismissed before the picked colour is applied.
        host.dismiss();
        color.setColor(result.value);
        */
    }

    @Override
    public final Object create(ComponentContainer container) {
        // Copy of firebase-common's traced factory and platform-info registrar; their helpers
        // (LibraryVersion, safeValue) are private to the served library.
        throw new UnsupportedOperationException("firebase platform info internals are not served");
        /*
        byte kind = this.kind;
        Object first = this.first;
        String name = (String) this.second;
        switch (kind) {
            case 0: {
                TracedCall call = (TracedCall) first;
                try {
                    // endSection in finally keeps begin and end paired even when resolve throws.
                    Trace.beginSection(name);
                    return call.delegate.resolve(container);
                } finally {
                    Trace.endSection();
                }
            }
            default: {
                FirebaseDispatcher dispatcher = (FirebaseDispatcher) first;
                Context context = (Context) container.b(Context.class);
                byte variant = dispatcher.kind;
                // value keeps this initial value when nothing below sets it, e.g. no installer
                // package or no matching device feature.
                String value = "";
                switch (variant) {
                    case 8: {
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            value = String.valueOf(applicationInfo.targetSdkVersion);
                        }
                        break;
                    }
                    case 9: {
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            value = String.valueOf(applicationInfo.minSdkVersion);
                        }
                        break;
                    }
                    case 10:
                        // The first matching feature wins; embedded is checked only on API 26 and
                        // above.
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            value = "tv";
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            value = "watch";
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            value = "auto";
                        } else if (Build.VERSION.SDK_INT >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            value = "embedded";
                        }
                        break;
                    default: {
                        String installerPackageName = context.getPackageManager()
                                .getInstallerPackageName(context.getPackageName());
                        if (installerPackageName != null) {
                            value = FirebaseCommonRegistrar.a(installerPackageName);
                        }
                        break;
                    }
                }

                return new KeyValue(name, value);
            }
        }
        */
    }

    @Override
    public final void onComplete(Task task) {
        byte kind = this.kind;
        Object first = this.first;
        Object second = this.second;
        switch (kind) {
            case 2:
                // finishTask is private to the served messaging service.
                throw new UnsupportedOperationException("messaging service internals are not served");
                /*
                ((FirebaseMessagingService) second).a((Intent) first);
                return;
                */
            default: {
                ArrayList entities = (ArrayList) second;
                ProjectPageViewModel session = (ProjectPageViewModel) first;
                // Entities are corrected only with a successful fix of positive accuracy; the list
                // is stored in the session state in every case.
                if (task.isSuccessful()) {
                    Location location = (Location) task.getResult();
                    if (location != null && location.getAccuracy() > 0.0F) {
                        int size = entities.size();
                        int i = 0;
                        while (i < size) {
                            Object item = entities.get(i);
                            i++;
                            app.model2.GeoPoint entity = (app.model2.GeoPoint) item;
                            if (entity.accuracy > 0.0F) {
                                // swap latitude and longitude when the swapped point lies closer to the device
                                Location normal = new Location("Normal");
                                normal.setLatitude(entity.latitude);
                                normal.setLongitude(entity.longitude);
                                Location reversed = new Location("Reversed");
                                reversed.setLatitude(entity.longitude);
                                reversed.setLongitude(entity.latitude);
                                double distance = location.distanceTo(normal);
                                double reversedDistance = location.distanceTo(reversed);
                                // distanceTo is in metres, so a swap needs the nearer point within
                                // 2,000 km and the swapped one nearer. E.g. entity (10, 50) with
                                // the device near latitude 50, longitude 10 becomes (50, 10) with
                                // status 2.
                                if (Math.min(distance, reversedDistance) < 2E06 && reversedDistance < distance) {
                                    entity.latitude = reversed.getLatitude();
                                    entity.setRowState(2);
                                    entity.longitude = reversed.getLongitude();
                                    entity.setRowState(2);
                                }
                            }
                        }
                    }
                }
                session.getState().extras.children = entities;
                return;
            }
        }
    }

    @Override
    public final void onCancel() {
        Animator animator = (Animator) this.second;
        FragmentState state = (FragmentState) this.first;
        animator.end();
        if (androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
            state.toString();
        }
    }
}
