/*
 * Static pass-through helpers for accessibility node data: they read a node's extras bundle and
 * create collection-item and range descriptors.
 */
package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.CollectionItemInfoCompat;

public abstract class AccessibilityCompat {
    public static Bundle getNodeExtras(final AccessibilityNodeInfo nodeInfo) {
        return nodeInfo.getExtras();
    }

    public static CollectionItemInfoCompat obtainCollectionItemInfo(int rowIndex, int rowSpan, int columnIndex, int columnSpan, boolean heading) {
        return CollectionItemInfoCompat.obtain(rowIndex, rowSpan, columnIndex, columnSpan, heading);
    }

    /**
     * Returns the platform RangeInfo typed as Object, so callers must cast it back before use.
     */
    public static Object obtainRangeInfo(int type, float min, float max, float current) {
        return AccessibilityNodeInfo.RangeInfo.obtain(type, min, max, current);
    }
}
