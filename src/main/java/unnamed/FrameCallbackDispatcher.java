/*
 * Adapts a Choreographer frame callback to one of two targets, chosen by scopeId. For 0 the target
 * is a FlakeAnimation: its frame timing is advanced and it is redrawn. For any other id, the
 * target is cast to androidx.databinding.a and its l is run.
 */
package unnamed;

import android.view.Choreographer;

import com.sybemex.jiffy.views.FlakeAnimation;

public final class FrameCallbackDispatcher implements Choreographer.FrameCallback {
    // Selects how the target is handled on each frame.
    public final byte scopeId;
    public final Object target;

    public FrameCallbackDispatcher(Object target, byte b) {
        this.scopeId = b;
        this.target = target;
    }

    @Override // android.view.Choreographer.FrameCallback
    public void doFrame(long j) {
        switch (this.scopeId) {
            case 0:
                // A zero lastFrame marks the first frame, which is seeded with j so its delta is
                // 0. With frames at 1,000,000,000 and 1,016,000,000 ns, the delta is 16,000,000
                // ns, or 0.016 s.
                if (((FlakeAnimation) this.target).getLastFrame() == 0L) {
                    ((FlakeAnimation) this.target).setLastFrame(j);
                }
                ((FlakeAnimation) this.target).setDelta(j - ((FlakeAnimation) this.target).getLastFrame());
                // Frame times are in nanoseconds; convert to seconds.
                ((FlakeAnimation) this.target).setDeltaTime(((FlakeAnimation) this.target).getDelta() / 1.0E9d);
                ((FlakeAnimation) this.target).setLastFrame(j);
                ((FlakeAnimation) this.target).invalidate();
                // A detached view gets lastFrame reset to 0, so the next attached frame starts
                // again with a zero delta.
                if (!((FlakeAnimation) this.target).isAttachedToWindow()) {
                    ((FlakeAnimation) this.target).setLastFrame(0L);
                    break;
                }
                break;
            default:
                ((androidx.databinding.a) this.target).l.run();
                break;
        }
    }
}
