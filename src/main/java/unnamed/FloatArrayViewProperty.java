/*
 * Spline view property that puts the interpolated value into slot 0 of the values array, which
 * must already exist, and hands the array on.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.motion.utils.ViewSpline;

public final class FloatArrayViewProperty extends ViewSpline {
    public float[] values;

    @Override
    public final void setProperty(View object, float value) {
        this.values[0] = this.get(value);
        EntityInsertionAdapter.applyAnimatedValue(null, object, this.values);
    }
}
