/*
 * Abstract base binding that exposes a single FrameLayout as content; the constructor passes 1,
 * the view and o up to q_2.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.q_2;

public abstract class FrameContentBinding extends q_2 {

    @NonNull
    public final FrameLayout content;

    public FrameContentBinding(final Object o, final View view, final FrameLayout content) {
        super(1, view, o);
        this.content = content;
    }
}
