/*
 * Keeps, for each view, a map from attribute name to a float array. getViewFloat returns the first
 * float stored for a view and attribute, or NaN when either level is missing or the array is
 * empty.
 */
package unnamed;

import android.view.View;

import java.util.HashMap;

public final class ViewFloatStore {
    public HashMap attributes;

    public ViewFloatStore() {
        attributes = new HashMap<>();
    }

    public final float getViewFloat(View view, String attrName) {
        HashMap attributes = this.attributes;
        if (attributes.containsKey(view)) {
            HashMap hashMap = (HashMap) attributes.get(view);
            if (hashMap != null && hashMap.containsKey(attrName)) {
                float[] fArray = (float[]) hashMap.get(attrName);
                if (fArray != null && fArray.length > 0) {
                    return fArray[0];
                }
            }
        }
        return Float.NaN;
    }

    public final int getTagIndex(String tagName) {
        // Looks the tag name up in the same attributes map: a missing key gives -1, and a value
        // that is not an Integer throws ClassCastException.
        Integer idx = (Integer) attributes.get(tagName);
        return idx == null ? -1 : idx;
    }

    // Leaves the map unset.
    public ViewFloatStore(int ignored) {
    }
}
