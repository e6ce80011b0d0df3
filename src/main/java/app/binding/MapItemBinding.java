/*
 * Binds a ConstraintLayout row holding a label TextView and a MapView to a ProjectFilterState,
 * given as variable 73 or through setPlace. Setting the state, or its field 0 changing, sets bit
 * 1, and v() sets bit 2. When either bit is set, l() writes the state's title to the label and
 * passes the state's children list to a new MarkerMapCallback given to the map. A null state
 * produces a null title and a null list, and both the label and the map are still updated.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.maps.MapView;
import com.sybemex.jiffy.R;

import maps.MapFormatting;
import maps.MarkerMapCallback;
import app.projectpage.ProjectFilterState;

import java.text.SimpleDateFormat;
import java.util.List;

public final class MapItemBinding extends MapBinding {

    public long mDirtyFlags;

    public MapItemBinding(View view) {
        // No id tables are given. The private constructor reads the root from slot 0, the label
        // from slot 1 and the map from slot 2.
        this(view, androidx.databinding.q_2.z(view, 3, null, null));
    }

    private MapItemBinding(View view, Object[] bindings) {
        super(null, view, (TextView) bindings[1], (MapView) bindings[2]);
        // All bits set, so the first pass binds both the label and the map.
        this.mDirtyFlags = -1L;
        this.label.setTag(null);
        this.map.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        v();
    }

    @Override // androidx.databinding.q_2
    public final boolean A(int localFieldId, int fieldId, Object obj) {
        if (localFieldId != 0) {
            return false;
        }
        ProjectFilterState projectFilterState = (ProjectFilterState) obj;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.q_2
    public final boolean G(int variableId, Object obj) {
        // Any other id returns false. For id 73, a value that is not a ProjectFilterState throws
        // ClassCastException.
        if (73 != variableId) {
            return false;
        }
        setPlace((ProjectFilterState) obj);
        return true;
    }

    @Override
    public final void setPlace(ProjectFilterState projectFilterState) {
        I(0, projectFilterState);
        this.place = projectFilterState;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(73);
        D();
    }

    @Override // androidx.databinding.q_2
    public final void l() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String title = null;
        ProjectFilterState projectFilterState = this.place;
        // Mask 3 covers bit 1 (the place) and bit 2 (full refresh). Example: right after
        // construction the flags are -1, placeFlags is 3, and both the label and the map are
        // bound.
        long placeFlags = 3 & dirtyFlags;
        List locations = null;
        if (placeFlags != 0 && projectFilterState != null) {
            title = projectFilterState.title;
            locations = projectFilterState.children;
        }
        if (placeFlags != 0) {
            // The title is passed through MapSupport.setTextIfChanged instead of being set on the
            // TextView directly.
            app.maps.MapSupport.setTextIfChanged(this.label, title);
            MapView mapView = this.map;
            SimpleDateFormat dateFormat = MapFormatting.dateFormat;
            // A fresh callback is made on every rebind; the map hands each one the map once it is
            // created.
            MarkerMapCallback callback = new MarkerMapCallback((List) locations);
            mapView.getMapAsync(callback);
        }
    }

    @Override // androidx.databinding.q_2
    public final boolean t() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.q_2
    public final void v() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        D();
    }
}
