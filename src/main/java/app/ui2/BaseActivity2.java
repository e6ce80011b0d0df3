/*
 * Base activity that lazily creates an ActivityComponentHolder for its generated component and
 * supplies the app's activity ViewModel factory. On creation it fetches the component, then runs
 * the platform onCreate, sets edge-to-edge window flags and sets up the bottom navigation.
 */
package app.ui2;

import android.os.Bundle;
import android.view.View;

import app.binding.BottomNavBinding;
import app.component.ViewBinder;
import app.component.managers.ActivityComponentHolder;
import com.google.android.material.navigation.NavigationBarView;
import app.util.AppUtils;

import com.sybemex.jiffy.MainActivity;

public abstract class BaseActivity2 extends NavigationContentActivity implements ViewBinder, NavigationBarView.OnItemSelectedListener {

    /**
     * Volatile and guarded by lock for double-checked creation, so concurrent callers of
     * generatedComponent share one holder.
     */
    public volatile ActivityComponentHolder viewModelHolder;
    public final Object lock = new Object();

    public final void initWindowAndNavigation(Bundle bundle) {
        super.onCreate(bundle);
        int originalFlags = getWindow().getDecorView().getSystemUiVisibility();
        // ORing keeps every existing flag; LAYOUT_STABLE and LAYOUT_FULLSCREEN let content lay out
        // behind the status bar.
        int fixFlags = originalFlags | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        getWindow().getDecorView().setSystemUiVisibility(fixFlags);
        ((BottomNavBinding) binding).bottomNav.setOnItemSelectedListener(this);
        // 1: always show labels
        ((BottomNavBinding) binding).bottomNav.setLabelVisibilityMode(1);
    }

    @Override
    public final Object generatedComponent() {
        if (viewModelHolder == null) {
            synchronized (lock) {
                if (viewModelHolder == null) {
                    viewModelHolder = new ActivityComponentHolder(this);
                }
            }
        }
        return viewModelHolder.generatedComponent();
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return AppUtils.provideActivityViewModel(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        ActivityComponent baseActivity2Component = (ActivityComponent) generatedComponent();
        // This cast means any subclass that is not a MainActivity throws ClassCastException during
        // creation.
        MainActivity mainActivity = (MainActivity) (Object) this;
        baseActivity2Component.getClass();
        // The component is obtained before super.onCreate, which runs inside
        // initWindowAndNavigation.
        initWindowAndNavigation(bundle);
    }
}
