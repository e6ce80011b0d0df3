/*
 * Data binding for three row layouts chosen by variant: the constructor fills the view slots, B
 * stores bound variables, v records property changes on the bound item, and j writes the views.
 * All of them meet in dirtyFlags, a bitmask guarded by synchronized(this). B and v OR in bits, r
 * reports whether any are set, and j snapshots and clears them, then updates only the views whose
 * mask intersects the snapshot. Variant 0 binds a BackupFileItem row, variant 1 an EmptyScreen
 * with fixed empty content, and variant 2 a BadgeRecord with a title and an optional subtitle.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sybemex.jiffy.views.DurationView;

import app.animation.BadgeRecord;
import app.binding.ClickDispatcher2;
import app.event.Action;
import app.model.BackupFileItem;
import app.model.PlainViewHolder;
import app.projects.EmptyScreen;
import items.ClickAction;

import java.text.SimpleDateFormat;

// Binding shared by three row layouts; the variant selects which one
public final class LayoutBinding extends androidx.databinding.a implements EditTaskBindingOwner {
   /**
    * Must be 0, 1 or 2: the constructor uses its default branch for 0, while B, j and v use theirs
    * for 2.
    */
   public final byte variant;
   public final TextView titleView;
   public final TextView subtitleView;
   /**
    * These Object fields hold different types per variant. For example, durationView is a PlainViewHolder
    * in variant 0, a DurationView in 1 and a LinearLayout in 2, so every cast depends on variant.
    */
   public Object containerView;
   public Object durationView;
   public Object rootLayout;
   public Object imageView;
   /**
    * Pending-change bits. Each variant's constructor stores one starting bit (0x10, 0x80 or 0x20),
    * and that bit appears in every mask j tests for that variant, so the first pass writes every
    * view.
    */
   public long dirtyFlags;
   /**
    * In variant 0 this is its ClickCallback, in variant 1 its EmptyScreen, and in variant 2 the
    * lone title TextView.
    */
   public Object dataRef;
   /**
    * Created lazily in j and reused across passes, with only its target replaced. It is a
    * ClickDispatcher2 in variant 0 and an OptionClickHandler in the other variants.
    */
   public View.OnClickListener clickListener;

   public LayoutBinding(View root, byte variant) {
      super(1, root, null);
      this.variant = variant;
      switch(variant) {
      case 1: {
         // Variant 1 has six view slots: 0 is the root ConstraintLayout, 1 and 2 are subtitle and
         // title, 3 is the DurationView, 4 is the image and 5 is a plain View kept in
         // containerView.
         Object[] views = androidx.databinding.a.u(root, 6, null, null);
         View image = (ImageView)views[4];
         View divider = (View)views[5];
         View duration = (DurationView)views[3];
         TextView title = (TextView)views[2];
         TextView subtitle = (TextView)views[1];
         this.imageView = image;
         this.containerView = divider;
         this.durationView = duration;
         this.titleView = title;
         this.subtitleView = subtitle;
         this.dirtyFlags = -1L;
         image.setTag(null);
         divider.setTag(null);
         duration.setTag(null);
         View layout = (ConstraintLayout)views[0];
         this.rootLayout = layout;
         layout.setTag(null);
         title.setTag(null);
         subtitle.setTag(null);
         A(root);
         synchronized(this) {
            this.dirtyFlags = 128L;
         }

         this.x();
         return;
      }
      case 2: {
         // Variant 2 slots: 0 is the clickable FrameLayout, 1 is the LinearLayout shown when there
         // is a subtitle, 2 and 3 are title and subtitle, and 4 is the TextView shown instead when
         // there is none.
         Object[] views = androidx.databinding.a.u(root, 5, null, null);
         this.dirtyFlags = -1L;
         View container = (FrameLayout)views[0];
         this.containerView = container;
         container.setTag(null);
         View content = (LinearLayout)views[1];
         this.durationView = content;
         content.setTag(null);
         (this.titleView = (TextView)views[2]).setTag(null);
         (this.subtitleView = (TextView)views[3]).setTag(null);
         View label = (TextView)views[4];
         this.dataRef = label;
         label.setTag(null);
         A(root);
         synchronized(this) {
            this.dirtyFlags = 32L;
         }

         this.x();
         return;
      }
      default: {
         // Variant 0, and any other value not 1 or 2, takes four slots: the root ConstraintLayout
         // at 0, subtitle at 1, title at 2 and the clickable image at 3.
         Object[] views = androidx.databinding.a.u(root, 4, null, null);
         View layout = (ConstraintLayout)views[0];
         View image = (ImageView)views[3];
         TextView title = (TextView)views[2];
         TextView subtitle = (TextView)views[1];
         this.rootLayout = layout;
         this.imageView = image;
         this.titleView = title;
         this.subtitleView = subtitle;
         this.dirtyFlags = -1L;
         layout.setTag(null);
         image.setTag(null);
         title.setTag(null);
         subtitle.setTag(null);
         A(root);
         // The root's click listener is this callback, created once here and attached in j
         // whenever bit 0x10 is pending.
         this.dataRef = new ClickCallback(this, 1);
         synchronized(this) {
            this.dirtyFlags = 16L;
         }

         this.x();
         return;
      }
      }
   }

   /**
    * Stores a bound variable by id and returns whether this variant accepts it. Id 50 holds the
    * click target (a PlainViewHolder, EmptyScreen or ClickAction, by variant) and sets bit 2; id
    * 73 holds the item and sets bit 1. The bit is set under the lock before the property is
    * notified, so the change is already pending when j next runs.
    */
   @Override
   public final boolean B(int variableId, Object value) {
      byte variant = this.variant;
      boolean handled = true;
      switch(variant) {
      case 0:
         if(50 == variableId) {
            this.durationView = (PlainViewHolder)value;
            synchronized(this) {
               this.dirtyFlags |= 2L;
            }

            notifyPropertyChanged(50);
            this.x();
         } else if(73 == variableId) {
            BackupFileItem item = (BackupFileItem)value;
            F(0, item);
            this.containerView = item;
            synchronized(this) {
               this.dirtyFlags |= 1L;
            }

            notifyPropertyChanged(73);
            this.x();
         } else {
            handled = false;
         }

         return handled;
      case 1:
         if(50 == variableId) {
            this.dataRef = (EmptyScreen)value;
            synchronized(this) {
               this.dirtyFlags |= 2L;
            }

            notifyPropertyChanged(50);
            this.x();
         } else {
            if(73 == variableId) {
               // Variant 1 accepts id 73 only as null. A non-null value goes to
               // Checks.failUnexpectedValue, and if that returns, the id is reported as not
               // handled.
               if(value == null) {
                  F(0, null);
                  synchronized(this) {
                     this.dirtyFlags |= 1L;
                  }

                  notifyPropertyChanged(73);
                  this.x();
                  return handled;
               }

               Checks.failUnexpectedValue();
            }

            handled = false;
         }

         return handled;
      default:
         if(50 == variableId) {
            this.imageView = (ClickAction)value;
            synchronized(this) {
               this.dirtyFlags |= 2L;
            }

            notifyPropertyChanged(50);
            this.x();
         } else if(73 == variableId) {
            BadgeRecord item = (BadgeRecord)value;
            F(0, item);
            this.rootLayout = item;
            synchronized(this) {
               this.dirtyFlags |= 1L;
            }

            notifyPropertyChanged(73);
            this.x();
         } else {
            handled = false;
         }

         return handled;
      }
   }

   /**
    * Assumes variant 0, where durationView holds the PlainViewHolder and its item is a BackupFileItem. A null
    * title is ignored.
    */
   @Override
   public final void onCallbackClick(int id) {
      // The id argument is not read, so the same action is dispatched whichever callback fired.
      PlainViewHolder row = (PlainViewHolder)this.durationView;
      if(row != null) {
         BackupFileItem item = (BackupFileItem)row.item;
         Action title = item.action;
         if(title != null) {
            row.dispatch(title);
         }
      }
   }

   /**
    * Writes views from the bound state. Each branch copies and zeroes dirtyFlags under the lock,
    * so bits set by B or v while views are being written stay pending for a later pass. Each view
    * is then written only if the snapshot intersects that view's mask.
    */
   @Override
   public final void j() {
      byte variant = this.variant;
      String text = null;
      switch(variant) {
      case 0: {
         long flags;
         synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
         }

         PlainViewHolder row = (PlainViewHolder)this.durationView;
         BackupFileItem item = (BackupFileItem)this.containerView;
         // 0x12 covers bit 2 (id 50 set) and the starting bit 0x10, the only bits that change the
         // image's click target. For example, setting id 50 leaves flags at 0x2, and 0x2 & 0x12 is
         // nonzero, so the handler is retargeted, while the title and subtitle masks (0x19 and
         // 0x15) are skipped.
         long clickFlags = 0x12L & flags;
         ClickDispatcher2 handler;
         // When row is null the handler stays null, so the image ends up with a null listener.
         if(clickFlags != 0L && row != null) {
            handler = (ClickDispatcher2)this.clickListener;
            if(handler == null) {
               handler = new ClickDispatcher2(1);
               this.clickListener = handler;
            }

            handler.target = row;
         } else {
            handler = null;
         }

         String subtitle;
         if((0x1dL & flags) != 0L) {
            // The title depends on bits 1, 8 and 0x10, and the subtitle on bits 1, 4 and 0x10. So
            // a change to field 63 of the item (bit 8) recomputes only the file name, and a change
            // to field 47 (bit 4) recomputes only the formatted date.
            String title = (flags & 0x19L) != 0L && item != null ? item.fileInfo.backupInfo.fileName : null;
            if((flags & 0x15L) != 0L && item != null) {
               text = item.fileInfo.formatDateTime();
            }

            subtitle = text;
            text = title;
         } else {
            subtitle = null;
         }

         if((flags & 0x10L) != 0L) {
            ((ConstraintLayout)this.rootLayout).setOnClickListener((ClickCallback)this.dataRef);
         }

         if(clickFlags != 0L) {
            ((ImageView)this.imageView).setOnClickListener(handler);
         }

         if((0x11L & flags) != 0L) {
            BindingAdapters.setHidden((ImageView)this.imageView, false);
         }

         if((0x19L & flags) != 0L) {
            BindingAdapters.setText(this.titleView, text);
         }

         if((flags & 0x15L) != 0L) {
            BindingAdapters.setText(this.subtitleView, subtitle);
         }

         return;
      }
      case 1: {
         long flags;
         synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
         }

         EmptyScreen entry = (EmptyScreen)this.dataRef;
         // Variant 1 binds fixed values: only the click handler depends on the EmptyScreen, and
         // the image, containerView, duration and texts are always reset. For example, a change to
         // field 32 sets 0x10, which falls only in 0x91 and clears the title again.
         long clickFlags = 0x87L & flags;
         OptionClickHandler handler;
         if(clickFlags != 0L && entry != null) {
            handler = (OptionClickHandler)this.clickListener;
            if(handler == null) {
               handler = new OptionClickHandler((byte)20);
               this.clickListener = handler;
            }

            handler.target = entry;
         } else {
            handler = null;
         }

         if((0x81L & flags) != 0L) {
            ((ImageView)this.imageView).setImageResource(0);
         }

         if((0xc1L & flags) != 0L) {
            View image = (ImageView)this.imageView;
            SimpleDateFormat format = BindingAdapters.dateFormat;
            image.setVisibility(8);
            ((View)this.containerView).setVisibility(8);
         }

         if((0xa1L & flags) != 0L) {
            ((DurationView)this.durationView).setDuration(null);
         }

         if(clickFlags != 0L) {
            ClickBindings.setOnClick((ConstraintLayout)this.rootLayout, handler, false);
         }

         if((0x91L & flags) != 0L) {
            BindingAdapters.setText(this.titleView, null);
         }

         if((flags & 0x89L) != 0L) {
            BindingAdapters.setText(this.subtitleView, null);
         }

         return;
      }
      default: {
         long flags;
         synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
         }

         ClickAction row = (ClickAction)this.imageView;
         BadgeRecord item = (BadgeRecord)this.rootLayout;
         // 0x23 covers id 73 (bit 1), id 50 (bit 2) and the starting bit 0x20; any of them
         // retargets the OptionClickHandler onto the FrameLayout.
         long clickFlags = 0x23L & flags;
         OptionClickHandler handler;
         if(clickFlags != 0L && row != null) {
            handler = (OptionClickHandler)this.clickListener;
            if(handler == null) {
               handler = new OptionClickHandler((byte)0);
               this.clickListener = handler;
            }

            handler.target = row;
         } else {
            handler = null;
         }

         String subtitle;
         boolean hasSubtitle;
         boolean noSubtitle;
         // 0x3f covers every bit used in variant 2, so this block runs on any pending change; the
         // masks inside it decide which values are recomputed.
         if((0x3fL & flags) != 0L) {
            if((flags & 0x25L) != 0L) {
               if(item != null) {
                  // TextUtils.isEmpty treats null and "" alike; with no subtitle, durationView is
                  // not shown and dataRef shows the title alone.
                  hasSubtitle = !TextUtils.isEmpty(item.subtitle);
               } else {
                  hasSubtitle = false;
               }

               noSubtitle = !hasSubtitle;
            } else {
               hasSubtitle = false;
               noSubtitle = false;
            }

            // For example, field 107 of the BadgeRecord sets bit 0x10, which is in 0x31 but not in
            // 0x29 or 0x25. So only the subtitle text is rewritten, and the title and visibility
            // stay as they were.
            String title = (flags & 0x29L) != 0L && item != null ? item.title : null;
            if((flags & 0x31L) != 0L && item != null) {
               text = item.subtitle;
            }

            subtitle = text;
            text = title;
         } else {
            subtitle = null;
            hasSubtitle = false;
            noSubtitle = false;
         }

         if(clickFlags != 0L) {
            ClickBindings.setOnClick((FrameLayout)this.containerView, handler, false);
         }

         if((flags & 0x25L) != 0L) {
            BindingAdapters.setVisible((LinearLayout)this.durationView, hasSubtitle);
            BindingAdapters.setVisible((TextView)this.dataRef, noSubtitle);
         }

         if((0x29L & flags) != 0L) {
            BindingAdapters.setText(this.titleView, text);
            // The same title goes to both titleView and the standalone TextView, so whichever of
            // the two groups is visible shows it.
            BindingAdapters.setText((TextView)this.dataRef, text);
         }

         if((flags & 0x31L) != 0L) {
            BindingAdapters.setText(this.subtitleView, subtitle);
         }

         return;
      }
      }
   }

   /**
    * Reports whether any change is pending, reading dirtyFlags under the same lock that B, v and j
    * use; all three branches do the same.
    */
   @Override
   public final boolean r() {
      switch(this.variant) {
      case 0: {
         boolean pending;
         synchronized(this) {
            if(this.dirtyFlags != 0L) {
               pending = true;
            } else {
               pending = false;
            }
         }

         return pending;
      }
      case 1: {
         boolean pending;
         synchronized(this) {
            if(this.dirtyFlags != 0L) {
               pending = true;
            } else {
               pending = false;
            }
         }

         return pending;
      }
      default: {
         boolean pending;
         synchronized(this) {
            if(this.dirtyFlags != 0L) {
               pending = true;
            } else {
               pending = false;
            }
         }

         return pending;
      }
      }
   }

   /**
    * Records that a property of the observed item changed. Only local field 0 is handled: each
    * known field id ORs in one bit and returns true, and unknown ids return false. For example, in
    * variant 2 field 114 sets bit 8, which j then reads as a title change.
    */
   @Override
   public final boolean v(int localFieldId, int fieldId, Object sender) {
      byte variant = this.variant;
      boolean handled = true;
      switch(variant) {
      case 0:
         if(localFieldId == 0) {
            BackupFileItem item = (BackupFileItem)sender;
            // Field id 0 sets bit 1, the same bit B sets for a new item, so every view tied to the
            // item is rewritten.
            if(fieldId == 0) {
               synchronized(this) {
                  this.dirtyFlags |= 1L;
                  return handled;
               }
            }

            if(fieldId == 47) {
               synchronized(this) {
                  this.dirtyFlags |= 4L;
                  return handled;
               }
            }

            if(fieldId == 63) {
               synchronized(this) {
                  this.dirtyFlags |= 8L;
                  return handled;
               }
            }
         }

         return false;
      case 1:
         if(localFieldId == 0) {
            // As in B, variant 1 only ever observes a null item, and a non-null sender goes to
            // Checks.failUnexpectedValue.
            if(sender == null) {
               if(fieldId == 0) {
                  synchronized(this) {
                     this.dirtyFlags |= 1L;
                     return handled;
                  }
               }

               if(fieldId == 22) {
                  synchronized(this) {
                     this.dirtyFlags |= 4L;
                     return handled;
                  }
               }

               if(fieldId == 114) {
                  synchronized(this) {
                     this.dirtyFlags |= 8L;
                     return handled;
                  }
               }

               if(fieldId == 32) {
                  synchronized(this) {
                     this.dirtyFlags |= 0x10L;
                     return handled;
                  }
               }

               if(fieldId == 34) {
                  synchronized(this) {
                     this.dirtyFlags |= 0x20L;
                     return handled;
                  }
               }

               if(fieldId == 14) {
                  synchronized(this) {
                     this.dirtyFlags |= 0x40L;
                     return handled;
                  }
               }
            } else {
               Checks.failUnexpectedValue();
            }
         }

         return false;
      default:
         if(localFieldId == 0) {
            BadgeRecord item = (BadgeRecord)sender;
            if(fieldId == 0) {
               synchronized(this) {
                  this.dirtyFlags |= 1L;
                  return handled;
               }
            }

            if(fieldId == 109) {
               synchronized(this) {
                  this.dirtyFlags |= 4L;
                  return handled;
               }
            }

            if(fieldId == 114) {
               synchronized(this) {
                  this.dirtyFlags |= 8L;
                  return handled;
               }
            }

            if(fieldId == 107) {
               synchronized(this) {
                  this.dirtyFlags |= 0x10L;
                  return handled;
               }
            }
         }

         return false;
      }
   }
}
