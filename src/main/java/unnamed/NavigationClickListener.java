package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Toolbar navigation ("up") click. A fragment screen goes back one page, as system back does
 * (the settings pages in the main screen, DashboardPreferences); an activity screen closes (LocaleEdit).
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final Object target;
    public final byte kind;

    public NavigationClickListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (this.target instanceof Fragment) {
            ((Fragment) this.target).requireActivity().onBackPressed();
        } else {
            BindingAdapters.navigateUp((Activity) this.target);
        }
    }
}
