/*
 * Stand-in for the mapper of databinding's baseAdapters library, which the registry does not
 * serve. That library registers no layouts, so it binds none and lists no further mappers.
 */
package androidx.databinding.library.baseAdapters;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.Collections;
import java.util.List;

public class DataBinderMapperImpl {
    /** The library's layout ids (none). */
    public static final SparseIntArray a = new SparseIntArray();

    public ViewDataBinding getDataBinder(View view, int layoutId) {
        return null;
    }

    public List<Object> getDataBinderMappers() {
        return Collections.emptyList();
    }
}
