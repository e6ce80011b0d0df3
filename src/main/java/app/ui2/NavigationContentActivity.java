/*
 * Hosts each screen's layout inside the mainContent container of the navigation layout. Calls to
 * setContentView with any other layout id are inflated into that container, and the container's
 * children are swapped, so subclasses keep the shared navigation frame.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybemex.jiffy.R;

public abstract class NavigationContentActivity extends BaseDataBindingActivity {

    public ViewGroup contentContainer;
    public LayoutInflater inflater;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding is available only after super.onCreate, so this lookup must follow that call.
        contentContainer = (ViewGroup) binding.getRoot().findViewById(R.id.mainContent);
        inflater = LayoutInflater.from(this);
    }

    @Override
    public final void setContentView(final int layoutResID) {
        // The navigation frame itself goes to the real window content. Any other id is inflated
        // with the container as parent, for layout params, but not attached.
        if (layoutResID == R.layout.activity_main_with_navigation) {
            super.setContentView(layoutResID);
        } else {
            var view = inflater.inflate(layoutResID, contentContainer, false);
            setContentView(view);
        }
    }

    @Override
    public void setContentView(final View view) {
        // Requires onCreate to have set contentContainer. Any previous screen view is removed
        // before the new one is added.
        contentContainer.removeAllViews();
        contentContainer.addView(view);
    }

}
