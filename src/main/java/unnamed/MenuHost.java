package unnamed;

import android.view.View;

/** A toolbar's host of its menu view. */
public class MenuHost {
    public View menuView;
}
