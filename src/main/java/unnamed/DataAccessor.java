package unnamed;


import android.content.ClipDescription;
import app.db.DatabaseConnection;
import app.db.NamedParamStatement;
import app.db.RowMapperBase;
import app.db.ValueCollector;
import app.maps.MapSupport;
import app.migration.MigrationStep;
import com.google.android.gms.internal.auth.m_2;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.sybemex.jiffy.EditCustomerActivity;
import com.sybemex.jiffy.EditTaskActivity;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

/**
 * One class serves many roles, chosen by kind. The runtime type of target depends on kind, so
 * calling a method that belongs to another kind fails with a ClassCastException.
 */
// In the library this implements MenuPresenterCallback, FontCallback, ViewBinder2, MenuItemHoverCallback,
//        CallbackRegistry2, ResultHandler, ActionHandler2, ItemClickCallback: internals no served library exposes.
public class DataAccessor {
    public static final Object sEmptyFactory = null; // new DatastoreInfoFactory((byte) 1)
    public static final Object sMessageInfoFactory = null; // new ProtoInfoFactory((byte) 1)
    public static final Object sMapInfoFactory = null; // new ContextKeyFactory((byte) 7)
    public static final Object sProtoInfoFactory = null; // new LiteInfoFactory((byte) 1)
    public final byte kind;
    public static volatile DataAccessor sInstance;
    public Object target;

    public DataAccessor(byte kind) {
        switch (this.kind = kind) {
            case 1:
                // Datastore message info factory: an internal that no served library exposes; the original lines stay as a comment.
                throw new UnsupportedOperationException("Datastore message info factory");
                /*
                DatastoreInfoSource checkEmptyProto;
                try {
                    // The descriptor factory is found by reflection. Any Exception, whether a
                    // missing class, a missing method or a failed call, falls back to the static
                    // factory, so construction never fails here.
                    Class<?> clazz = Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory");
                    Method method = clazz.getDeclaredMethod("getInstance");
                    checkEmptyProto = (DatastoreInfoSource) method.invoke(null);
                } catch (Exception e) {
                    checkEmptyProto = sEmptyFactory;
                }
                // The generated factory is always listed first and the looked-up or fallback
                // factory second.
                DatastoreCompositeFactory composite = new DatastoreCompositeFactory();
                composite.factories = new DatastoreInfoSource[]{
                        DatastoreInfoFactory.generated,
                        checkEmptyProto
                };
                this.target = composite;
                break;
                */
            case 2:
                // Protobuf message info factory: an internal that no served library exposes; the original lines stay as a comment.
                throw new UnsupportedOperationException("Protobuf message info factory");
                /*
                ViewTypeRegistry checkEmptyMessage;
                try {
                    Class<?> clazz = Class.forName("com.google.protobuf.DescriptorMessageInfoFactory");
                    Method method = clazz.getDeclaredMethod("getInstance");
                    checkEmptyMessage = (ViewTypeRegistry) method.invoke(null);
                } catch (Exception e) {
                    checkEmptyMessage = sMessageInfoFactory;
                }
                this.target = new ProtoCompositeFactory(new ViewTypeRegistry[]{
                        ProtoInfoFactory.generated,
                        checkEmptyMessage
                });
                break;
                */
            case 3:
                // Protobuf schema factory: an internal that no served library exposes; the original lines stay as a comment.
                throw new UnsupportedOperationException("Protobuf schema factory");
                /*
                this.target = new MultiTypeHandler(new SchemaSource[]{
                        FeatureFlagFactory.FLAG_25,
                        sMapInfoFactory
                }, (byte) 4);
                break;
                */
            case 4:
                // Protobuf lite schema factory: an internal that no served library exposes; the original lines stay as a comment.
                throw new UnsupportedOperationException("Protobuf lite schema factory");
                /*
                LiteInfoSource checkEmptyMessage1;
                try {
                    Class<?> clazz = Class.forName("com.google.protobuf.DescriptorMessageInfoFactory");
                    Method method = clazz.getDeclaredMethod("getInstance");
                    checkEmptyMessage1 = (LiteInfoSource) method.invoke(null);
                } catch (Exception e) {
                    checkEmptyMessage1 = sProtoInfoFactory;
                }
                this.target = new LiteCompositeFactory(new LiteInfoSource[]{
                        LiteInfoFactory.generated,
                        checkEmptyMessage1
                });
                break;
                */
            // Kind 8 leaves target null.
            case 8:
                break;
            case 14:
                // Ticker cache: an internal that no served library exposes; the original lines stay as a comment.
                throw new UnsupportedOperationException("Ticker cache");
                /*
                this.target = new TickerCache(
                        TickSource.DEFAULT
                );
                break;
                */
            // Any kind not listed, kind 0 included, gets an empty HashSet.
            default:
                this.target = new HashSet<>();
        }
    }

    /*
    @Override
    */
    public void onMenuModeChanged(int status) {
    }

    /*
    @Override
    */
    public final void onCloseMenu(Object menu, boolean status) {
        // Menu presenter callback: an internal that no served library exposes; the original lines stay as a comment.
        throw new UnsupportedOperationException("Menu presenter callback");
        /*
        // Closing a submenu closes its whole root menu as well, before the callback is told.
        if (menu instanceof SubMenuHost) {
            ((SubMenuHost) menu).parentMenu.getRootMenu().close(false);
        }

        MenuPresenterCallback callback = ((ActionMenuHandler) target).callback;
        if (callback != null) {
            callback.onCloseMenu(menu, status);
        }
        */
    }

    /*
    @Override
    */
    public final boolean onOpenSubMenu(Object menu) {
        // Menu presenter callback: an internal that no served library exposes; the original lines stay as a comment.
        throw new UnsupportedOperationException("Menu presenter callback");
        /*
        ActionMenuHandler host = (ActionMenuHandler) target;
        // The presenter's own menu is ignored. For a submenu the item id is recorded before the
        // callback runs, and the method returns false when there is no callback.
        if (menu != host.menu) {
            SubMenuHost subMenu = (SubMenuHost) menu;
            host.openSubMenuId = subMenu.item.id;

            MenuPresenterCallback callback = host.callback;
            return callback != null && callback.onOpenSubMenu(menu);
        }
        return false;
        */
    }

    /*
    @Override
    */
    public final void onItemHoverExit(Object menu, Object item) {
        // Menu item hover: an internal that no served library exposes; the original lines stay as a comment.
        throw new UnsupportedOperationException("Menu item hover");
        /*
        ((MultiBehaviorAdapter) target).handler.removeCallbacksAndMessages(menu);
        */
    }

    /*
    @Override
    */
    public void onDismissed(int a1) {
    }

    /*
    @Override
    */
    public final Object onApplyWindowInsets(View view, Object window) {
        // Window insets listener: an internal that no served library exposes; the original lines stay as a comment.
        throw new UnsupportedOperationException("Window insets listener");
        /*
        switch (kind) {
            // Only the left, right and bottom insets are copied. The top inset is not applied
            // here.
            case 7: {
                InsetAwareView insetView = (InsetAwareView) target;
                insetView.leftInset = window.getLeftInset();
                insetView.rightInset = window.getRightInset();
                insetView.bottomInset = window.getBottomInset();
                insetView.applyInsets();
                return window;
            }
            case 9: {
                SheetDialog dialog = (SheetDialog) target;
                EdgeToEdgeCallback oldCallback = dialog.edgeToEdgeCallback;
                // The previous callback is removed before it is replaced, and the contains check
                // below keeps the new one from being added twice.
                if (oldCallback != null) {
                    dialog.behavior.W.remove(oldCallback);
                }
                (dialog.edgeToEdgeCallback = new EdgeToEdgeCallback(dialog.container, window)).setWindow(dialog.getWindow());
                BottomSheetBehavior behavior = dialog.behavior;
                EdgeToEdgeCallback newCallback = dialog.edgeToEdgeCallback;
                ArrayList callbacks = behavior.W;
                if (!callbacks.contains(newCallback)) {
                    callbacks.add(newCallback);
                }
                return window;
            }
            case 13: {
                CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) target;
                WindowInsetsCompat2 lastInsets;
                // Insets are kept only when the layout fits system windows; otherwise null is
                // stored. A relayout happens only when the stored value changes.
                if (ViewCompatChecker.getFitsSystemWindows(toolbarLayout)) {
                    lastInsets = window;
                } else {
                    lastInsets = null;
                }
                if (!ObjectsUtil.areEqual(toolbarLayout.L, lastInsets)) {
                    toolbarLayout.L = lastInsets;
                    toolbarLayout.requestLayout();
                }
                // The insets are consumed here, so views further down do not receive them again.
                return window.impl.consumeInsets();
            }
            default: {
                InsetsImpl windowInsets = window.impl;
                var coordinator = (CoordinatorLayout) target;
                // Nothing happens when the insets equal the stored ones. This avoids a relayout
                // for repeated identical insets.
                if (!ObjectsUtil.areEqual(coordinator.y, window)) {
                    coordinator.y = window;
                    boolean drawBehind = false;
                    boolean c = window.getTopInset() > 0;
                    coordinator.z = c;
                    // Drawing is skipped only when there is no top inset to draw behind and no
                    // background.
                    if (!c && coordinator.getBackground() == null) {
                        drawBehind = true;
                    }
                    coordinator.setWillNotDraw(drawBehind);
                    if (!windowInsets.isConsumed()) {
                        int childCount = coordinator.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            View child = coordinator.getChildAt(i);
                            if (ViewCompatChecker.getFitsSystemWindows(child)
                                    && ((CoordinatorParams) child.getLayoutParams()).behavior != null
                                    && windowInsets.isConsumed()) {
                                break;
                            }
                        }
                    }
                    coordinator.requestLayout();
                }
                return window;
            }
        }
        */
    }

    /*
    @Override
    */
    public final Object construct() {
        // Gson object constructor: an internal that no served library exposes; the original lines stay as a comment.
        throw new UnsupportedOperationException("Gson object constructor");
        /*
        // Invokes a no-argument constructor. A wrapped constructor failure is reported with the
        // exception the constructor itself threw as the cause.
        Constructor constructor = (Constructor) target;
        try {
            return constructor.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke constructor '" + ConstructorNames.describe(constructor) + "' with no args", e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException("Failed to invoke constructor '" + ConstructorNames.describe(constructor) + "' with no args",
                    e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                    e);
        }
        */
    }

    /*
    @Override
    */
    public final void onResult(Object request, Object result) {
        // Call callback: an internal that no served library exposes; the original lines stay as a comment.
        throw new UnsupportedOperationException("Call callback");
        /*
        ((ContinuationCallback) target).resumeWith(result);
        */
    }

    /*
    @Override
    */
    public final void onFailure(Object request, Throwable error) {
        // Call callback: an internal that no served library exposes; the original lines stay as a comment.
        throw new UnsupportedOperationException("Call callback");
        /*
        ((ContinuationCallback) target).resumeWith(new CallFailure(error));
        */
    }

    /*
    @Override
    */
    public final void onItemHoverEnter(Object menu, Object item) {
        // Menu item hover: an internal that no served library exposes; the original lines stay as a comment.
        throw new UnsupportedOperationException("Menu item hover");
        /*
        MultiBehaviorAdapter adapter = (MultiBehaviorAdapter) target;
        Handler handler = adapter.handler;
        // A null token removes every pending hover callback, so only the most recent hover can
        // fire.
        handler.removeCallbacksAndMessages(null);

        ArrayList popups = adapter.popups;
        int size = popups.size();

        for (int index = 0; index < size; index++) {
            TaggedRecord record = (TaggedRecord) popups.get(index);

            if (menu == record.menu) {
                TaggedRecord nextRecord = null;
                // When the hovered menu is the last popup, the next record passed on is null.
                if (index + 1 < popups.size()) {
                    nextRecord = (TaggedRecord) popups.get(index + 1);
                }
                final TaggedRecord finalNextRecord = nextRecord;
                final MenuEntry finalItem = item;
                final MenuHost2 finalMenu = menu;
                // The menu is the token, so a later hover exit can cancel this callback.
                handler.postAtTime(
                        new HoverRunnable(this, finalNextRecord, finalItem, finalMenu, (byte) 0),
                        menu,
                        SystemClock.uptimeMillis() + 200L);
                return;
            }
        }
        */
    }

    public final NamedParamStatement aggregate(String tag) {
        // Creates a new statement over the database connection on every call. Nothing is cached.
        return new NamedParamStatement((DatabaseConnection) target, tag);
    }

    public final Long queryLong(String tag, ValueCollector query) {
        return aggregate(tag).bindParameters(query).simpleQueryForLong();
    }

    /**
     * Reads at most the first row. Any exception while binding or reading gives null, and the
     * cursor is closed in every case.
     */
    public final Object queryFirst(String tag, MapSupport runnable, ValueCollector query) {
        Cursor cursor = aggregate(tag).query(query);
        m_2 holder = new m_2(cursor);
        Object result;
        try {
            runnable.writeValue(holder);
            if (((Cursor) holder.q).moveToNext())
                result = runnable.parseValue(holder);
            else
                result = null;
        } catch (Exception e) {
            result = null;
        } finally {
            cursor.close();
        }
        return result;
    }

    /**
     * If reading fails, the error is rethrown as an unchecked exception and no list is returned.
     */
    public final ArrayList queryList(String tag, MapSupport adapter, ValueCollector query) {
        Cursor cursor = aggregate(tag).query(query);
        m_2 holder = new m_2(cursor);
        ArrayList items = new ArrayList();

        try {
            adapter.writeValue(holder);
            while (((Cursor) holder.q).moveToNext()) {
                items.add(adapter.parseValue(holder));
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return items;
    }

    /**
     * The query itself is inside the try, so cursor can still be null in finally. Every exception
     * is rethrown as an unchecked exception.
     */
    public final HashMap queryMap(String tag, RowMapperBase adapter, ValueCollector query) {
        Cursor cursor = null;
        HashMap items = new HashMap();

        try {
            cursor = aggregate(tag).query(query);
            m_2 holder = new m_2(cursor);
            adapter.writeValue(holder);
            while (((Cursor) holder.q).moveToNext())
                adapter.populate(holder, items);
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return items;
    }

    /**
     * onEvent runs once before the rows and onRow once per row. Errors stop the loop and are
     * rethrown as unchecked exceptions.
     */
    public final void queryEach(String tag, MigrationStep adapter, ValueCollector query) {
        Cursor cursor = null;

        try {
            cursor = aggregate(tag).query(query);
            m_2 holder = new m_2(cursor);
            adapter.flush(holder);
            while (((Cursor) holder.q).moveToNext())
                adapter.migrate(holder);
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    public final void execute(String tag, ValueCollector query) {
        // The count of affected rows is discarded.
        aggregate(tag).bindParameters(query).executeUpdateDelete();
    }


    public final Object createTileOverlay(Object spec) {
        // Maps tile overlay: an internal that no served library exposes; the original lines stay as a comment.
        throw new UnsupportedOperationException("Maps tile overlay");
        /*
        try {
            MapDelegate delegate = (MapDelegate) target;
            Parcel createRequestParcel = delegate.createRequestParcel();
            ParcelWriter2.writeParcelable(createRequestParcel, spec);
            // Transaction code 13 creates the overlay. A null binder in the reply gives a null
            // result.
            Parcel transactReturnReplyChecked = delegate.transactReturnReplyChecked(13, createRequestParcel);
            IBinder readStrongBinder = transactReturnReplyChecked.readStrongBinder();
            TileOverlayDelegate asInterface;
            if (readStrongBinder == null) {
                asInterface = null;
            } else {
                IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.ITileOverlayDelegate");
                // An interface local to the same process is used directly. A remote binder is
                // wrapped in a proxy under the same descriptor.
                if (queryLocalInterface instanceof TileOverlayDelegate) {
                    asInterface = (TileOverlayDelegate) queryLocalInterface;
                } else {
                    asInterface = new RemoteProxy(readStrongBinder, "com.google.android.gms.maps.model.internal.ITileOverlayDelegate", (byte) 3);
                }
            }
            // The reply parcel is recycled before the handle is built. Only the interface object
            // is kept.
            transactReturnReplyChecked.recycle();
            if (asInterface != null) return new TileOverlayHandle(asInterface);
            return null;
        } catch (RemoteException e) {
            Checks.rethrowRemote(e);
            return null;
        }
        */
    }

    /*
    @Override
    */
    public final void onTypefaceLoaded(Typeface typeface) {
        // Font callback: an internal that no served library exposes; the original lines stay as a comment.
        throw new UnsupportedOperationException("Font callback");
        /*
        TypefaceHolder holder = (TypefaceHolder) target;
        // The view refreshes only when updateTypeface returns true.
        if (holder.updateTypeface(typeface)) {
            holder.refresh(false);
        }
        */
    }

    public final void sendDelegate(Object holder) {
        // Maps delegate: an internal that no served library exposes; the original lines stay as a comment.
        throw new UnsupportedOperationException("Maps delegate");
        /*
        try {
            MapDelegate delegate = (MapDelegate) target;
            // holder.value must be a MessageBuffer. The interface is sent with transaction code 4.
            MessageBuffer protoBuf = (MessageBuffer) holder.value;
            Parcel createRequestParcel = delegate.createRequestParcel();
            ParcelWriter2.writeInterface(createRequestParcel, protoBuf);
            delegate.transactVoidByKind(4, createRequestParcel);
        } catch (RemoteException e) {
            Checks.rethrowRemote(e);
        }
        */
    }

    public final void handleUncaughtException(Object exceptionReportData, Thread thread, Throwable exception) {
        // Crash handler: an internal that no served library exposes; the original lines stay as a comment.
        throw new UnsupportedOperationException("Crash handler");
        /*
        TrackerDispatcher analyticsListener = (TrackerDispatcher) target;
        // Locking on the listener makes concurrent crashes report one at a time.
        synchronized (analyticsListener) {
            Objects.toString(exception);
            thread.getName();
            long timestamp = System.currentTimeMillis();
            CrashReportCallable callable = new CrashReportCallable(analyticsListener,
                    timestamp, exception, thread, exceptionReportData);
            PendingTask task = analyticsListener.executor.submit(callable);
            try {
                // Blocks until the report task finishes, so the report is written before the crash
                // continues. Any waiting error is ignored.
                TaskAwaiter.await(task);
            } catch (Exception e) {
            }
        }
        */
    }

    /*
    @Override
    */
    public final void onMenuItemClick(MenuItem item) {
        switch (kind) {
            case 21:
                EditCustomerActivity activity = (EditCustomerActivity) target;
                TimeOwnerEditor presenter = activity.presenter;
                int itemId = item.getItemId();
                // The menu item id is used directly as the position value.
                presenter.timeOwner.setPosition(itemId);
                ProjectBinding binding = presenter.binding;
                if (binding != null) {
                    app.model2.Project timeOwner = presenter.timeOwner;
                    if (timeOwner != null) {
                        binding.position = timeOwner.position;
                        // Pushes the new position into the binding and notifies property 125 so
                        // bound views refresh. The task editor branch below does no such update.
                        binding.notifyPropertyChanged(125);
                    }
                }
                activity.binding.projectText.setText(item.getTitle());
                break;
            default:
                EditTaskActivity activity1 = (EditTaskActivity) target;
                activity1.presenter.timeOwner.setPosition(item.getItemId());
                activity1.binding.customerName.setText(item.getTitle());
                break;
        }
    }

    public DataAccessor(IBinder delegate) { // a Maps delegate
        kind = 27;
        // Rejects a null delegate at construction instead of at the first transaction.
        Objects.requireNonNull(delegate);
        this.target = delegate;
    }

    public DataAccessor(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    public DataAccessor(File store) { // the Crashlytics file store directory
        kind = 10;
        // The settings file lives directly inside the store's directory.
        target = new File(store, "com.crashlytics.settings.json");
    }

    public DataAccessor(com.google.android.datatransport.Transport transport, String name) {
        // Transport sender: an internal that no served library exposes; the original lines stay as a comment.
        throw new UnsupportedOperationException("Transport sender");
        /*
        kind = 19;
        RequestConfig config = new RequestConfig(name, null, null, null, null);
        ConfiguredTransport configured = new ConfiguredTransport(transport, config);
        target = new ValueHolder(configured, (byte) 21);
        */
    }

    public DataAccessor(Uri contentUri, ClipDescription description, Uri linkUri) {
        // Input content info: an internal that no served library exposes; the original lines stay as a comment.
        throw new UnsupportedOperationException("Input content info");
        /*
        kind = 28;
        // On API 25 and above the platform-backed holder is used; earlier versions use the legacy
        // holder.
        if (Build.VERSION.SDK_INT >= 25) {
            target = new PlatformContentInfo(contentUri, description, linkUri);
        } else {
            target = new LegacyContentInfo(contentUri, description, linkUri, (byte) 11);
        }
        */
    }

    public DataAccessor(Context context, GestureDetector.OnGestureListener listener) {
        kind = 26;
        target = new GestureDetector(context, listener, null);
    }
}
