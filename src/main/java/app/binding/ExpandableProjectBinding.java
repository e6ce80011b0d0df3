/*
 * Binds an expandable project row: an included header binding (a RoundedRowBinding in slot 2) plus
 * a child area whose visibility depends on whether the project has children. G routes variable 50
 * to setExpandListener, 73 to setEditListener and 100 to setProject. Each setter stores its value,
 * ORs a dirtyFlags bit (8, 1 or 2) and notifies that variable id. l snapshots and clears the mask,
 * forwards the expand listener and the edit item to the header, toggles rootView, then calls m on
 * the header. t, v and F are forwarded to the header too.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.q_2;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.views.projectList.ExpandableView;

import unnamed.BindingAdapters;
import app.model2.Project;
import app.projects.ItemActionListener;
import app.projects.ProjectItem;
import androidx.databinding.ViewDataBinding.IncludedLayouts;

public final class ExpandableProjectBinding extends ExpandableViewBinding {
    /**
     * Declares the included header layout for slot 2; it is filled in the static block.
     */
    public static final IncludedLayouts includes;
    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1L;
    public final View rootView;

    public ExpandableProjectBinding(final View view) {
        // Five slots: the root ExpandableView at 0, rootView at 1, the header at 2,
        // childAreaWrapper at 3 and childArea at 4.
        this(view, q_2.z(view, 5, includes, viewIds));
    }

    private ExpandableProjectBinding(final View view, final Object[] views) {
        super(null, view, (LinearLayout) views[4], (ExpandableView) views[0], (RoundedRowBinding) views[2]);
        final FrameLayout childAreaWrapper = (FrameLayout) views[3];
        this.expandableView.setTag(null);
        final q_2 header = this.headerBinding;
        // Links the header back to this binding through mContainingBinding; this is skipped when
        // the include slot is null.
        if (header != null) {
            header.mContainingBinding = this;
        }
        (this.rootView = (View) views[1]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.v();
    }

    @Override
    public final boolean A(final int localFieldId, final int fieldId, final Object object) {
        switch (localFieldId) {
            case 2: {
                final RoundedRowBinding roundedRowBinding = (RoundedRowBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x4;
                        return true;
                    }
                }
                return false;
            }
            case 1: {
                final Project project = (Project) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x2;
                        return true;
                    }
                }
                return false;
            }
            case 0: {
                final ProjectItem projectItem = (ProjectItem) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x1;
                        return true;
                    }
                }
                return false;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public final void F(final androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.F(lifecycleOwner);
        // The header receives the same lifecycle owner, after this binding has received it.
        this.headerBinding.F(lifecycleOwner);
    }

    @Override
    public final boolean G(final int variableId, final Object value) {
        if (50 == variableId) {
            this.setExpandListener((ItemActionListener) value);
        }
        else if (73 == variableId) {
            this.setEditListener((ProjectItem) value);
        }
        else {
            if (100 != variableId) {
                return false;
            }
            this.setProject((Project) value);
        }
        return true;
    }

    @Override
    public final void setExpandListener(final ItemActionListener expandState) {
        this.expandState = expandState;
        synchronized (this) {
            this.dirtyFlags |= 0x8;
        }
        this.notifyPropertyChanged(50);
        this.D();
    }

    @Override
    public final void setEditListener(final ProjectItem projectItem) {
        this.I(0, projectItem);
        this.editState = projectItem;
        synchronized (this) {
            this.dirtyFlags |= 0x1;
        }
        this.notifyPropertyChanged(73);
        this.D();
    }

    @Override
    public final void setProject(final Project project) {
        this.I(1, project);
        this.project = project;
        synchronized (this) {
            this.dirtyFlags |= 0x2;
        }
        this.notifyPropertyChanged(100);
        this.D();
    }

    @Override
    public final void l() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ItemActionListener expandState = this.expandState;
        final ProjectItem editState = this.editState;
        final Project project = this.project;
        // 0x18 is bit 8 (expand listener) plus bit 16 (first pass). 0x11 and 0x12 pair the
        // edit-item bit 1 and the project bit 2 with bit 16. Example: after setProject alone,
        // dirty is 2, so only projectMask is non-zero and only visibility is recomputed.
        final long listenerMask = dirty & 0x18L;
        final long itemMask = dirty & 0x11L;
        final long projectMask = dirty & 0x12L;
        boolean visible = false;
        if (projectMask != 0L) {
            // Hidden only for a project without children
            if (project != null && project.getChildren().isEmpty()) {
                visible = true;
            }
            // Example: a project without children gives true and then false, so the area is
            // hidden. One with children, or a null project, gives false and then true: shown.
            visible ^= true;
        }
        if (listenerMask != 0L) {
            // The header's variables are set here, before m is called on it at the end of this
            // pass.
            this.headerBinding.setRowModel(expandState);
        }
        if (itemMask != 0L) {
            this.headerBinding.setRowItem(editState);
        }
        if (projectMask != 0L) {
            BindingAdapters.setVisible(this.rootView, visible);
        }
        // Called on every pass, even when none of the masks matched.
        this.headerBinding.m();
    }

    @Override
    public final boolean t() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the header counts as pending work here, so a change in the header alone
        // is reported.
        return this.headerBinding.t();
    }

    @Override
    public final void v() {
        synchronized (this) {
            // Bit 16 falls inside all three masks, so every branch of l runs on the first pass.
            this.dirtyFlags = 16L;
        }
        // The header is reset before D runs for this binding.
        this.headerBinding.v();
        this.D();
    }

    static {
        includes = new IncludedLayouts(5);
        // Slot 2 is filled by inflating project_list_item_top_comp as an included layout under the
        // view at index 0.
        ExpandableProjectBinding.includes.setIncludes(0, new String[] { "project_list_item_top_comp" }, new int[] { 2 }, new int[] { R.layout.project_list_item_top_comp });
        viewIds = new SparseIntArray();
        ExpandableProjectBinding.viewIds.put(R.id.childAreaWrapper, 3);
        ExpandableProjectBinding.viewIds.put(R.id.childArea, 4);
    }
}
