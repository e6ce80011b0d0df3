/*
 * Hosts a dialog whose content and buttons come from a DialogPresenter named by class in the
 * fragment arguments. createIntent stores that class name for DialogActivity; onCreate builds the
 * presenter by reflection and keeps it in a ViewModel so it outlives recreation of the fragment;
 * onCreateView binds the presenter's layout into the dialog frame. Button clicks go to the
 * presenter and, when it accepts them, the activity ends with a result.
 */
package unnamed;

import com.sybemex.jiffy.fragments.dialogs.BaseDialogFragment;

import com.sybemex.jiffy.ButtonType;

import androidx.databinding.DataBindingUtil;

import crash.CrashReporter;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.sybemex.jiffy.DialogActivity;
import com.sybemex.jiffy.R;

import java.util.Map;

public class DialogFragment extends BaseDialogFragment implements IntentHandler {

    public static class PresenterViewModel extends androidx.lifecycle.ViewModel {

        /**
         * Set in onCreate and read by every later method, each of which dereferences it directly.
         */
        public DialogPresenter presenter;
    }

    public PresenterViewModel viewModel;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        viewModel = new androidx.lifecycle.ViewModelProvider(this).get(PresenterViewModel.class);
        // The presenter is built only when viewModel holds none. A presenter already
        // held by viewModel is left as it is.
        if (viewModel.presenter == null) {
            String name = requireArguments().getString("presenterName");
            try {
                // The named class must be a DialogPresenter with an accessible no-argument
                // constructor; any exception here is printed and not rethrown.
                Class<?> presentHandler = Class.forName(name);
                viewModel.presenter = (DialogPresenter) presentHandler.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static Intent createIntent(android.content.Context context, Class presentHandler) {
        Bundle bundle = new Bundle();

        // Only the class name travels in the intent, so a new presenter is built in the fragment.
        bundle.putString("presenterName", presentHandler.getName());

        Intent intent = new Intent(context, DialogActivity.class);
        intent.putExtra("FRAGMENT_ID", 7);
        intent.putExtra("ATTRIBUTES", bundle);
        return intent;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View v = layoutInflater.inflate(R.layout.flexible_dialog, viewGroup, false);
        ViewGroup content = (ViewGroup) v.findViewById(R.id.dialogContent);
        // State is logged before inflating, so a crash report shows which presenter and layout
        // were involved.
        CrashReporter.getInstance().log("inflater:" + layoutInflater.toString()
                + ", model:" + viewModel.toString()
                + ", presentHandler:" + viewModel.presenter.toString()
                + ", layout:" + viewModel.presenter.getLayout()
                + ", content:" + content.toString());
        // attachToParent is true, so the presenter's layout becomes a child of dialogContent while
        // the outer flexible_dialog view is returned.
        ViewDataBinding binding = DataBindingUtil.inflate(layoutInflater, viewModel.presenter.getLayout(), content, true);
        viewModel.presenter.prepare(binding, requireContext());
        return v;
    }

    @Override
    public final boolean shouldHandle(ButtonType result) {
        // Only when the presenter accepts the action is a result set and the activity finished.
        // Otherwise the dialog stays open. The casts assume a DialogActivity host whose content
        // fragment is an IntentHandler.
        if (viewModel.presenter.onActionClicked(result)) {
            DialogActivity activity = (DialogActivity) requireActivity();
            activity.setResult(Activity.RESULT_OK, ((IntentHandler) activity.dialogFragment).adjustIntent(activity.getIntent()));
            activity.finish();
            return true;
        }
        return false;
    }

    @Override
    public final void applyParams(Map buttons) {
        // Button setup is left entirely to the presenter.
        viewModel.presenter.addButtons(buttons);
    }

    /** The result is the launching intent as it is. */
    @Override
    public final Intent adjustIntent(Intent intent) {
        return intent;
    }
}
