/*
 * Equality tests for pairs of possibly null time entries, passed to distinctUntilChanged in the
 * repository so that a new value equal to the previous one is dropped. Mode 0 compares ids, mode 1
 * compares ids and running state, and mode 2 checks only whether both sides are null. invoke casts
 * its arguments and hands them to matches.
 */
package app.data.query;

import app.model3.RoomTimeEntry;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EntryComparator extends Lambda implements Function2 {
    /**
     * True only for null followed by null, so a flow filtered with it passes every non-null value.
     */
    public static final EntryComparator BOTH_NULL = new EntryComparator(2);
    public static final EntryComparator ID_AND_FLAG_EQUAL = new EntryComparator(1);
    public static final EntryComparator ID_EQUAL = new EntryComparator(0);
    public final int mode;

    public EntryComparator(int i) {
        super(2);
        this.mode = i;
    }

    public final Boolean matches(RoomTimeEntry roomTimeEntry, RoomTimeEntry roomTimeEntry2) {
        Object obj;
        int i = this.mode;
        Object obj2 = null;
        boolean z = false;
        switch (i) {
            case 0:
                // A null entry counts as a null id, so two nulls are equal and a null against an
                // entry with an id is not.
                if (roomTimeEntry != null) {
                    obj = roomTimeEntry.id;
                } else {
                    obj = null;
                }
                if (roomTimeEntry2 != null) {
                    obj2 = roomTimeEntry2.id;
                }
                return Boolean.valueOf(Intrinsics.areEqual(obj, obj2));
            case 1:
                // Ids must match and so must isRunning; for example, the same entry before and
                // after stopping gives false.
                if (Intrinsics.areEqual(roomTimeEntry != null ? roomTimeEntry.id : null, roomTimeEntry2 != null ? roomTimeEntry2.id : null)) {
                    if (Intrinsics.areEqual(roomTimeEntry != null ? Boolean.valueOf(roomTimeEntry.isRunning()) : null, roomTimeEntry2 != null ? Boolean.valueOf(roomTimeEntry2.isRunning()) : null)) {
                        z = true;
                    }
                }
                return Boolean.valueOf(z);
            default:
                if (roomTimeEntry == null && roomTimeEntry2 == null) {
                    obj2 = 1;
                }
                return Boolean.valueOf(obj2 != null);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                return matches((RoomTimeEntry) obj, (RoomTimeEntry) obj2);
            case 1:
                return matches((RoomTimeEntry) obj, (RoomTimeEntry) obj2);
            default:
                return matches((RoomTimeEntry) obj, (RoomTimeEntry) obj2);
        }
    }
}
