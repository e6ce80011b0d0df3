/*
 * Image button that remembers the last visibility set through setVisibility; setVisibilityInternal
 * with false changes visibility without updating that record. getUserSetVisibility returns the
 * field's default 0, View.VISIBLE, until a value is recorded.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public abstract class VisibilityAwareImageButton extends ImageButton {
    public int userSetVisibility;

    public final void setVisibilityInternal(int i, boolean userSet) {
        super.setVisibility(i);
        if (userSet) {
            this.userSetVisibility = i;
        }
    }

    public final int getUserSetVisibility() {
        return this.userSetVisibility;
    }

    @Override
    public void setVisibility(int i) {
        setVisibilityInternal(i, true);
    }

    public VisibilityAwareImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
