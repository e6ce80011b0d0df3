/*
 * Applies the system bar top inset to a view. If offset is not negative, the view's height becomes
 * offset plus the inset. The top padding always becomes scale plus the inset. The insets are
 * returned unchanged.
 */
package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;

public final class WindowInsetsPadding implements OnApplyWindowInsetsListener {
    public Object sizes;
    public int offset;
    public int scale;

    public WindowInsetsPadding() {
        this.sizes = new WindowInsetsPadding[256];
        this.offset = 0;
        this.scale = 0;
    }

    public final ViewListener build() {
        ViewListener listener = new ViewListener();
        listener.start = this.offset;
        listener.end = this.scale;
        listener.text = (String) this.sizes;
        return listener;
    }

    @Override
    public final WindowInsetsCompat2 applyInsets(View view, WindowInsetsCompat2 windowInsetsCompat) {
        View target = view;
        // 7 selects the system bar insets
        final int top = windowInsetsCompat.impl.getInsets(7).top;
        // A negative offset leaves the height alone; for example, offset 56 and inset 24 give a
        // height of 80.
        if (this.offset >= 0) {

            target.getLayoutParams().height = this.offset + top;
            // Passing the params back through setLayoutParams makes the view take the changed
            // height on its next layout.
            target.setLayoutParams(target.getLayoutParams());
        }

        // The padding is set rather than added, so repeated inset passes do not stack; for
        // example, scale 8 and inset 24 give top padding 32.
        target.setPadding(
            target.getPaddingLeft(),
            this.scale + top,
            target.getPaddingRight(),
            target.getPaddingBottom()
        );

        return windowInsetsCompat;
    }

    public WindowInsetsPadding(int i) {}
}
