package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Toolbar navigation ("up") click. kind 5: a fragment screen goes back (DashboardPreferences);
 * kind 9 and others: the activity screen closes (LocaleEdit).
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
        if (this.kind == 5) {
            ((Fragment) this.target).requireActivity().onBackPressed();
        } else {
            BindingAdapters.navigateUp((Activity) this.target);
        }
    }
}
