package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

/** One drawing step of a shape; DrawOperationGroup runs several in order. */
public abstract class DrawOperation {
    public abstract void draw(Matrix matrix, DrawState drawState, int colorFilter, Canvas canvas);
}
