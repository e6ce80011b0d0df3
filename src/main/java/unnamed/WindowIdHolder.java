/*
 * Key whose equality and hash follow the WindowId its view had at construction; equals and
 * hashCode need that id to be non-null.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.WindowId;

public final class WindowIdHolder {

    public final WindowId mId;

    public WindowIdHolder(ViewGroup view) {
        this.mId = view.getWindowId();
    }

    @Override
    public final boolean equals(Object object) {
        return object instanceof WindowIdHolder && ((WindowIdHolder) object).mId.equals(mId);
    }

    @Override
    public final int hashCode() {
        return mId.hashCode();
    }

}
