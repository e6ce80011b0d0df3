/*
 * Dialog that shows a BaseItem created from a class name, placing the view holder that
 * ItemTypeRegistry builds for it inside the flexible_dialog shell. The presenter comes from saved
 * state when there is one, otherwise by reflection. The class inherits isSupported, which returns
 * true for it.
 */
package com.sybemex.jiffy.fragments.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybemex.jiffy.R;

import java.util.Map;

import actions.ItemTypeRegistry;
import ui.item.BaseItem;

public class PresenterDialogFragment extends BaseDialogFragment {
    public BaseItem presenter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restore the presenter from saved state, or create the class named in the arguments
        if (savedInstanceState != null) {
            this.presenter = (BaseItem) savedInstanceState.getParcelable("presenter");
        } else {
            String presenterName = requireArguments().getString("presenterName");

            try {
                Class<?> e = Class.forName(presenterName);
                // Needs a public no-argument constructor; on failure the stack trace is printed
                // and presenter stays null.
                this.presenter = (BaseItem) e.newInstance();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.flexible_dialog, container, false);
        ViewGroup content = (ViewGroup) root.findViewById(R.id.dialogContent);
        // The holder gets the presenter, the content container and this fragment, and only its
        // itemView is added to the dialog.
        content.addView(ItemTypeRegistry.instance.createHolder(
                this.presenter, content, this, null).itemView);
        return root;
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
    }

	@Override
	public final void setAnalyticsParams(Map map) {
	}
}
