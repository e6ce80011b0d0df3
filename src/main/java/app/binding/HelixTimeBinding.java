/*
 * Binds a time-selection screen made of a title, toggle buttons, a warning area, a helix selector,
 * a platform TimePicker and a suggestions list, plus an included bar of page actions. Apart from
 * that bar, the binding drives no views. A ignores every field change, and G accepts variables 92,
 * 62 and 31 by unboxing them as Integer. l only clears the mask before calling m on the bar, and
 * t, v and F forward to the bar as well.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.databinding.q_2;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.views.HelixTimeSelector;

import androidx.databinding.ViewDataBinding.IncludedLayouts;

public final class HelixTimeBinding extends ViewBindingBase {
    public static final IncludedLayouts includes;
    public static final SparseIntArray viewIds;
    public final ThreeButtonLayoutBindingBase barPageActions;
    public long dirtyFlags = -1L;

    public HelixTimeBinding(final View view) {
        // Thirteen slots: the root LinearLayout at 0, the included bar at 1 and the eleven ids
        // from viewIds at 2 to 12.
        this(view, q_2.z(view, 13, includes, viewIds));
    }

    private HelixTimeBinding(final View view, final Object[] views) {
        super(0, view, null);
        final LinearLayout listView1 = (LinearLayout) views[12];
        final ImageView overwriteWarningImage = (ImageView) views[6];
        final TextView overwriteWarningText = (TextView) views[7];
        final TextView suggestionLabel = (TextView) views[11];
        final LinearLayout suggestions = (LinearLayout) views[10];
        final HelixTimeSelector timeSelector = (HelixTimeSelector) views[9];
        final TimePicker timeSelectorAndroid = (TimePicker) views[8];
        final TextView title = (TextView) views[2];
        final ImageButton toggleHelix = (ImageButton) views[3];
        final ImageButton toggleStdPicker = (ImageButton) views[4];
        final LinearLayout warningMessageArea = (LinearLayout) views[5];
        this.barPageActions = (ThreeButtonLayoutBindingBase) views[1];
        // Gives the included bar a link back to this binding; this is skipped if slot 1 is null.
        if (this.barPageActions != null) {
            this.barPageActions.mContainingBinding = this;
        }
        ((LinearLayout) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.v();
    }

    @Override
    public final boolean A(final int localFieldId, final int fieldId, final Object object) {
        return false;
    }

    @Override
    public final void F(final androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.F(lifecycleOwner);
        this.barPageActions.F(lifecycleOwner);
    }

    @Override
    public final boolean G(final int variableId, final Object value) {
        // Each accepted value must be an Integer; a value of another type throws
        // ClassCastException, and a null one throws NullPointerException during unboxing.
        if (92 == variableId) {
            ((Integer) value).intValue();
            return true;
        }
        if (62 == variableId) {
            ((Integer) value).intValue();
            return true;
        }
        if (31 == variableId) {
            ((Integer) value).intValue();
            return true;
        }
        return false;
    }

    @Override
    public final void l() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // The bar is handled on every pass, whatever the mask holds.
        this.barPageActions.m();
    }

    @Override
    public final boolean t() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Reports pending work when either this binding or the bar has any.
        return this.barPageActions.t();
    }

    @Override
    public final void v() {
        synchronized (this) {
            // 8 is the only bit this binding ever sets.
            this.dirtyFlags = 8L;
        }
        this.barPageActions.v();
        this.D();
    }

    static {
        includes = new IncludedLayouts(13);
        // Includes bar_page_actions under the root view (index 0) and places its binding in slot
        // 1.
        HelixTimeBinding.includes.setIncludes(0, new String[] { "bar_page_actions" }, new int[] { 1 }, new int[] { R.layout.bar_page_actions });
        viewIds = new SparseIntArray();
        // Each id's slot matches the index the constructor reads that view from.
        HelixTimeBinding.viewIds.put(R.id.title, 2);
        HelixTimeBinding.viewIds.put(R.id.toggleHelix, 3);
        HelixTimeBinding.viewIds.put(R.id.toggleStdPicker, 4);
        HelixTimeBinding.viewIds.put(R.id.warningMessageArea, 5);
        HelixTimeBinding.viewIds.put(R.id.overwriteWarningImage, 6);
        HelixTimeBinding.viewIds.put(R.id.overwriteWarningText, 7);
        HelixTimeBinding.viewIds.put(R.id.timeSelectorAndroid, 8);
        HelixTimeBinding.viewIds.put(R.id.timeSelector, 9);
        HelixTimeBinding.viewIds.put(R.id.suggestions, 10);
        HelixTimeBinding.viewIds.put(R.id.suggestionLabel, 11);
        HelixTimeBinding.viewIds.put(R.id.listView1, 12);
    }
}
