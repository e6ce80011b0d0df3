/*
 * Works out where a descendant view's bounds fall in a CoordinatorLayout's coordinates.
 * getDescendantMatrix recurses up the parent chain and builds one matrix from each level's
 * position, scroll and transform. getDescendantRect maps the child's local bounds through that
 * matrix and rounds the result to integers. Each thread keeps one reusable Matrix and one RectF.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class CoordinatorRectUtils
{
	
	public static final ThreadLocal MATRIX_CACHE = new ThreadLocal();
	public static final ThreadLocal RECT_F_CACHE = new ThreadLocal();
	
	public static void getDescendantRect(final CoordinatorLayout parent, final View child, final Rect out) {
		out.set(0, 0, child.getWidth(), child.getHeight());
		final ThreadLocal matrixCache = CoordinatorRectUtils.MATRIX_CACHE;
		Matrix matrix = (Matrix)matrixCache.get();
		if (matrix == null) {
			matrix = new Matrix();
			matrixCache.set(matrix);
		}
		else {
			// A reused matrix still holds the previous call's transform, so it must be reset
			// before it is rebuilt.
			matrix.reset();
		}
		getDescendantMatrix(parent, child, matrix);
		final ThreadLocal rectFCache = CoordinatorRectUtils.RECT_F_CACHE;
		RectF rectF = (RectF)rectFCache.get();
		if (rectF == null) {
			rectF = new RectF();
			rectFCache.set(rectF);
		}
		rectF.set(out);
		matrix.mapRect(rectF);
		// Adding 0.5 before the int cast rounds non-negative edges, so 10.6 becomes 11 and 10.4
		// becomes 10.
		out.set((int)(rectF.left + 0.5f), (int)(rectF.top + 0.5f), (int)(rectF.right + 0.5f), (int)(rectF.bottom + 0.5f));
	}
	
	public static void getDescendantMatrix(final CoordinatorLayout parent, final View child, final Matrix m) {
		final ViewParent childParent = child.getParent();
		// Recursion stops at the CoordinatorLayout or at a parent that is not a View. Ancestors
		// are applied first, and then their scroll offset is removed.
		if (childParent instanceof View && childParent != parent) {
			final View v = (View)childParent;
			getDescendantMatrix(parent, v, m);
			m.preTranslate((float) -v.getScrollX(), (float) -v.getScrollY());
		}
		m.preTranslate((float)child.getLeft(), (float)child.getTop());
		// Only a non-identity view matrix, such as a scale or rotation, is folded in.
		if (!child.getMatrix().isIdentity()) {
			m.preConcat(child.getMatrix());
		}
	}
}
