/*
 * Binds a note editing layout, with its note area, text input, note field and history image,
 * without any variables: field changes are refused, every variable id is accepted, and l only
 * resets the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sybemex.jiffy.R;

public final class NoteEditBinding extends BaseRelativeBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.noteArea, 1);
        viewIdMap.put(R.id.text_input_layout, 2);
        viewIdMap.put(R.id.editNote, 3);
        viewIdMap.put(R.id.notesHistory, 4);
    }

    /**
     * Asks for five view slots and passes viewIdMap, which numbers the four ids 1 to 4; the
     * private constructor then tags the root with this binding and calls v.
     */
    public NoteEditBinding(View root) {
        this(root, z(root, 5, null, viewIdMap));
    }

    private NoteEditBinding(View root, Object[] bindings) {
        // Slot 2, the text_input_layout, is not handed on; slots 1, 3 and 4 become the layout, the
        // editable field and the image.
        this(null, root, (RelativeLayout) bindings[1], (AutoCompleteTextView) bindings[3], (ImageView) bindings[4]);
        root.setTag(R.id.dataBinding, this);
        v();
    }

    public NoteEditBinding(Object object, View view, RelativeLayout relativeLayout, AutoCompleteTextView autoCompleteTextView, ImageView imageView) {
        super(object, view, relativeLayout, autoCompleteTextView, imageView);
    }

    @Override public final boolean A(int n, int n2, Object object) {
        return false;
    }

    @Override public final boolean G(int n, Object object) {
        return true;
    }

    @Override public final void l() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override public final boolean t() {
        synchronized (this) {
            if (this.dirtyFlags == 0) return false;
        }
        return true;
    }

    @Override public final void v() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        this.D();
    }
}
