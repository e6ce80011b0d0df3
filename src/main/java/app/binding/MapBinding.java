/*
 * Abstract binding base holding a label TextView and a MapView fixed at construction, plus a
 * ProjectFilterState that subclasses receive through setPlace.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.q_2;

import com.google.android.gms.maps.MapView;

import app.projectpage.ProjectFilterState;

public abstract class MapBinding extends q_2 {
    public final TextView label;
    public final MapView map;
    public ProjectFilterState place;

    public MapBinding(Object obj, View view, TextView textView, MapView mapView) {
        super(1, view, obj);
        this.label = textView;
        this.map = mapView;
    }

    public abstract void setPlace(ProjectFilterState projectFilterState);
}
