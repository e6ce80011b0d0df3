/*
 * Activity base that sets a fixed navigation layout through data binding in onCreate. Once
 * creation finishes, it binds a lazily created DefaultAdapter to that layout.
 */
package app.ui2;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybemex.jiffy.R;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseDataBindingActivity extends AppCompatActivity {
    public DefaultAdapter adapter;
    public ViewDataBinding binding;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_main_with_navigation);
        if (bundle == null) {
            getIntent().getExtras();
        }
    }

    @Override
    public final void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        // Relies on onCreate having set binding before onPostCreate runs.
        ViewDataBinding viewDataBinding = this.binding;
        // Builds the adapter only when none exists yet, and checks again under the activity's
        // lock; repeated onPostCreate calls reuse the existing adapter.
        if (this.adapter == null) {
            synchronized (this) {
                if (this.adapter == null) {
                    this.adapter = new DefaultAdapter();
                }
            }
        }
        // The adapter goes into the layout under binding variable id 73.
        viewDataBinding.setVariable(73, this.adapter);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }
}
