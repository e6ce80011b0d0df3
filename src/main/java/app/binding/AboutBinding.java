/*
 * Binds the about screen's layout. A static table maps fourteen view ids to slots 1 to 14, and the
 * constructor casts those slots into the typed views handed to HeaderBinding, tags the root with
 * this binding and calls v(). Dirty state is one flag word read and written under the instance
 * lock, but l() only clears it, so this class writes nothing into its views. A matches no observed
 * field, and G reports every variable as set without storing it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.sybemex.jiffy.R;

public final class AboutBinding extends HeaderBinding {

  public static final SparseIntArray viewIdMap;
  /**
   * Starts at -1 (all bits set), then the constructor's call to v() sets it to 1; t() reports
   * pending work while it is non-zero.
   */
  public long pendingFlags = -1L;

  static {
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.toolbar, 1);
    viewIdMap.put(R.id.imageView, 2);
    viewIdMap.put(R.id.versionNumberWrapper, 3);
    viewIdMap.put(R.id.versionNumber, 4);
    viewIdMap.put(R.id.userName, 5);
    viewIdMap.put(R.id.privacyPolicy, 6);
    viewIdMap.put(R.id.contactEmail, 7);
    viewIdMap.put(R.id.social, 8);
    viewIdMap.put(R.id.iconWeb, 9);
    viewIdMap.put(R.id.iconInstagram, 10);
    viewIdMap.put(R.id.iconTwitter, 11);
    viewIdMap.put(R.id.iconFacebook, 12);
    viewIdMap.put(R.id.contact, 13);
    viewIdMap.put(R.id.demoData, 14);
  }

  public AboutBinding(View root) {
    // 15 is one more than the highest slot in viewIdMap (14), with index 0 taken by the root
    // LinearLayout cast in the private constructor.
    this(root, androidx.databinding.q_2.z(root, 15, null, viewIdMap));
  }

  private AboutBinding(View root, Object[] bindings) {
    // Each cast reads the slot the static table assigned; for example, R.id.toolbar maps to 1, so
    // bindings[1] is the Toolbar. Changing a number in the table means changing the matching index
    // here.
    super(null, root, ((TextView) bindings[13]), ((TextView) bindings[14]), ((ImageView) bindings[12]), ((ImageView) bindings[10]), ((ImageView) bindings[11]), ((ImageView) bindings[9]), ((TextView) bindings[6]), ((Toolbar) bindings[1]), ((TextView) bindings[5]), ((TextView) bindings[4]),
        ((LinearLayout) bindings[3]));
    ((LinearLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    v();
  }

  @Override
  public final void l() {
    synchronized(this) {
      pendingFlags = 0;
    }
  }

  @Override
  public final boolean t() {
    synchronized(this) {
      return pendingFlags != 0;
    }
  }

  @Override
  public final void v() {
      synchronized(this) {
          pendingFlags = 1;
      }
      D();
  }

  @Override
  public final boolean A(int localFieldId, int fieldId, Object obj) {
      return false;
  }

  @Override
  public final boolean G(int variableId, Object variable)  {
    return true;
  }
}
