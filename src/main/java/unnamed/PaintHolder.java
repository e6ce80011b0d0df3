/*
 * Mutable holder for one Paint reference, null until assigned.
 */
package unnamed;

import android.graphics.Paint;

public final class PaintHolder {
    public Paint paint;
}
