/*
 * Default data-binding mapper that knows no bindings, so both lookups always return null. They
 * call CrashlyticsComponent.throwRuntime only when DataBinderMapperImpl.a holds a positive entry
 * for the id and the view, or the first view, has no tag.
 */
package unnamed;

import android.view.View;

import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapperBase {
    public List getDataBinderMappers() {
        return Collections.EMPTY_LIST;
    }

    public androidx.databinding.ViewDataBinding getDataBinder(View view, int i) {
        if (DataBinderMapperImpl.a.get(i) <= 0 || view.getTag() != null) {
            return null;
        }
        CrashlyticsComponent.throwRuntime("view must have a tag");
        return null;
    }

    public androidx.databinding.ViewDataBinding getDataBinderForViews(View[] views, int i) {
        // An empty array returns null before views[0] is read.
        if (views.length == 0 || DataBinderMapperImpl.a.get(i) <= 0 || views[0].getTag() != null) {
            return null;
        }
        CrashlyticsComponent.throwRuntime("view must have a tag");
        return null;
    }
}
