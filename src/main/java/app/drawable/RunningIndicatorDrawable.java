package app.drawable;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.DrawableWrapper;

import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import java.util.ArrayList;

/**
 * The running card's indicator. Its animated art is missing, so it shows the given drawable, a
 * plain placeholder, standing still: start and stop only mark it running, and no animation ends
 * for the registered callbacks.
 */
public final class RunningIndicatorDrawable extends DrawableWrapper implements Animatable {
    private final ArrayList<Animatable2Compat.AnimationCallback> callbacks = new ArrayList<>();
    private boolean running;

    private RunningIndicatorDrawable(Context context, int resId) {
        super(ContextCompat.getDrawable(context, resId));
    }

    public static RunningIndicatorDrawable load(Context context, int resId) {
        return new RunningIndicatorDrawable(context, resId);
    }

    public void registerAnimationCallback(Animatable2Compat.AnimationCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void start() {
        running = true;
    }

    @Override
    public void stop() {
        running = false;
        callbacks.clear();
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
