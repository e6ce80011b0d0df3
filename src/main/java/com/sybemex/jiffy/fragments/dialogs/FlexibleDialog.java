/*
 * Hosts any DialogPresenterHandler inside a generic dialog shell, and newIntent records the
 * presenter's class name. On a fresh start that class is instantiated by reflection; on recreation
 * the presenter is restored from saved state. Its layout is inflated into the dialogContent
 * container, and button setup and clicks are forwarded to it.
 */
package com.sybemex.jiffy.fragments.dialogs;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybemex.jiffy.DialogActivity;
import com.sybemex.jiffy.DialogButton;
import com.sybemex.jiffy.DialogButtonConfig;
import com.sybemex.jiffy.R;

import java.util.Map;

public class FlexibleDialog extends DialogFragmentBase {
    private DialogPresenterHandler presenter;

    public static Intent newIntent(Context context, Class<? extends DialogPresenterHandler> presenterHandler) {
        Bundle bundle = new Bundle();
        bundle.putString("presenterName", presenterHandler.getName());
        Intent intent = new Intent(context, DialogActivity.class);
        intent.putExtra("FRAGMENT_ID", 7);
        intent.putExtra("ATTRIBUTES", bundle);
        return intent;
    }

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new FlexibleDialog();
        fragment.f(bundle);
        return fragment;
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        if(savedInstanceState != null)
            presenter = savedInstanceState.getParcelable("presenter");
        else {
            String presenterName = r.getString("presenterName");
            try {
                // Reflection calls the public no-argument constructor, so each presenter class
                // named here needs one. Its parcel constructor is used only on a restore.
                presenter = (DialogPresenterHandler) Class.forName(presenterName).newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flexible_dialog, container, false);
        ViewGroup v = (ViewGroup)view.findViewById(R.id.dialogContent);
        // attachToRoot true places the presenter's layout directly inside dialogContent, and bind
        // then receives that binding.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, presenter.getLayoutId(), v, true);
        presenter.bind(binding, f());
        return view;
    }

    @Override
    public void e(Bundle outState) {
        super.e(outState);
        // Saved under the same "presenter" key that the saved-state branch above reads back.
        outState.putParcelable("presenter", presenter);
    }

    @Override
    public void fillButtons(Map<DialogButton, DialogButtonConfig> buttons) {
        presenter.fillButtons(buttons);
    }

    @Override
    public boolean onButtonClick(DialogButton button) {
        // A click the presenter handles calls t() and is reported as handled; any other click is
        // left to the base class.
        if(presenter.onButtonClick(button)) {
            t();
            return true;
        }
        return super.onButtonClick(button);
    }
}
