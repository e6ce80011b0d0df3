/*
 * Binds the account settings layout. The constructor resolves eight views from the root through
 * the INCLUDES and VIEW_IDS tables, keeps the two included child bindings and sets each child's u
 * to this binding. Changes that either child reports through v set a bit in dirtyFlags. r is true
 * while any bit is set here or either child's r is true, and j clears the bits before calling m on
 * both children. y passes the lifecycle owner to the base class and then to both children.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.sybemex.jiffy.R;

public final class AccountSettingsBinding extends androidx.databinding.a {
   /**
    * Sized for eight view slots, the same count the constructor passes to u, so view indices 0 to
    * 7 are valid.
    */
   public static final IncludedLayouts INCLUDES = new IncludedLayouts(8);
   public static final SparseIntArray VIEW_IDS;
   public long dirtyFlags;
   public final PreferenceListItemBinding accountEmptyBinding;
   public final GreetingBinding preferenceItemBinding;

   static {
      // Slot 0 includes settings_my_account_empty as view 3 and slot 1 includes
      // preference_list_item as view 2; the constructor casts views[3] and views[2] to match.
      INCLUDES.setIncludes(0, new String[]{"settings_my_account_empty"}, new int[]{3}, new int[]{R.layout.settings_my_account_empty});
      INCLUDES.setIncludes(1, new String[]{"preference_list_item"}, new int[]{2}, new int[]{R.layout.preference_list_item});
      VIEW_IDS = new SparseIntArray();
      // Views found by id take indices 4 to 7, after the containers at 0 and 1 and the includes at
      // 2 and 3.
      VIEW_IDS.put(R.id.emailAddress, 4);
      VIEW_IDS.put(R.id.sendEmailButton, 5);
      VIEW_IDS.put(R.id.accountSyncInfo, 6);
      VIEW_IDS.put(R.id.progressBar, 7);
   }

   public AccountSettingsBinding(View root) {
      super(2, root, null);
      Object[] views = androidx.databinding.a.u(root, 8, INCLUDES, VIEW_IDS);
      PreferenceListItemBinding emptyBinding = (PreferenceListItemBinding)views[2];
      TextView syncInfo = (TextView)views[6];
      TextInputEditText emailAddress = (TextInputEditText)views[4];
      GreetingBinding itemBinding = (GreetingBinding)views[3];
      View container = (LinearLayout)views[1];
      ProgressBar progressBar = (ProgressBar)views[7];
      MaterialButton sendEmailButton = (MaterialButton)views[5];
      this.dirtyFlags = -1L;
      this.accountEmptyBinding = emptyBinding;
      if(accountEmptyBinding != null) {
         accountEmptyBinding.u = this;
      }

      this.preferenceItemBinding = itemBinding;
      if(preferenceItemBinding != null) {
         preferenceItemBinding.u = this;
      }

      container.setTag((Object)null);
      ((FrameLayout)views[0]).setTag((Object)null);
      this.A(root);
      synchronized(this) {
         // Bit 4 is the only bit set after construction. A change from the GreetingBinding child
         // ORs in 1 and one from the PreferenceListItemBinding child ORs in 2, so both give 4 | 1
         // | 2 = 7 until j resets the flags to 0.
         this.dirtyFlags = 4L;
      }

      accountEmptyBinding.I();
      preferenceItemBinding.I();
      this.x();
   }

   /**
    * Returns true for every variable id and ignores the value.
    */
   public final boolean B(int variableId, Object value) {
      return true;
   }

   public final void j() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }

      accountEmptyBinding.m();
      preferenceItemBinding.m();
   }

   public final boolean r() {
      synchronized(this) {
         if(this.dirtyFlags != 0L) {
            return true;
         }
      }

      return accountEmptyBinding.r() || preferenceItemBinding.r();
   }

   public final boolean v(int localFieldId, int fieldId, Object object) {
      switch(localFieldId) {
      default:
         return false;
      case 0:
         GreetingBinding itemBinding = (GreetingBinding)object;
         if(fieldId != 0) {
            return false;
         } else {
            synchronized(this) {
               this.dirtyFlags |= 1L;
            }

            return true;
         }
      case 1:
         PreferenceListItemBinding emptyBinding = (PreferenceListItemBinding)object;
         if(fieldId != 0) {
            return false;
         } else {
            synchronized(this) {
               this.dirtyFlags |= 2L;
            }

            return true;
         }
      }
   }

   public final void y(LifecycleOwner owner) {
      super.y(owner);
      accountEmptyBinding.y(owner);
      preferenceItemBinding.y(owner);
   }
}
