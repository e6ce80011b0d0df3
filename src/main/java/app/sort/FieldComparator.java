/*
 * Orders objects of many unrelated types with one Comparator. The mode given to the constructor
 * picks a branch of compare. That branch casts both arguments to its own type and then compares
 * one field or calls a helper. Descending orders come from passing the second argument first, not
 * from negating a result. Mode 17 builds comparators of modes 19 and 20 and uses them to sort its
 * list arguments in place before comparing. Any mode without its own case, including 14, falls to
 * the default branch.
 */
package app.sort;

import format.DurationFormatter;
import ui.item.BaseItem;
import app.projects.KeyedItem;

import android.view.View;

import app.backup.BackupFile;
import app.model2.NfcBadge;
import app.model2.Project;
import app.model3.RoomTimeEntry;
import app.projects.UsageEntry;
import app.timegrid.ColoredPaint;
import app.timegrid.LabelLayouter;
import app.timegrid.TimeGridView;

import com.sybemex.jiffy.adapters.LinearAnimationLayoutManager;
import com.sybemex.jiffy.preferences.NfcPreferences;

import files.NameSettings;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import kotlin.comparisons.ComparisonsKt;
import stats.UsageStats;

public final class FieldComparator implements Comparator {

    /**
     * Fixed at construction and read on every compare call. Callers must pass elements of the type
     * that this mode's branch casts to.
     */
    public final int mode;

    public FieldComparator(int i) {
        mode = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int i = 0;
        // An argument of the wrong type for the mode throws ClassCastException from the cast.
        switch (mode) {
            case 0:
                SourceHolder sourceHolder = (SourceHolder) obj;
                SourceHolder sourceHolder2 = (SourceHolder) obj2;
                throw null;
            case 1:
                byte[] bArr = (byte[]) obj;
                byte[] bArr2 = (byte[]) obj2;
                // A shorter array always orders before a longer one, whatever its content. Arrays
                // of equal length are compared byte by byte as signed values, so {1,2} against
                // {1,5} returns 2-5 = -3, and -128 sorts before 1.
                if (bArr.length == bArr2.length) {
                    while (i < bArr.length) {
                        byte b = bArr[i];
                        byte b2 = bArr2[i];
                        if (b == b2) {
                            i++;
                        } else {
                            return b - b2;
                        }
                    }
                    return 0;
                }
                // Lengths are never negative, so this subtraction cannot overflow; {1} against
                // {0,0} gives 1-2 = -1.
                return bArr.length - bArr2.length;
            case 2:
                BaseItem item = (BaseItem) obj;
                BaseItem item2 = (BaseItem) obj2;
                // Sorts on KeyedItem.name with String.compareTo, which is case-sensitive: "Z"
                // orders before "a".
                return ((KeyedItem) item).name.compareTo(((KeyedItem) item2).name);
            case 3:
                File file = (File) obj;
                File otherFile = (File) obj2;
                Charset charset = NameSettings.CHARSET;
                String name = file.getName();
                int prefixLength = NameSettings.PREFIX_LENGTH;
                // Only the first PREFIX_LENGTH characters count, so names sharing that prefix
                // compare equal. A name shorter than the prefix throws
                // StringIndexOutOfBoundsException.
                return name.substring(0, prefixLength).compareTo(otherFile.getName().substring(0, prefixLength));
            case 4:
                File file2 = (File) obj;
                File otherFile2 = (File) obj2;
                Charset charset2 = NameSettings.CHARSET;
                // Arguments are swapped, so this sorts by full file name in descending order.
                return otherFile2.getName().compareTo(file2.getName());
            case 5:
                View view = (View) obj;
                View view2 = (View) obj2;
                int i3 = LinearAnimationLayoutManager.DEFAULT_VALUE;
                // Ascending by top edge; Integer.compare is used because subtracting coordinates
                // could overflow.
                return Integer.compare(view.getTop(), view2.getTop());
            case 6:
                return ((BackupFile) obj).date.compareTo(((BackupFile) obj2).date);
            case 7:
                // Modes 7 and 10 are identical, and so are modes 9 and 11.
                return DurationFormatter.compareByDuration((Project) obj, (Project) obj2);
            case 8:
                // Descending by latest activity, as in mode 12: a project at 200 sorts before one
                // at 100, because Long.compare(100, 200) is -1.
                return Long.compare(((Project) obj2).getLatestActivity(), ((Project) obj).getLatestActivity());
            case 9:
                return DurationFormatter.compareByName((Project) obj, (Project) obj2);
            case 10:
                return DurationFormatter.compareByDuration((Project) obj, (Project) obj2);
            case 11:
                return DurationFormatter.compareByName((Project) obj, (Project) obj2);
            case 12:
                return Long.compare(((Project) obj2).getLatestActivity(), ((Project) obj).getLatestActivity());
            case 13:
                // Ascending by start time through its own compareTo.
                return ((RoomTimeEntry) obj).startTime.compareTo(((RoomTimeEntry) obj2).startTime);
            case 15:
                int i5 = NfcPreferences.NfcMainFragment.DEFAULT_SORT;
                // Modes 15 and 16 give the same order by badge name.
                return ((NfcBadge) obj).name.compareTo(((NfcBadge) obj2).name);
            case 16:
                return ((NfcBadge) obj).name.compareTo(((NfcBadge) obj2).name);
            case 17:
                List list = (List) obj;
                List list2 = (List) obj2;
                int i6 = UsageStats.DEFAULT_COUNT;
                // Lists with fewer entries sort first. A tie sorts both caller lists in place,
                // newest first, and then compares their first entries with the arguments swapped,
                // so the list whose newest entry is later sorts first. Two empty lists throw
                // IndexOutOfBoundsException at get(0).
                int result = ComparisonsKt.compareValues(list.size(), list2.size());
                if (result == 0) {
                    Collections.sort(list, new FieldComparator(19));
                    Collections.sort(list2, new FieldComparator(20));
                    result = ComparisonsKt.compareValues(((RoomTimeEntry) list2.get(0)).startTime.instant.getEpochSecond(), ((RoomTimeEntry) list.get(0)).startTime.instant.getEpochSecond());
                }
                return result;
            case 18:
                int i7 = UsageStats.DEFAULT_COUNT;
                // Ascending by whole epoch seconds, so two entries within the same second compare
                // equal.
                return ComparisonsKt.compareValues(((RoomTimeEntry) obj).startTime.instant.getEpochSecond(), ((RoomTimeEntry) obj2).startTime.instant.getEpochSecond());
            case 19:
                int i8 = UsageStats.DEFAULT_COUNT;
                // Modes 19 and 20 are identical: descending by epoch seconds.
                return ComparisonsKt.compareValues(((RoomTimeEntry) obj2).startTime.instant.getEpochSecond(), ((RoomTimeEntry) obj).startTime.instant.getEpochSecond());
            case 20:
                int i9 = UsageStats.DEFAULT_COUNT;
                return ComparisonsKt.compareValues(((RoomTimeEntry) obj2).startTime.instant.getEpochSecond(), ((RoomTimeEntry) obj).startTime.instant.getEpochSecond());
            case 21:
                Map.Entry entry = (Map.Entry) obj;
                // Descending by the Long value. compareValues ranks null below any number, so with
                // the swapped arguments, entries with null values sort last.
                return ComparisonsKt.compareValues((Long) ((Map.Entry) obj2).getValue(), (Long) entry.getValue());
            case 22:
                int i10 = UsageEntry.DEFAULT_RANK;
                // Descending by stroke width; Float.compare ranks NaN highest, so NaN widths come
                // first.
                return Float.compare(((ColoredPaint) obj2).strokeWidth, ((ColoredPaint) obj).strokeWidth);
            default:
                LabelLayouter labelLayouter = (LabelLayouter) obj;
                LabelLayouter labelLayouter2 = (LabelLayouter) obj2;
                int i11 = TimeGridView.DEFAULT_FLAGS;
                // Orders layouters by their events using RoomTimeEntry.defaultFormat.
                return RoomTimeEntry.defaultFormat.compare(labelLayouter.event, labelLayouter2.event);
        }
    }
}
