package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.binding.TwoTextBinding;

import com.sybemex.jiffy.R;

/**
 * Binding of popup_select_time_entry_type: the two entry-type choices of the time grid's popup,
 * insertBreak as titleView (type 0) and insertTime as subtitleView (type 1). No variables.
 */
public final class EntryTypePopupBinding extends TwoTextBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.insertBreak, 1);
        VIEW_IDS.put(R.id.insertTime, 2);
    }

    public EntryTypePopupBinding(View root) {
        this(root, ViewDataBinding.mapBindings(root, 3, null, VIEW_IDS));
    }

    private EntryTypePopupBinding(View root, Object[] bindings) {
        super(null, root, (TextView) bindings[1], (TextView) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }
}
