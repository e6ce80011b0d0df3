package unnamed;

import android.view.View;

public final class FloatArrayViewProperty extends ViewPropertyCurve {
    public float[] values;

    @Override
    public final void applyValue(View object, float value) {
        this.values[0] = this.valueAt(value);
        EntityInsertionAdapter.applyAnimatedValue(null, object, this.values);
    }
}
