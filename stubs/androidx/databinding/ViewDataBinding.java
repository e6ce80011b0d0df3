/*
 * Stand-in for androidx.databinding.ViewDataBinding of androidx.databinding:databinding-runtime,
 * which the registry does not serve. Written from the generated bindings in app/binding, which
 * call its members under short names: z maps views into slots, l executes the bindings, t tells
 * whether bindings are pending, v invalidates all, A reacts to a field change, G sets a variable,
 * D requests a rebind, m executes pending bindings, F sets the lifecycle owner, I and H register
 * observed fields, r reads an array element and E is the SDK level.
 */
package androidx.databinding;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

public abstract class ViewDataBinding extends BaseObservable {
    public static final int E = Build.VERSION.SDK_INT;
    public static final int SDK_INT = E;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final View mRoot;
    public final Object mBindingComponent;
    /** The binding that includes this one, or null. */
    public ViewDataBinding mContainingBinding;
    /** The same link under the short name that the app's mapper sets. */
    public ViewDataBinding u;
    public LifecycleOwner mLifecycleOwner;
    /** mRebindCallbacks under its short name: made by the binding's owner on first use. */
    public unnamed.CallbackRegistry v;
    /** REBIND_NOTIFIER under its short name; this stand-in sends rebind callbacks nothing. */
    public static final unnamed.CallbackNotifier I = new unnamed.CallbackNotifier() {
        @Override
        public void notifyCallback(Object callback, unnamed.CallbackSender sender, int arg) {
        }
    };
    private final Object[] observed;
    private final Object[] listeners;
    private boolean pendingRebind;
    private boolean rebinding;
    private final Runnable rebind = this::rebindNow;
    /** mRebindRunnable under its short name: the frame callback of a binding runs it. */
    public final Runnable l = rebind;
    private final DefaultLifecycleObserver onStart = new DefaultLifecycleObserver() {
        @Override
        public void onStart(LifecycleOwner owner) {
            m();
        }
    };

    protected ViewDataBinding(int localFieldCount, View root, Object bindingComponent) {
        this.mRoot = root;
        this.mBindingComponent = bindingComponent;
        this.observed = new Object[localFieldCount];
        this.listeners = new Object[localFieldCount];
    }

    /*
     * Each binding overrides either the short or the full name of the next five methods; each
     * name calls the other.
     */

    /** executeBindings: writes the bound values into the views. */
    public void l() {
        executeBindings();
    }

    public void executeBindings() {
        l();
    }

    /** hasPendingBindings. */
    public boolean t() {
        return hasPendingBindings();
    }

    public boolean hasPendingBindings() {
        return t();
    }

    /** invalidateAll. */
    public void v() {
        invalidateAll();
    }

    public void invalidateAll() {
        v();
    }

    /** onFieldChange: returns true when the change of an observed field needs a rebind. */
    public boolean A(int localFieldId, int fieldId, Object object) {
        return onFieldChange(localFieldId, fieldId, object);
    }

    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return A(localFieldId, fieldId, object);
    }

    /** setVariable: returns whether the binding knows the variable. */
    public boolean G(int variableId, Object value) {
        return setVariable(variableId, value);
    }

    public boolean setVariable(int variableId, Object value) {
        return G(variableId, value);
    }

    public View getRoot() {
        return mRoot;
    }

    public void executePendingBindings() {
        m();
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        F(owner);
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    public void requestRebind() {
        D();
    }

    /** Executes the pending bindings now. */
    public void m() {
        if (rebinding) {
            D();
            return;
        }
        if (!t()) {
            return;
        }
        rebinding = true;
        try {
            l();
        } finally {
            rebinding = false;
        }
    }

    /** Requests a rebind: the outermost binding runs its pending bindings on the main thread. */
    public void D() {
        if (mContainingBinding != null || u != null) {
            (mContainingBinding != null ? mContainingBinding : u).D();
            return;
        }
        if (mLifecycleOwner != null
                && !mLifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return; // runs on start
        }
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        MAIN.post(rebind);
    }

    private void rebindNow() {
        synchronized (this) {
            pendingRebind = false;
        }
        if (mRoot.isAttachedToWindow()) {
            m();
            return;
        }
        mRoot.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                view.removeOnAttachStateChangeListener(this);
                m();
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        });
    }

    /** setLifecycleOwner: live data fields are observed while the owner is started. */
    public void F(LifecycleOwner owner) {
        if (mLifecycleOwner == owner) {
            return;
        }
        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().removeObserver(onStart);
        }
        mLifecycleOwner = owner;
        if (owner != null) {
            owner.getLifecycle().addObserver(onStart);
        }
        for (int i = 0; i < observed.length; i++) {
            if (observed[i] instanceof LiveData) {
                LiveData<?> liveData = (LiveData<?>) observed[i];
                liveData.removeObserver((Observer) listeners[i]);
                if (owner != null) {
                    liveData.observe(owner, (Observer) listeners[i]);
                }
            }
        }
    }

    private void fieldChanged(int localFieldId, Object object, int fieldId) {
        if (observed[localFieldId] == object && A(localFieldId, fieldId, object)) {
            D();
        }
    }

    private void unregister(int localFieldId) {
        Object old = observed[localFieldId];
        if (old instanceof Observable) {
            ((Observable) old).removeOnPropertyChangedCallback((Observable.OnPropertyChangedCallback) listeners[localFieldId]);
        } else if (old instanceof LiveData) {
            ((LiveData<?>) old).removeObserver((Observer) listeners[localFieldId]);
        }
        observed[localFieldId] = null;
        listeners[localFieldId] = null;
    }

    /** updateRegistration: observes an Observable in local field localFieldId. */
    public boolean I(final int localFieldId, Observable observable) {
        if (observed[localFieldId] == observable) {
            return false;
        }
        unregister(localFieldId);
        if (observable != null) {
            Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    fieldChanged(localFieldId, sender, propertyId);
                }
            };
            observed[localFieldId] = observable;
            listeners[localFieldId] = callback;
            observable.addOnPropertyChangedCallback(callback);
        }
        return true;
    }

    /** updateLiveDataRegistration: observes a LiveData in local field localFieldId. */
    public boolean H(final int localFieldId, final LiveData<?> liveData) {
        if (observed[localFieldId] == liveData) {
            return false;
        }
        unregister(localFieldId);
        if (liveData != null) {
            Observer<Object> observer = value -> fieldChanged(localFieldId, liveData, 0);
            observed[localFieldId] = liveData;
            listeners[localFieldId] = observer;
            if (mLifecycleOwner != null) {
                liveData.observe(mLifecycleOwner, observer);
            }
        }
        return true;
    }

    public static int r(int[] array, int index) {
        return array == null || index < 0 || index >= array.length ? 0 : array[index];
    }

    public static int getFromArray(int[] array, int index) {
        return r(array, index);
    }

    /** invalidateAll under the mapper's short name. */
    public void I() {
        invalidateAll();
    }

    /**
     * mapBindings: slot 0 takes the root, a view tagged "binding_N" slot N, a view whose id is in
     * viewIds the slot mapped to it, and the root of an included layout (tagged "layout/NAME_0")
     * the binding of that layout in the slot its include entry names.
     */
    public static Object[] z(View root, int count, IncludedLayouts includes, SparseIntArray viewIds) {
        Object[] bindings = new Object[count];
        bindings[0] = root;
        if (root instanceof ViewGroup) {
            mapChildren((ViewGroup) root, bindings, includes, viewIds);
        }
        return bindings;
    }

    private static void mapChildren(ViewGroup group, Object[] bindings, IncludedLayouts includes,
            SparseIntArray viewIds) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            Object tag = child.getTag();
            if (tag instanceof String && ((String) tag).startsWith("layout/") && includes != null) {
                String name = (String) tag;
                name = name.substring(7, name.lastIndexOf('_') > 7 ? name.lastIndexOf('_') : name.length());
                int slot = includes.freeSlotOf(name, bindings);
                if (slot >= 0 && bindings[slot] == null) {
                    ViewDataBinding included = DataBindingUtil.bind(child, includes.layoutIdOf(name));
                    bindings[slot] = included;
                    continue;
                }
            }
            int slot = -1;
            if (tag instanceof String && ((String) tag).startsWith("binding_")) {
                slot = Integer.parseInt(((String) tag).substring(8));
            } else if (viewIds != null && child.getId() != View.NO_ID) {
                slot = viewIds.get(child.getId(), -1);
            }
            if (slot > 0 && slot < bindings.length && bindings[slot] == null) {
                bindings[slot] = child;
            }
            if (child instanceof ViewGroup) {
                mapChildren((ViewGroup) child, bindings, includes, viewIds);
            }
        }
    }

    public static Object[] mapBindings(View root, int count, IncludedLayouts includes, SparseIntArray viewIds) {
        return z(root, count, includes, viewIds);
    }

    /** Tags the root view with this binding, so DataBindingUtil finds it again. */
    public void setRootTag(View root) {
        root.setTag(root.getResources().getIdentifier("dataBinding", "id",
                root.getContext().getPackageName()), this);
    }

    public boolean updateRegistration(int localFieldId, Observable observable) {
        return I(localFieldId, observable);
    }

    /** The layouts a binding includes, by layout name: the slot each binding goes to. */
    public static class IncludedLayouts {
        private final String[][] layouts;
        private final int[][] indexes;
        private final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        /** setIncludes: the layouts included by the view in slot index. */
        public void M(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            M(index, layouts, indexes, layoutIds);
        }

        /** setIncludes, as the bindings in the unnamed package call it. */
        public void D(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            M(index, layouts, indexes, layoutIds);
        }

        int slotOf(String name) {
            for (int i = 0; i < layouts.length; i++) {
                for (int j = 0; layouts[i] != null && j < layouts[i].length; j++) {
                    if (layouts[i][j].equals(name)) {
                        return indexes[i][j];
                    }
                }
            }
            return -1;
        }

        /** The first slot for the layout name that is still empty: one layout may be included in several places. */
        int freeSlotOf(String name, Object[] bindings) {
            for (int i = 0; i < layouts.length; i++) {
                for (int j = 0; layouts[i] != null && j < layouts[i].length; j++) {
                    if (layouts[i][j].equals(name) && bindings[indexes[i][j]] == null) {
                        return indexes[i][j];
                    }
                }
            }
            return slotOf(name);
        }

        int layoutIdOf(String name) {
            for (int i = 0; i < layouts.length; i++) {
                for (int j = 0; layouts[i] != null && j < layouts[i].length; j++) {
                    if (layouts[i][j].equals(name)) {
                        return layoutIds[i][j];
                    }
                }
            }
            return 0;
        }
    }
}
