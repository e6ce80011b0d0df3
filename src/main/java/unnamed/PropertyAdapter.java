/*
 * An android.util.Property whose constructor picks one of two modes. The no-arg form (mode 1)
 * reads and writes an ImageView's image matrix. The named form (mode 0) exposes a Drawable's
 * top-left corner as a PointF. temp is a scratch Matrix or Rect reused on every call.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Property;
import android.widget.ImageView;

public final class PropertyAdapter extends Property {
    public final byte mode;
    public Object temp;

    public PropertyAdapter() {
        super(Matrix.class, "imageMatrixProperty");
        this.mode = 1;
        this.temp = new Matrix();
    }

    @Override
    public final Object get(final Object object) {
        switch (mode) {
            case 0:
                final Rect bounds = (Rect) temp;
                ((Drawable) object).copyBounds(bounds);
                return new PointF(bounds.left, bounds.top);
            default:
                // Every get returns the same Matrix instance, so a caller that keeps it sees it
                // overwritten by the next get.
                final Matrix matrix = (Matrix) temp;
                matrix.set(((ImageView) object).getImageMatrix());
                return matrix;
        }
    }

    @Override
    public final void set(final Object object, final Object value) {
        if (mode != 0) {
            ((ImageView) object).setImageMatrix((Matrix) value);
            return;
        }

        Drawable drawable = (Drawable) object;
        final PointF pointF = (PointF) value;
        final Rect bounds = (Rect) temp;
        drawable.copyBounds(bounds);
        // This moves the bounds without resizing them: bounds (10,20,110,70) with the point (3.6,
        // 4.4) become (4,4,104,54).
        bounds.offsetTo(Math.round(pointF.x), Math.round(pointF.y));
        drawable.setBounds(bounds);
    }

    public PropertyAdapter(String name, Class clazz) {
        super(clazz, name);
        this.mode = 0;
        this.temp = new Rect();
    }
}
