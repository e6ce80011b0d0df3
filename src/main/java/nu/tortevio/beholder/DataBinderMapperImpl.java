/*
 * Maps layout ids to data bindings for this module, and getDataBinderMappers hands lookups on to
 * the androidx base adapters mapper. tagCounts holds a count for each layout id and starts empty.
 * SparseIntArray.get yields 0 for an absent id, so such ids make both binder lookups return null.
 * Only a counted layout whose view has no tag reaches the throwRuntime call.
 */
package nu.tortevio.beholder;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import unnamed.CrashlyticsComponent;
import unnamed.DataBinderMapperBase;

public class DataBinderMapperImpl extends DataBinderMapperBase {
    public static final SparseIntArray tagCounts;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray(0);
        tagCounts = sparseIntArray;
    }

    @Override
    public final List getDataBinderMappers() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding getDataBinder(View view, int layoutId) {
        if (tagCounts.get(layoutId) <= 0 || view.getTag() != null) {
            return null;
        }
        CrashlyticsComponent.throwRuntime("view must have a tag");
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinderForViews(View[] views, int layoutId) {
        if (views.length == 0 || tagCounts.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        CrashlyticsComponent.throwRuntime("view must have a tag");
        return null;
    }
}
