/*
 * Base AppCompat activity that lazily builds one ActivityComponentHolder under double-checked
 * locking, serves the app's activity ViewModel factory, and makes sure the component exists before
 * super.onCreate runs.
 */
package app.ui2;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import app.component.ViewBinder;
import app.component.managers.ActivityComponentHolder;
import app.util.AppUtils;

import com.sybemex.jiffy.MainActivityNew;

public abstract class BaseAppCompatActivity extends AppCompatActivity implements ViewBinder {
    public volatile ActivityComponentHolder viewModelHolder;
    public final Object lock = new Object();

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return AppUtils.provideActivityViewModel(this);
    }

    @Override
    public final Object generatedComponent() {
        // The outer check skips locking once the holder exists; the inner one, under lock, stops
        // two threads from each creating a holder.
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
    public void onCreate(Bundle bundle) {
        ActivityComponent baseAppCompatActivityComponent = (ActivityComponent) generatedComponent();
        // Only a MainActivityNew passes this cast, so any other subclass fails in onCreate.
        MainActivityNew mainActivityNew = (MainActivityNew) this;
        baseAppCompatActivityComponent.getClass();
        super.onCreate(bundle);
    }
}
