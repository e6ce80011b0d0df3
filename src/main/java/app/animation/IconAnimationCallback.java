package app.animation;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

/** Starts an icon's animation again each time it ends, as long as the view still shows it. */
public final class IconAnimationCallback extends Animatable2Compat.AnimationCallback {
    public final int kind;
    public final ImageView view;

    public IconAnimationCallback(int kind, ImageView view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Drawable drawable) {
        if (view.getDrawable() == drawable) {
            view.post(((Animatable) drawable)::start);
        }
    }
}
