/*
 * Binds a GroupItem to a card, showing its extra, count, subtitle and detail in the time, icon,
 * subtitle and value views. Setting variable 73 stores the model and sets bit 1 in dirtyFlags. j
 * then copies and clears the flags and rewrites the views only when bit 1 or bit 4 is set.
 * dirtyFlags is shared between these paths and is read and written under synchronized(this). The
 * constructor seeds it with 4, so the first pass runs even before any model is set.
 */
package unnamed;

import app.model.GroupItem;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sybemex.jiffy.R;

import java.text.SimpleDateFormat;

/**
 * Binds a GroupItem model to the card's views. Views are looked up once from the root into a
 * 7-slot array.
 */
public final class WorkTimeCardBinding extends androidx.databinding.a {
   /**
    * Maps the topLayout and bigCardChildArea ids to 5 and 6, the same indexes the constructor
    * reads from the views array.
    */
   public static final SparseIntArray sViewIds;

   public long dirtyFlags;
   public final LinearLayout bigCardChildArea;
   public final TextView timeText;
   public final ImageView iconImage;
   public final TextView subtitleText;
   public final TextView valueText;
   public GroupItem model;

   static {
      SparseIntArray ids = new SparseIntArray();
      sViewIds = ids;
      ids.put(R.id.topLayout, 5);
      ids.put(R.id.bigCardChildArea, 6);
   }

   public WorkTimeCardBinding(View root) {
      super(1, root, null);
      Object[] views = androidx.databinding.a.u(root, 7, null, sViewIds);
      LinearLayout childArea = (LinearLayout)views[6];
      TextView timeView = (TextView)views[3];
      ImageView iconView = (ImageView)views[4];
      TextView subtitleView = (TextView)views[1];
      TextView valueView = (TextView)views[2];
      ConstraintLayout topLayout = (ConstraintLayout)views[5];
      this.bigCardChildArea = childArea;
      this.timeText = timeView;
      this.iconImage = iconView;
      this.subtitleText = subtitleView;
      this.valueText = valueView;
      this.dirtyFlags = -1L;
      this.timeText.setTag(null);
      this.iconImage.setTag(null);
      this.subtitleText.setTag(null);
      ((LinearLayout)views[0]).setTag(null);
      this.valueText.setTag(null);
      this.A(root);
      synchronized(this) {
         // Replaces the -1 set during field setup with just bit 4, so the first pass binds an
         // empty card: 4 & 5 = 4 is nonzero, and the model is null.
         this.dirtyFlags = 4L;
      }
      this.x();
   }

   @Override
   public final boolean B(int variableId, Object value) {
      if (50 == variableId) {
         ContentWrappingAdapter adapter = (ContentWrappingAdapter)value;
         return true;
      } else if (73 == variableId) {
         GroupItem key = (GroupItem)value;
         this.F(0, key);
         this.model = key;
         synchronized(this) {
            // Bit 1 marks the model as changed. The method returns true for ids 50 and 73 and
            // false for any other id.
            this.dirtyFlags |= 1L;
         }

         this.notifyPropertyChanged(73);
         this.x();
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final void j() {
      long flags;
      synchronized(this) {
         flags = this.dirtyFlags;
         // Copying and clearing the flags in one locked step means a bit set while the views are
         // being bound is kept for the next pass.
         this.dirtyFlags = 0L;
      }
      GroupItem key = this.model;
      // Mask 5 keeps bit 1 (model changed) and bit 4 (initial pass). For example, flags 4 give 4,
      // so the views are rebound.
      long modelDirty = flags & 5L;
      String value;
      int iconRes;
      String time;
      String subtitle;
      // When a pass is due but the model is null, the texts are bound as null and the icon gets
      // resource id 0.
      if (modelDirty != 0L && key != null) {
         value = key.detail;
         time = key.extra;
         subtitle = key.subtitle;
         iconRes = key.count;
      } else {
         value = null;
         iconRes = 0;
         time = null;
         subtitle = null;
      }
      if (modelDirty != 0L) {
         BindingAdapters.bindText(this.timeText, time);
         this.iconImage.setImageResource(iconRes);
         TextView subtitleView = this.subtitleText;
         SimpleDateFormat dateFormat = BindingAdapters.dateFormat;
         // The subtitle is hidden when there is no text to show
         if (TextUtils.isEmpty(subtitle)) {
            // 8 is View.GONE and 0 is View.VISIBLE, so an empty subtitle takes no space in the
            // layout.
            subtitleView.setVisibility(8);
         } else {
            subtitleView.setText(subtitle);
            subtitleView.setVisibility(0);
         }
         BindingAdapters.bindText(this.valueText, value);
      }
   }

   @Override
   public final boolean r() {
      synchronized(this) {
         // Reports pending work while any dirty bit remains, and reads under the same lock the
         // writers use.
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final boolean v(int localFieldId, int fieldId, Object object) {
      // Only field 0 of local field 0 sets bit 1. Any other combination returns false and leaves
      // the flags unchanged.
      if (localFieldId == 0) {
         GroupItem key = (GroupItem)object;
         if (fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 1L;
            }

            return true;
         }
      }

      return false;
   }
}
