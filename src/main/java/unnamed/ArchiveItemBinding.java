/*
 * Binds a list item layout with two mapped views. setVariable accepts two variable ids and reports
 * any other as unhandled. onFieldChange sets bit 0 of dirtyFlags when the observed item's field 0
 * changes, hasPendingBindings reports whether any flag is set, and executeBindings clears them.
 * All access to dirtyFlags is guarded by the binding's own monitor.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.sybemex.jiffy.R;

public final class ArchiveItemBinding extends ViewDataBinding {
   /**
    * Maps the archiveClickArea and archive view ids to binding indices 1 and 2.
    */
   public static final android.util.SparseIntArray VIEW_ID_MAP;
   public long dirtyFlags;

   static {
      android.util.SparseIntArray ids = new android.util.SparseIntArray();
      VIEW_ID_MAP = ids;
      ids.put(R.id.archiveClickArea, 1);
      VIEW_ID_MAP.put(R.id.archive, 2);
   }

   public ArchiveItemBinding(int localFieldCount, View root, Object bindingComponent) {
      super(localFieldCount, root, bindingComponent);
   }

   @Override
   public boolean setVariable(int variableId, Object value) {
      boolean result;
      if (50 == variableId) {
         result = true;
      } else if (73 == variableId) {
         EntryItemModel entryItem = (EntryItemModel) value;
         result = true;
      } else {
         result = false;
      }
      return result;
   }

   @Override
   public void executeBindings() {
      synchronized (this) {
         dirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
      // Only local field 0 with field id 0 marks the binding dirty; any other change returns false
      // and leaves dirtyFlags unchanged.
      if (localFieldId == 0) {
         EntryItemModel entryItem = (EntryItemModel) object;
         if (fieldId == 0) {
            synchronized (this) {
               dirtyFlags |= 1L;
            }
            return true;
         }
      }
      return false;
   }
}
