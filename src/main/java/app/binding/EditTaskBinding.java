/*
 * Binds the task editing screen to a ProjectBinding model and an EditTaskActivity. It shows the
 * model's name, customer, color, warning flag and owner, and wires delete, save and owner click
 * listeners plus a text watcher that carry the activity. Setters and A set bits in dirtyFlags, one
 * bit per variable or model field. l takes and clears them under the lock and recomputes only the
 * views whose masks overlap. The included header binding is invalidated along with this one,
 * counted by t, given the lifecycle owner by F and handed on at the end of l.
 */
package app.binding;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.q_2;
import androidx.lifecycle.LifecycleOwner;

import unnamed.BindingAdapters;
import app.args.DefaultSelectOwnerOptions;
import unnamed.ProjectBinding;
import app.maps.MapSupport;
import app.ui2.NameTextWatcher;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.datepicker.h0_2;
import com.sybemex.jiffy.EditTaskActivity;
import com.sybemex.jiffy.SelectOwnerDialog;
import com.sybemex.jiffy.widget.InsetFrameLayout;
import ui.debug.IntListener;

public final class EditTaskBinding extends EditTaskBindingBase implements IntListener {

    /**
     * Sized for all 18 view slots; the constructor later casts slot 11 to the header binding.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);

    public static final SparseIntArray sViewsWithIds;

    static {
        EditTaskBinding.sIncludes.M(1, new String[]{"bar_page_actions"}, new int[]{11}, new int[]{com.sybemex.jiffy.R.layout.bar_page_actions});
        sViewsWithIds = new SparseIntArray();
        EditTaskBinding.sViewsWithIds.put(com.sybemex.jiffy.R.id.warningMessageArea, 12);
        EditTaskBinding.sViewsWithIds.put(com.sybemex.jiffy.R.id.overwriteWarningImage, 13);
        EditTaskBinding.sViewsWithIds.put(com.sybemex.jiffy.R.id.duplicateProjectMessage, 14);
        EditTaskBinding.sViewsWithIds.put(com.sybemex.jiffy.R.id.projectLabel, 15);
        EditTaskBinding.sViewsWithIds.put(com.sybemex.jiffy.R.id.colorLabel, 16);
        EditTaskBinding.sViewsWithIds.put(com.sybemex.jiffy.R.id.customerLabel, 17);
    }

    /**
     * This and the delete and save listeners are created lazily in l and reused across passes;
     * only their activity is reassigned.
     */
    public EditTaskClickListener ownerClickListener;

    public EditTaskClickListener deleteClickListener;

    public EditTaskClickListener saveClickListener;

    /**
     * Starts with every bit set. Bits: 1 model set or its field 0, 2 registration 1 field 0, 4
     * activity, 8 field 123, 16 field 63, 32 field 24, 64 field 70, 128 field 125, 256 full
     * invalidation.
     */
    public long dirtyFlags = -1L;

    public final ImageView overwriteWarningIcon;

    public final MaterialCardView colorCard;

    /**
     * Built once in the constructor with this binding as its last argument; l attaches it to the
     * owner row only when bit 256 is set.
     */
    public final h0_2 selectOwnerListener;

    public EditTaskBinding(final View root) {
        this(root, q_2.z(root, 18, EditTaskBinding.sIncludes, EditTaskBinding.sViewsWithIds));
    }

    private EditTaskBinding(final View root, final Object[] bindings) {
        // Slot 11 is the included header binding and slot 0 the root InsetFrameLayout.
        super(null, root, (ThreeButtonLayoutBindingBase) bindings[11], (MaterialCardView) bindings[5], (TextView) bindings[7], (LinearLayout) bindings[4], (AutoCompleteTextView) bindings[3], (LinearLayout) bindings[6], (InsetFrameLayout) bindings[0], (LinearLayout) bindings[8], (TextView) bindings[9]);


        TextView colorLabel = (TextView) bindings[16];
        TextView customerLabel = (TextView) bindings[17];
        TextView duplicateProjectMessage = (TextView) bindings[14];
        ImageView overwriteWarningImage = (ImageView) bindings[13];
        TextView projectLabel = (TextView) bindings[15];
        LinearLayout warningMessageArea = (LinearLayout) bindings[12];


        if (this.headerBinding != null) {
            this.headerBinding.mContainingBinding = this;
        }



        this.card.setTag(null);



        this.title.setTag(null);



        this.container.setTag(null);



        this.input.setTag(null);



        this.rowLayout.setTag(null);



        this.ownerRow.setTag(null);



        LinearLayout content = (LinearLayout) bindings[1];
        content.setTag(null);



        this.overwriteWarningIcon = (ImageView) bindings[10];
        this.overwriteWarningIcon.setTag(null);



        this.colorCard = (MaterialCardView) bindings[2];
        this.colorCard.setTag(null);



        this.footer.setTag(null);



        this.footerText.setTag(null);



        root.setTag(com.sybemex.jiffy.R.id.dataBinding, this);


        this.selectOwnerListener = new h0_2(1, 1, this);

        // v sets bit 256, so the first l pass fills every view.
        this.v();
    }

    @Override
    public final void v() {
        synchronized (this) {
            // Bit 256 alone forces a full pass, because every mask in l contains it; the header is
            // invalidated as well so both bind together.
            this.dirtyFlags = 256L;
        }
        this.headerBinding.v();

        this.D();
    }

    @Override
    public final boolean t() {
        // Own flags are read under the lock and the header's afterwards, so pending work in either
        // one keeps this binding pending.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.headerBinding.t()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean A(final int localFieldId, final int fieldId, final Object object) {
        // Slot 0 is the model: field 0 sets bit 1 and fields 123, 63, 24, 70 and 125 set bits 8 to
        // 128. Slot 1 reacts only to field 0. Any other pairing returns false with no bit set.
        boolean variableSet = true;
        switch (localFieldId) {
            case 0:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L;


                    }
                } else if (fieldId == 123) {
                    synchronized (this) {
                        this.dirtyFlags |= 8L;
                    }
                } else if (fieldId == 63) {
                    synchronized (this) {
                        this.dirtyFlags |= 16L;
                    }
                } else if (fieldId == 24) {
                    synchronized (this) {
                        this.dirtyFlags |= 32L;
                    }
                } else if (fieldId == 70) {
                    synchronized (this) {
                        this.dirtyFlags |= 64L;
                    }
                } else {
                    if (fieldId != 125) {
                        variableSet = false;
                        break;
                    }

                    synchronized (this) {
                        this.dirtyFlags |= 128L;
                    }
                }
                break;
            case 1:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                    }
                } else {
                    variableSet = false;
                }
                break;
            default:
                variableSet = false;
                break;
        }

        return variableSet;
    }

    @Override
    public final void F(final LifecycleOwner lifecycleOwner) {
        super.F(lifecycleOwner);
        this.headerBinding.F(lifecycleOwner);
    }

    @Override
    public final boolean G(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Variable 73 is the model and 50 the activity; other ids return false and change nothing.
        if (73 == variableId) {
            this.setViewModel((ProjectBinding) variable);
        } else if (50 == variableId) {
            this.setActivity((EditTaskActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setActivity(final EditTaskActivity activity) {
        // Bit 4 makes l rebuild the click listeners and text watcher and reformat the footer with
        // the model's owner.
        this.activity = activity;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(50);
        this.D();
    }

    @Override
    public final void setViewModel(final ProjectBinding model) {
        this.I(0, model);
        this.viewModel = model;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(73);
        this.D();
    }

    @Override
    public final void onValueSelected(final int type) {
        // The type argument is ignored, and nothing happens while no activity is set. Otherwise it
        // starts SelectOwnerDialog with request code 1, so the result reaches the activity's
        // onActivityResult under that code.
        EditTaskActivity activity = this.activity;
        if (activity != null) {
            MapSupport options = new DefaultSelectOwnerOptions(1, false, false, false, true);
            Intent intent = new Intent(activity, SelectOwnerDialog.class);
            options.applyTo(intent);
            activity.startActivityForResult(intent, 1);
        }
    }

    @Override
    public final void l() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ProjectBinding model = this.viewModel;
        EditTaskActivity activity = this.activity;
        String titleText = null;
        String containerText = null;
        int cardBackgroundColor = 0;
        int warningImageHeight = 0;
        boolean warningIconVisible = false;
        String footerText = null;
        EditTaskClickListener ownerClickListener = null;
        NameTextWatcher titleTextWatcher = null;
        EditTaskClickListener deleteClickListener = null;
        EditTaskClickListener saveClickListener = null;

        // Each model value is read only under its own mask, built as bit 256 plus bit 1 plus the
        // field's bit. For example, 0x111 = 256 + 16 + 1 reads the customer for field 63.
        if ((dirtyFlags & 0x1fdL) != 0) {

            if ((dirtyFlags & 0x111L) != 0) {
                containerText = (model != null) ? model.customer : null;
            }
            if ((dirtyFlags & 0x121L) != 0) {
                cardBackgroundColor = (model != null) ? model.color : 0;
            }
            // The owner mask 0x185 also holds bit 4. After setActivity leaves dirtyFlags at 4, 4 &
            // 0x185 = 4, so owner is fetched again for the footer.
            if ((dirtyFlags & 0x185L) != 0) {
                warningImageHeight = (model != null) ? model.owner : 0;
            }
            if ((dirtyFlags & 0x141L) != 0) {
                titleText = (model != null) ? model.name : null;
            }
            if ((dirtyFlags & 0x109L) != 0) {
                warningIconVisible = (model != null) ? model.showWarning : false;
            }
        }
        if ((dirtyFlags & 0x185L) != 0) {
            // Listeners are refreshed only on an activity change or full invalidation (0x104), and
            // only with a non-null activity. With a null activity they stay null, and null is what
            // the views receive under the same mask below.
            if ((dirtyFlags & 0x104L) != 0 && activity != null) {
                ownerClickListener = this.ownerClickListener;

                if (ownerClickListener == null) {
                    ownerClickListener = new EditTaskClickListener(2);
                    this.ownerClickListener = ownerClickListener;
                }

                ownerClickListener.activity = activity;

                // Unlike the click listeners, the text watcher is built anew on each such pass and
                // is given to both the title and the input.
                titleTextWatcher = new NameTextWatcher(activity, 2);
                deleteClickListener = this.deleteClickListener;
                if (deleteClickListener == null) {
                    deleteClickListener = new EditTaskClickListener(0);
                    this.deleteClickListener = deleteClickListener;
                }

                deleteClickListener.activity = activity;

                saveClickListener = this.saveClickListener;
                if (saveClickListener == null) {
                    saveClickListener = new EditTaskClickListener(1);
                    this.saveClickListener = saveClickListener;
                }

                saveClickListener.activity = activity;
            }

            // If only field 125 changes, dirtyFlags = 128: 128 & 0x185 is nonzero, so owner is
            // re-read and formatted, while 128 & 0x104 is zero, so the listeners are left
            // untouched.
            footerText = (activity != null) ? activity.listener.format(warningImageHeight) : null;
        }
        if ((dirtyFlags & 0x121L) != 0) {
            this.card.setCardBackgroundColor(cardBackgroundColor);


        }
        if ((dirtyFlags & 0x141L) != 0) {
            MapSupport.setTextIfChanged(this.title, titleText);


        }
        // Uses the same 0x104 mask as the listener block, so the views receive exactly the
        // listeners built above.
        if ((dirtyFlags & 0x104L) != 0) {
            MapSupport.bindTextWatcher(this.title, titleTextWatcher, null);


            this.container.setOnClickListener(deleteClickListener);


            MapSupport.bindTextWatcher(this.input, titleTextWatcher, null);


            this.overwriteWarningIcon.setOnClickListener(ownerClickListener);


            this.footer.setOnClickListener(saveClickListener);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            MapSupport.setTextIfChanged(this.input, containerText);


        }
        // Only full invalidation reattaches the owner row listener, since that listener is fixed
        // at construction.
        if ((dirtyFlags & 0x100L) != 0) {
            this.rowLayout.setOnClickListener(this.selectOwnerListener);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            // colorCard's visibility follows the model's showWarning value, which field 123 drives
            // through bit 8.
            MaterialCardView imageView = this.colorCard;
            BindingAdapters.setVisible(imageView, warningIconVisible);
        }
        if ((dirtyFlags & 0x185L) != 0) {
            MapSupport.setTextIfChanged(this.footerText, footerText);


        }

        // The header's m is called last, after this binding's own views are set.
        this.headerBinding.m();
    }
}
