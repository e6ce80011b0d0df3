/*
 * Deferred job for a RecyclerView, with kind picking one of two branches. Kind 0 acts only when F
 * is set and no layout is pending, and then requests a layout, sets H, or calls p, depending on D
 * and I. Any other kind runs the pending animations on a0 if it is present.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewRunnable implements Runnable {
    public final byte kind;
    public final RecyclerView recyclerView;

    public RecyclerViewRunnable(RecyclerView recyclerView, byte b) {
        this.kind = b;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {
        RecyclerView recyclerView = this.recyclerView;
        switch (this.kind) {
            case 0:
                if (recyclerView.F && !recyclerView.isLayoutRequested()) {
                    if (!recyclerView.D) {
                        recyclerView.requestLayout();
                    } else if (recyclerView.I) {
                        // Layout is suppressed; remember that an update was deferred
                        recyclerView.H = true;
                    } else {
                        recyclerView.p();
                    }
                }
                return;
            default:
                RecyclerAnimator animator = recyclerView.a0;
                if (animator != null) {
                    animator.runPendingAnimations();
                }
                // y0 is cleared even when a0 is null.
                recyclerView.y0 = false;
                return;
        }
    }
}
