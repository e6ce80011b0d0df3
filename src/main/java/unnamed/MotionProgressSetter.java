/*
 * Time-cycle animation property that applies its computed value as progress. A MotionLayout is set
 * directly; any other view is driven through a reflective setProgress(float) lookup on its class.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.core.motion.utils.KeyCache;
import androidx.constraintlayout.motion.utils.ViewTimeCycle;
import androidx.constraintlayout.motion.widget.MotionLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class MotionProgressSetter extends ViewTimeCycle {
    public boolean methodUnavailable;

    @Override
    public final boolean setProperty(View view, float position, long time, KeyCache cache) {
        if(view instanceof MotionLayout) {
            ((MotionLayout)view).setProgress(this.get(position, time, view, cache));
        }
        else {
            // Once a lookup has failed, this instance returns false for every later
            // non-MotionLayout view without trying reflection, even if that view's class has
            // setProgress.
            if(this.methodUnavailable) {
                return false;
            }

            Method method = null;
            try {
                // A successful lookup is not cached, so it is repeated on each call.
                method = view.getClass().getMethod("setProgress", Float.TYPE);
            }
            catch(NoSuchMethodException noSuchMethodException) {
                this.methodUnavailable = true;
            }

            if(method != null) {
                try {
                    // Errors thrown by the invoked method or an access failure are swallowed, and
                    // the base class's continue flag is still returned.
                    method.invoke(view, this.get(position, time, view, cache));
                }
                catch(InvocationTargetException | IllegalAccessException ignored) {
                }
            }
        }

        return mContinue;
    }
}
