package unnamed;

import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Sets progress directly on a MotionLayout. On any other view it calls a public setProgress(float)
 * found by reflection.
 */
public final class MotionProgressSetter extends ViewTimeCurve {
    public boolean methodUnavailable;

    @Override
    public final boolean setProperty(float position, long time, ViewFloatStore cache, View view) {
        if(view instanceof MotionLayout) {
            ((MotionLayout)view).setProgress(this.computeValue(position, time, cache, view));
        }
        else {
            // Once the lookup has failed, this instance skips reflection and returns false from
            // then on.
            if(this.methodUnavailable) {
                return false;
            }

            Method method = null;
            try {
                // getMethod finds only public methods, inherited ones included.
                method = view.getClass().getMethod("setProgress", Float.TYPE);
            }
            catch(NoSuchMethodException noSuchMethodException) {
                this.methodUnavailable = true;
            }

            if(method != null) {
                try {
                    method.invoke(view, this.computeValue(position, time, cache, view));
                }
                catch(InvocationTargetException | IllegalAccessException ignored) {
                }
            }
        }

        // Failures inside invoke are ignored and still return continuous.
        return continuous;
    }
}
