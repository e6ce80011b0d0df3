/* The code's short name for DataBindingUtil (see DataBindingUtil, a stand-in). */
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public class e_2 extends DataBindingUtil {
    /** inflate */
    public static <T extends ViewDataBinding> T b(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent);
    }
}
