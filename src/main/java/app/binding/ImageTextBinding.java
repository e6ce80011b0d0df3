/*
 * Binds a ConstraintLayout root holding an image and a text view found by id, with no variables or
 * observed fields. Only dirtyFlags changes: v() sets it to 1, t() reports it and l() clears it,
 * each while holding a lock on this binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sybemex.jiffy.R;

public final class ImageTextBinding extends ConstraintRootBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.imageView3, 1);
        viewIdMap.put(R.id.textView8, 2);
    }

    /** Binds project_page_location_none_comp: the root and the image and text found by id. */
    public ImageTextBinding(View view) {
        // Three slots are mapped, but only slot 0, the root, is kept. The image and text in slots
        // 1 and 2 are found but not stored.
        this(null, view, (ConstraintLayout) mapBindings(view, 3, null, viewIdMap)[0]);
        setRootTag(view);
        invalidateAll();
    }

    public ImageTextBinding(Object obj, View view, ConstraintLayout constraintLayout) {
        super(obj, view, constraintLayout);
    }

    @Override
    public final boolean A(int localFieldId, int fieldId, Object obj) {
        return false;
    }

    @Override
    public final boolean G(int variableId, Object obj) {
        // Every variableId is accepted and ignored.
        return true;
    }

    @Override
    public final void l() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean t() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void v() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        D();
    }
}
