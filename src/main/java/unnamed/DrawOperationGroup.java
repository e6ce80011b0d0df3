/*
 * Draws a list of DrawOperation children in list order, passing each the group's own matrix
 * instead of the matrix given to draw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;

public final class DrawOperationGroup extends DrawOperation {

    public final ArrayList operations;
    public final Matrix matrix;

    public DrawOperationGroup(ArrayList operations, Matrix matrix)
    {
        this.operations = operations;
        this.matrix = matrix;
    }

    @Override
    public final void draw(Matrix matrix, DrawState drawState, int colorFilter, Canvas canvas)
    {
        ArrayList operations = this.operations;
        // The size is read once before the loop, so removing children during a draw would run past
        // the end of the list.
        for(int i = 0, size = operations.size(); i < size; i++)
        {
            ((DrawOperation) operations.get(i)).draw(this.matrix, drawState, colorFilter, canvas);
        }
    }
}
