/*
 * Content frame for a dialog window that offers key events to its g9 delegate before normal
 * dispatch and intercepts touch downs outside its bounds.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.ContentFrameLayout;

public final class DialogWindowLayout extends ContentFrameLayout {
    public final g9 delegate;

    public DialogWindowLayout(g9 delegate, wz context) {
        super(context, null);
        this.delegate = delegate;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Normal dispatch runs only when delegate.u returns false.
        return this.delegate.u(keyEvent) || super.dispatchKeyEvent(keyEvent);
    }

    // A touch down outside the bounds closes the panel.
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Action 0 is ACTION_DOWN; moves and ups fall straight through to the superclass.
        if (motionEvent.getAction() == 0) {
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();
            // A 5-pixel slack applies on each side: on a 100-pixel-wide view x = 104 still counts
            // as inside, while x = 106 is outside.
            if (x < -5 || y < -5 || x > getWidth() + 5 || y > getHeight() + 5) {
                g9 owner = this.delegate;
                owner.s(owner.z(0), true);
                // Returning true takes the gesture away from the children.
                return true;
            }
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public final void setBackgroundResource(int resId) {
        setBackgroundDrawable(o63.k(getContext(), resId));
    }
}
