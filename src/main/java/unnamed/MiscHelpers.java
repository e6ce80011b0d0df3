package unnamed;

import android.app.Dialog;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.EdgeEffect;

import androidx.navigation.fragment.NavHostFragment;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableSet;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import sun.misc.Unsafe;

public abstract class MiscHelpers {
    /* Play-services client telemetry state; its types are private to the served library and nothing reads these.
    public static volatile SharedState sharedState;
    */
    public static final Object lock = new Object();
    /*
    public static final ApiFeature CLIENT_TELEMETRY_FEATURE = new ApiFeature(1L, "CLIENT_TELEMETRY");
    public static final ApiFeature[] CLIENT_TELEMETRY_FEATURES = {MiscHelpers.CLIENT_TELEMETRY_FEATURE};
    */
    /** Marks a removed slot in the sparse arrays that CompositeHelper compacts. */
    public static final Object TOMBSTONE = new Object();

    /**
     * Returns quietly for a non-null value; otherwise the message goes to throwNullPointer.
     */
    public static void checkNotNull(Object obj, String errorMessage) {
        if (obj != null) {
            return;
        }
        NullChecks.throwNullPointer(errorMessage);
    }

    /**
     * Steps once so the query actually runs. The cursor is closed on both paths, and the pending
     * failure is passed along when there is one.
     */
    public static final void executeUpdate(SupportSQLiteDatabase database, String value) {
        Cursor cursor = database.query(value);
        try {
            cursor.moveToNext();
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                kotlin.io.CloseableKt.closeFinally(cursor, e);
            }
        }
        kotlin.io.CloseableKt.closeFinally(cursor, null);
    }

    /**
     * Walks from i toward i2 through the map stored under the current position, taking the
     * farthest key that does not pass i2 at each step. Returns null when some step cannot advance.
     * Example: i=1, i2=5, map at 1 has {2,4,7}: 7 is skipped, 4 is taken, then map at 4 has {5},
     * and the result is [v4, v5].
     */
    /* Copy of a library's internals (its types are private to the served library); nothing in the app calls it.
    public static final List getValuesInRange(InsetsHost fragmentRange, int i, int i2) {
        LinkedHashMap m = (LinkedHashMap) fragmentRange.rangeMap;
        // Equal endpoints need no steps, so the result is an empty list rather than null.
        if (i == i2) {
            return EmptyItemList.INSTANCE;
        }
        boolean z = i2 > i;
        ArrayList res = new ArrayList();
        boolean z2;
        do {
            ValuePair mapAndKeys;
            if (z) {
                if (i >= i2) {
                    return res;
                }
                TreeMap map = (TreeMap) m.get(i);
                if (map != null) {
                    // Keys in descending order, so the first in-range key is the largest jump
                    // toward i2.
                    NavigableSet keys = map.descendingKeySet();
                    mapAndKeys = new ValuePair(map, keys);
                } else {
                    mapAndKeys = null;
                }
            } else {
                if (i <= i2) {
                    return res;
                }
                TreeMap map2 = (TreeMap) m.get(i);
                if (map2 != null) {
                    // Keys in ascending order, so the first in-range key is the largest jump
                    // downward.
                    Set keys = map2.keySet();
                    mapAndKeys = new ValuePair(map2, keys);
                } else {
                    mapAndKeys = null;
                }
            }
            if (mapAndKeys == null) {
                // No table for the current position, so i2 cannot be reached.
                return null;
            }
            Map map3 = (Map) mapAndKeys.first;
            Iterator it = ((Iterable) mapAndKeys.second).iterator();
            while (true) {
                if (!it.hasNext()) {
                    z2 = false;
                    break;
                }
                int intValue = ((Number) it.next()).intValue();
                // Skip keys outside the remaining range in the walking direction
                if (z ? i + 1 > intValue || intValue > i2 : i2 > intValue || intValue >= i) {
                    continue;
                }
                Object obj = map3.get(intValue);
                Objects.requireNonNull(obj);
                res.add(obj);
                // The walk continues from the key just taken.
                i = intValue;
                z2 = true;
                break;
            }
        } while (z2);
        // No key moves toward i2, so the partial path is dropped.
        return null;
    }
    */

    /**
     * Search order: this fragment and then each ancestor (either a NavHostFragment itself or the
     * primary navigation fragment of its manager), then the fragment's view, then a dialog's decor
     * view. Fails when none of these gives a controller.
     */
    /* Copy of a library's internals (its types are private to the served library); nothing in the app calls it.
    public static final NavController findNavController(Fragment fragment) {
        for (Fragment fragment2 = fragment; fragment2 != null; fragment2 = fragment2.parentFragment) {
            if (fragment2 instanceof NavHostFragment) {
                return ((NavHostFragment) fragment2).q0();
            }
            Fragment primary = fragment2.getParentFragmentManager().primaryNavigationFragment;
            if (primary instanceof NavHostFragment) {
                return ((NavHostFragment) primary).q0();
            }
        }
        View view2 = fragment.view;
        if (view2 != null) {
            return ViewNavigation.findNavController(view2);
        }
        DialogHostFragment dialogFragment;
        if (fragment instanceof DialogHostFragment) {
            dialogFragment = (DialogHostFragment) fragment;
        } else {
            dialogFragment = null;
        }
        Dialog dialog;
        Window window;
        View decorView;
        // A dialog fragment with no view of its own is resolved through its dialog window's decor
        // view.
        if (dialogFragment != null && (dialog = dialogFragment.dialog) != null && (window = dialog.getWindow()) != null) {
            decorView = window.getDecorView();
        } else {
            decorView = null;
        }
        if (decorView != null) {
            return ViewNavigation.findNavController(decorView);
        }
        StateChecks.fail(StringHelper.join("Fragment ", fragment, " does not have a NavController set"));
        return null;
    }
    */

    /**
     * Before API 31 the edge effect exposes no distance, so 0 is reported.
     */
    /* Copy of a library's internals (its types are private to the served library); nothing in the app calls it.
    public static float getDistance(EdgeEffect edgeEffect) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectApi31.getDistance(edgeEffect);
        }
        return 0.0F;
    }
    */

    /**
     * Primitive classes map to their wrappers, with void mapping to Void. Reference types come
     * back unchanged.
     */
    /* Copy of a library's internals (its types are private to the served library); nothing in the app calls it.
    public static final Class getJavaObjectType(TypeReference typeReference) {
        Class type = typeReference.javaClass;
        if (type.isPrimitive()) {
            switch (type.getName()) {
                case "double":
                    return Double.class;
                case "int":
                    return Integer.class;
                case "byte":
                    return Byte.class;
                case "char":
                    return Character.class;
                case "long":
                    return Long.class;
                case "void":
                    return Void.class;
                case "boolean":
                    return Boolean.class;
                case "float":
                    return Float.class;
                case "short":
                    return Short.class;
                default:
                    break;
            }
        }
        return type;
    }
    */

    /**
     * A non-dispatched continuation always gets a new instance. Otherwise the reusable slot is
     * claimed: a cached instance is taken and reset, an empty slot is marked claimed and a new
     * instance is built, and a claimed or Throwable slot is retried until it changes.
     */
    /* Copy of a library's internals (its types are private to the served library); nothing in the app calls it.
    public static final CancellableContinuationImpl claimReusableContinuation(Continuation continuation) {
        if (!(continuation instanceof DispatchedContinuation)) {
            return new CancellableContinuationImpl(1, continuation);
        }
        DispatchedContinuation dispatched = (DispatchedContinuation) continuation;
        Symbol claimed = Symbols.REUSABLE_CLAIMED;
        long offset = DispatchedContinuation.REUSABLE_CONTINUATION_OFFSET;
        Unsafe unsafe;
        CancellableContinuationImpl result;
        CancellableContinuationImpl claimedContinuation;
        claimLoop: while (true) {
            unsafe = UnsafeHolder.UNSAFE;
            Object state = unsafe.getObjectVolatile(dispatched, offset);
            result = null;
            if (state == null) {
                // The empty slot is marked so later callers see it as claimed; a new continuation
                // is created below.
                unsafe.putObjectVolatile(dispatched, offset, claimed);
                claimedContinuation = null;
                break;
            }
            if (state instanceof CancellableContinuationImpl) {
                do {
                    unsafe = UnsafeHolder.UNSAFE;
                    // Only one caller can swap the cached instance for the marker. The others
                    // reread the slot and restart.
                    if (unsafe.compareAndSwapObject(dispatched, DispatchedContinuation.REUSABLE_CONTINUATION_OFFSET, state, claimed)) {
                        claimedContinuation = (CancellableContinuationImpl) state;
                        break claimLoop;
                    }
                } while (unsafe.getObjectVolatile(dispatched, offset) == state);
                continue;
            }
            // Claimed or Throwable: loop again until the slot changes. Any other value is an
            // inconsistent state.
            if (state != claimed && !(state instanceof Throwable)) {
                StateChecks.failWith(state, "Inconsistent state ");
                return null;
            }
        }
        if (claimedContinuation != null) {
            long stateOffset = CancellableContinuationImpl.STATE_OFFSET;
            Object state = unsafe.getObjectVolatile(claimedContinuation, stateOffset);
            // A continuation completed with an idempotent resume is not reused. It is detached,
            // and a new one is built.
            if (state instanceof CompletedContinuation && ((CompletedContinuation) state).idempotentResume != null) {
                claimedContinuation.detachChild();
            } else {
                // Reset the claimed continuation so it can be reused
                unsafe.putIntVolatile(claimedContinuation, CancellableContinuationImpl.DECISION_OFFSET, 536870911);
                unsafe.putObjectVolatile(claimedContinuation, stateOffset, ActiveState.INSTANCE);
                result = claimedContinuation;
            }
            if (result != null) {
                return result;
            }
        }
        return new CancellableContinuationImpl(2, continuation);
    }
    */

    /**
     * The hashes array is sorted, with keys in a parallel array. The binary search lands on some
     * slot with hash i, and the neighbours with equal hash are then scanned in both directions for
     * the key. A miss returns the complement of the slot just after the equal-hash run. Example:
     * hashes [3,5,5,5,8], the search hits 2 and no key matches, so the result is ~4.
     */
    /* Copy of a library's internals (its types are private to the served library); nothing in the app calls it.
    public static final int indexOfKey(SparseMap diagnosticsHolder, Object key, int i) {
        int i2 = diagnosticsHolder.size;
        if (i2 == 0) {
            return -1;
        }
        int b;
        try {
            // An out-of-range index means size and arrays disagree, so it is reported as
            // concurrent modification.
            b = ArraySearch.binarySearch(i2, i, diagnosticsHolder.hashes);
        } catch (IndexOutOfBoundsException unused) {
            throw new ConcurrentModificationException();
        }
        if (b >= 0 && !Equality.areEqual(key, diagnosticsHolder.keys[b])) {
            int i3;
            for (i3 = b + 1; i3 < i2 && diagnosticsHolder.hashes[i3] == i; i3++) {
                if (Equality.areEqual(key, diagnosticsHolder.keys[i3])) {
                    return i3;
                }
            }
            for (int i4 = b - 1; i4 >= 0 && diagnosticsHolder.hashes[i4] == i; i4--) {
                if (Equality.areEqual(key, diagnosticsHolder.keys[i4])) {
                    return i4;
                }
            }
            return ~i3;
        }
        // Either an exact match or the negative value from the search.
        return b;
    }
    */

    /**
     * True only when checking is enabled and i is not in the set. With skipWhenDescending set, a
     * drop (i > i1) never counts.
     */
    /* Copy of a library's internals (its types are private to the served library); nothing in the app calls it.
    public static final boolean isExcluded(ExclusionFilter seenTimestamps, int i, int i1) {
        if (i <= i1 || !seenTimestamps.skipWhenDescending) {
            Set uids = seenTimestamps.excludedValues;
            if (seenTimestamps.checkEnabled && !uids.contains(i)) {
                return true;
            }
        }
        return false;
    }
    */

    /**
     * Inspects at most 64 bytes and 16 code points. Any control character other than whitespace
     * makes it non-printable, and so does an EOFException while decoding.
     */
    /* Copy of a library's internals (its types are private to the served library); nothing in the app calls it.
    public static final boolean isPrintable(Buffer2 buffer2) {
        try {
            // Makes the checked catch below legal
            if (false) {
                throw (EOFException) null;
            }
            Buffer2 buffer3 = new Buffer2();
            long j = buffer2.size;
            buffer2.read(buffer3, 0L, j <= 64L ? j : 64L);
            for (int i = 0; i < 16; i++) {
                if (buffer3.exhausted()) {
                    return true;
                }
                int readCodePoint = buffer3.readCodePoint();
                if (Character.isISOControl(readCodePoint) && !Character.isWhitespace(readCodePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException unused) {
            return false;
        }
    }
    */

    /**
     * Before API 31 the pull is applied through plain onPull, and the whole delta f is reported as
     * consumed.
     */
    /* Copy of a library's internals (its types are private to the served library); nothing in the app calls it.
    public static float onPullDistance(EdgeEffect edgeEffect, float f, float f2) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectApi31.onPullDistance(edgeEffect, f, f2);
        }
        EdgeEffectBase.onPull(edgeEffect, f, f2);
        return f;
    }
    */

    /**
     * An empty right side leaves n as is. Otherwise n1 is folded starting from n.
     */
    public static CoroutineContext combine(CoroutineContext n, CoroutineContext n1) {
        if (n1 == EmptyCoroutineContext.INSTANCE) {
            return n;
        }
        return n.plus(n1);
    }

    public static final void throwSqlError(String message, int code) {
        String text = ("Error code: " + code).concat(", message: ".concat(message));
        throw new SQLException(text);
    }

    /**
     * Null-safe: two nulls are equal, and a null first argument equals only null.
     */
    public static boolean equal(Object first, Object second) {
        if (first != second) {
            return first != null && first.equals(second);
        }
        return true;
    }

    /**
     * Calls the callback with (element, index, array) for each present index, skipping holes.
     * Stops at the first result whose boolean equals stopValue, and that result is not kept. Keeps
     * results matching keepValue, or all of them when keepValue is null. Each kept result is
     * stored at its source index.
     */
    /* Copy of a library's internals (its types are private to the served library); nothing in the app calls it.
    public static ArrayValue collectMatching(ArrayValue array, SharedContext context, CallbackFunction callback, Boolean stopValue, Boolean keepValue) {
        ArrayValue result = new ArrayValue();
        Iterator iterator = array.indexIterator();
        while (iterator.hasNext()) {
            int intValue = (Integer) iterator.next();
            if (!array.has(intValue)) {
                continue;
            }
            Value value = callback.invoke(context, Arrays.asList(new Value[]{array.get(intValue), new NumberValue((double) intValue), array}));
            if (value.getBooleanValue().equals(stopValue)) {
                break;
            }
            if (keepValue != null && !value.getBooleanValue().equals(keepValue)) {
                continue;
            }
            result.set(intValue, value);
        }
        return result;
    }
    */

    /**
     * Takes a callback and an optional initial value, one or two arguments. fromStart sets the
     * direction, and holes are skipped. Example: [1,2,3] from the start with no initial value
     * seeds with 1, then calls the callback for indexes 1 and 2.
     */
    /* Copy of a library's internals (its types are private to the served library); nothing in the app calls it.
    public static Value reduce(ArrayValue array, SharedContext context, ArrayList args, boolean fromStart) {
        ArgumentCounts.checkMinArgs("reduce", 1, args);
        ArgumentCounts.checkMaxArgs("reduce", 2, args);
        Value callbackArg = (Value) args.get(0);
        Value callback = ((Evaluator) context.evaluator).evaluate(context, callbackArg);
        if (callback instanceof MethodValue) {
            Value accumulator;
            if (args.size() == 2) {
                Value initialArg = (Value) args.get(1);
                accumulator = ((Evaluator) context.evaluator).evaluate(context, initialArg);
                if (accumulator instanceof InvalidValue) {
                    ArgumentChecks.failArgument("Failed to parse initial value");
                    return null;
                }
            } else {
                // An empty array with no initial value has nothing to seed from.
                if (array.length() == 0) {
                    StateChecks.fail("Empty array with no initial value error");
                    return null;
                }
                accumulator = null;
            }
            MethodValue method = (MethodValue) callback;
            int length = array.length();
            int step = -1;
            int end = length - 1;
            int index;
            if (fromStart) {
                index = 0;
            } else {
                index = end;
                end = 0;
            }
            if (true == fromStart) {
                step = 1;
            }
            // Without an initial value the first visited element seeds the accumulator
            if (accumulator == null) {
                accumulator = array.get(index);
                index += step;
            }
            // (end - index) * step stays non-negative until index passes end in the walking
            // direction. Example: step -1, end 0, index 2 gives 2.
            for (; (end - index) * step >= 0; index += step) {
                if (array.has(index)) {
                    accumulator = method.invoke(context, Arrays.asList(new Value[]{accumulator, array.get(index), new NumberValue((double) index), array}));
                    if (accumulator instanceof InvalidValue) {
                        StateChecks.fail("Reduce operation failed");
                        return null;
                    }
                }
            }
            return accumulator;
        }
        ArgumentChecks.failArgument("Callback should be a method");
        return null;
    }
    */
}
