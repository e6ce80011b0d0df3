/*
 * Settings screen binding with no variables and no observed fields. The constructor maps 13 views
 * and checks that an included work time layout, when present, has its four required child views.
 * It then tags the root and calls v(). A() reports no change, G() accepts any id without storing
 * anything, and l() only clears the dirty bits.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.q_2;

import com.google.android.material.appbar.AppBarLayout;
import com.sybemex.jiffy.R;

import app.util.AppUtils;

public final class WorkTimeSettingsBinding
        extends ViewBindingBase {

    /**
     * Maps view ids to slots 2 to 12. Slots 0 and 1 are the two linear layouts tagged in the
     * constructor.
     */
    public static final SparseIntArray viewIdsMap = new SparseIntArray();

    public long dirtyFlags = -1;

    static {
        viewIdsMap.put(R.id.workTimeHourInclude, 2);
        viewIdsMap.put(R.id.appbar, 3);
        viewIdsMap.put(R.id.toolbar, 4);
        viewIdsMap.put(R.id.hourlyBalanceSwitch, 5);
        viewIdsMap.put(R.id.recalculate, 6);
        viewIdsMap.put(R.id.TextView01, 7);
        viewIdsMap.put(R.id.View01, 8);
        viewIdsMap.put(R.id.currentDate, 9);
        viewIdsMap.put(R.id.view2, 10);
        viewIdsMap.put(R.id.adjustmentList, 11);
        viewIdsMap.put(R.id.disabledArea, 12);
    }

    /**
     * mapViews runs before the superclass constructor, so a missing required view stops
     * construction before this binding exists.
     */
    public WorkTimeSettingsBinding(final View root) {
        this(root, mapViews(root));
    }

    // Receives the views mapped and checked by mapViews
    private WorkTimeSettingsBinding(final View root, final Object[] views) {
        // Passes 0 as the field count and a null binding component.
        super(
                0,
                root,
                null
        );

        ((LinearLayout) views[0]).setTag(null);
        ((LinearLayout) views[1]).setTag(null);

        root.setTag(R.id.dataBinding, this);

        v();
    }

    // Maps the layout's views and makes sure the included work time layout has all its required views
    private static Object[] mapViews(final View root) {
        // The casts below check each slot's class, so a view of another type fails here with a
        // ClassCastException.
        final Object[] views = q_2.z(root, 13, null, viewIdsMap);

        final TextView TextView01 = (TextView) views[7];
        final View View01 = (View) views[8];
        final LinearLayout adjustmentList = (LinearLayout) views[11];
        final AppBarLayout appbar = (AppBarLayout) views[3];
        final TextView currentDate = (TextView) views[9];
        final FrameLayout disabledArea = (FrameLayout) views[12];
        final Switch hourlyBalanceSwitch = (Switch) views[5];
        final Button recalculate = (Button) views[6];
        final Toolbar toolbar = (Toolbar) views[4];
        final View view2 = (View) views[10];
        final Object workTimeHourInclude = views[2];

        // When the include is absent, the array is returned without checking any child views.
        if (workTimeHourInclude != null) {
            final View includeView = (View) workTimeHourInclude;
            // The included root must be a LinearLayout, or this cast throws.
            final LinearLayout includeLayout = (LinearLayout) includeView;
            // missingId always holds the id being checked, and each view that is found moves it to
            // the next id. For example, if hours and hoursSymbol are found but minutes is not,
            // missingId stays R.id.minutes and that name goes into the exception.
            int missingId = R.id.hours;
            if ((TextView) AppUtils.findChildViewById(includeView, R.id.hours) != null) {
                missingId = R.id.hoursSymbol;
                if ((TextView) AppUtils.findChildViewById(includeView, R.id.hoursSymbol) != null) {
                    missingId = R.id.minutes;
                    if ((TextView) AppUtils.findChildViewById(includeView, R.id.minutes) != null) {
                        missingId = R.id.minutesSymbol;
                        if ((TextView) AppUtils.findChildViewById(includeView, R.id.minutesSymbol) != null) {
                            return views;
                        }
                    }
                }
            }
            final String resourceName = includeView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        return views;
    }

    @Override
    public final boolean A(final int localFieldId, final int fieldId, final Object object) {
        // No observed fields exist, so every change reports false.
        return false;
    }

    @Override
    public final boolean G(final int variableId, final Object variable) {
        // Returns true for any id, even though nothing is stored.
        return true;
    }

    @Override
    public final void l() {
        synchronized (this) {
            // No bindings exist, so a pass only resets the bits.
            dirtyFlags = 0;
        }

    }

    @Override
    public final boolean t() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void v() {
        synchronized (this) {
            // Sets bit 0x1 so t() reports pending work until the next l() clears it.
            dirtyFlags = 0x1;
        }

        D();
    }
}
