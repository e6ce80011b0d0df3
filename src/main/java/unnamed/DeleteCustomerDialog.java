/*
 * Dialog fragment that shows a project with its time totals and, on confirmation, deletes it.
 * createIntent packs the project's UUID into an attributes bundle on an intent for DialogActivity.
 * onAttach reads an owner_uuid from the fragment arguments and loads the project, onCreate builds
 * the TimeTotals from it, and onViewCreated hands both to the inflated binding. The positive
 * button is wired to onClick, which deletes the project and its children, broadcasts the change
 * and finishes the host activity with a result.
 */
package unnamed;

import com.sybemex.jiffy.ButtonType;
import com.sybemex.jiffy.DialogButton;

import androidx.databinding.DataBindingUtil;

import app.broadcast.Broadcasts;
import app.jiffy.util.JiffyUtils;
import app.model2.Project;
import app.progress.TimeTotals;

import com.sybemex.jiffy.fragments.dialogs.BaseDialogFragment;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.ParcelUuid;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybemex.jiffy.DialogActivity;

import java.io.Serializable;
import java.util.Map;

public class DeleteCustomerDialog extends BaseDialogFragment implements View.OnClickListener, IntentHandler {
   public DeleteCustomerBinding binding;
   public Project owner;
   public TimeTotals viewModel;

   public static Intent createIntent(Project project, Context context) {
      Bundle attributes = new Bundle();
      attributes.putParcelable("owner_uuid", new ParcelUuid(project.getUuid()));
      Intent intent = new Intent(context, DialogActivity.class);
      intent.putExtra("FRAGMENT_ID", 1);
      intent.putExtra("ATTRIBUTES", attributes);
      return intent;
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      // Looks the project up by the UUID stored under owner_uuid; onAttach runs before onCreate in
      // the fragment lifecycle, so owner is already set when onCreate builds the view model.
      this.owner = app.model2.DataQueries.findTimeTree(((ParcelUuid)requireArguments().getParcelable("owner_uuid")).getUuid());
   }

   @Override
   public final void onCreate(Bundle savedState) {
      super.onCreate(savedState);
      this.viewModel = new TimeTotals(this.owner);
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
      this.binding = (DeleteCustomerBinding)DataBindingUtil.inflate(inflater, com.sybemex.jiffy.R.layout.customer_delete_dialog, container, false);
      return this.binding.getRoot();
   }

   @Override
   public final void onViewCreated(View view, Bundle savedState) {
      this.binding.setOwner(this.owner);
      this.binding.setSummary(this.viewModel);
   }

   @Override
   public final boolean shouldHandle(ButtonType holder) {
      return false;
   }

   @Override
   public final void applyParams(Map buttons) {
      // Only the positive button gets this fragment as its listener, so onClick runs only for it;
      // the negative button has label 0 and no listener.
      int label = com.sybemex.jiffy.R.string.delete;
      DialogButton positive = new DialogButton(label, this);
      buttons.put(ButtonType.Positive, positive);
      DialogButton negative = new DialogButton(0, null);
      buttons.put(ButtonType.Negative, negative);
   }

   @Override
   public final Intent adjustIntent(Intent intent) {
      return intent;
   }

   @Override
   public final void onClick(View view) {
      Project project = this.owner;
      JiffyUtils.deleteWithChildren(project);
      IntentFilter filter = Broadcasts.filter;
      // Both broadcasts are sent only while the fragment is attached to an activity, and the
      // active-project broadcast carries a null UUID.
      Intent listChanged = new Intent("com.sybemex.intent.jiffy.ProjectListChanged");
      if(this.getActivity() != null) {
         this.getActivity().sendBroadcast(listChanged);
         Context context = this.getActivity();
         Intent activeChanged = new Intent("com.sybemex.intent.jiffy.ActiveProjectChanged");
         activeChanged.putExtra("UUID", (Serializable)null);
         context.sendBroadcast(activeChanged);
      }

      DialogActivity activity = (DialogActivity)this.getActivity();
      Intent intent = activity.getIntent();
      int resultCode = -1;
      // When dialogFragment is this fragment, adjustIntent returns the intent unchanged, so the
      // activity's own launch intent becomes the result data.
      Intent result = ((IntentHandler)activity.dialogFragment).adjustIntent(intent);
      activity.setResult(resultCode, result);
      activity.finish();
   }
}
