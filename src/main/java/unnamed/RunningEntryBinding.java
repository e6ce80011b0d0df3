/*
 * Data-binding class serving three layouts chosen by the variant byte. Variant 1 paints a
 * RunningEntryTopView's background from a BadgeDraft's target colour. The other variants put text
 * into a TextView, from a NetworkError's errorMessage in variant 0 and from a NamedValue's value
 * otherwise. Models arrive through B under variable id 73 and field changes through v; both set
 * bits in mDirtyFlags under the object's lock, and j takes and clears those bits, updating the
 * view only when its mask matches. The variant decides whether primary or secondary holds the view
 * and which holds the model.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.sybemex.jiffy.widget.RunningEntryTopView;

public final class RunningEntryBinding extends androidx.databinding.a
{
    /**
     * Fixed at construction; every method switches on it.
     */
    public final byte variant;
    /**
     * Bit value 1 marks a new or changed model, and in variant 0 and the default variants 2 marks
     * a changed watched property. The constructor's starting 2 (variant 1) or 4 (the others)
     * forces a first bind. Guarded by this object's monitor.
     */
    public long mDirtyFlags;
    /**
     * Holds the TextView in variant 0 and the default variants, and the BadgeDraft model in
     * variant 1.
     */
    public Object primary;
    /**
     * Holds the RunningEntryTopView in variant 1 and the NetworkError or NamedValue model in the
     * other variants.
     */
    public Object secondary;

    public RunningEntryBinding(View root, byte tag)
    {
        super(1, root, null);

        variant = tag;

        // Case 2 and the default case set up the same TextView binding, so variant 0 shares it
        // with variants 2 and up; only variant 1 looks up the top view.
        switch(variant)
        {
            case 1:{
                final Object[] views = androidx.databinding.a.u(root, 1, null, null);
                this.secondary = (RunningEntryTopView) views[0];
                // The -1 is replaced under the lock below by the variant's starting dirty bit
                // before x() runs.
                mDirtyFlags = -1;

                ((RunningEntryTopView) this.secondary).setTag(null);

                A(root);

                synchronized(this)
                {
                    // 2 & 3 is nonzero, so the first j pass in variant 1 sets the background.
                    mDirtyFlags = 2;
                }

                x();
                break;}
            case 2:{
                final Object[] views = androidx.databinding.a.u(root, 1, null, null);
                this.primary = views[0];
                mDirtyFlags = -1;

                ((TextView) this.primary).setTag(null);

                A(root);

                synchronized(this)
                {
                    // 4 & 7 is nonzero, so the first j pass writes the text even before a model is
                    // set, passing null text.
                    mDirtyFlags = 4;
                }

                x();
                break;}
            default:{
                final Object[] views = androidx.databinding.a.u(root, 1, null, null);
                this.primary = views[0];
                mDirtyFlags = -1;

                ((TextView) this.primary).setTag(null);

                A(root);

                synchronized(this)
                {
                    mDirtyFlags = 4;
                }

                x();
                break;}
        }
    }

    @Override
    public final boolean r()
    {
        // Reports pending work whenever any dirty bit is set; all three branches make the same
        // check.
        switch (this.variant) {
            case 0: {
                synchronized (this) {
                    return mDirtyFlags != 0;
                }
            }
            case 1: {
                synchronized (this) {
                    return mDirtyFlags != 0;
                }
            }
            default: {
                synchronized (this) {
                    return mDirtyFlags != 0;
                }
            }
        }
    }

    @Override
    public final boolean B(int variableId, Object variable)
    {
        // Returns false for any id other than 73 and leaves the binding untouched.
        boolean variableSet = false;

        switch(variant)
        {
            case 0:

                if(73 == variableId)
                {
                    variableSet = true;
                    // Each branch casts to its own model type, so a non-null value of another type
                    // throws ClassCastException.
                    F(0, (NetworkError) variable);

                    this.secondary = variable;
                    synchronized(this)
                    {
                        // Bit 1 records the new model so that the next j pass rebinds from it.
                        mDirtyFlags |= 1;
                    }
                    notifyPropertyChanged(73);

                    x();
                }
                break;
            case 1:
                if(73 == variableId)
                {
                    variableSet = true;
                    F(0, (app.animation.BadgeDraft) variable);
                    this.primary = variable;
                    synchronized(this)
                    {
                        mDirtyFlags |= 1;
                    }
                    notifyPropertyChanged(73);

                    x();
                }
                break;
            default:
                if(73 == variableId)
                {
                    variableSet = true;
                    F(0, (app.projects.NamedValue) variable);

                    this.secondary = variable;
                    synchronized(this)
                    {
                        mDirtyFlags |= 1;
                    }
                    notifyPropertyChanged(73);

                    x();
                }
                break;
        }
        return variableSet;
    }

    @Override
    public final boolean v(int localFieldId, int objectId, Object object)
    {

        switch(variant)
        {
            case 0:
                // Only local field 0, the bound model, is watched; other ids return false.
                if(localFieldId != 0)
                {
                    return false;
                }

                NetworkError networkError = (NetworkError) object;
                boolean changed = true;

                // Property id 0 means the whole object changed and sets bit 1, while id 107 here
                // or 110 in the default branch sets bit 2; any other property returns false
                // without marking anything.
                if(objectId == 0)
                {
                    synchronized(this)
                    {
                        mDirtyFlags |= 1;
                    }
                    return changed;
                }
                else if(objectId == 107)
                {
                    synchronized(this)
                    {
                        this.mDirtyFlags |= 2;
                    }
                    return changed;
                }
                return false;
            case 1:
                if(localFieldId != 0)
                {
                    return false;
                }

                app.animation.BadgeDraft runningEntry = (app.animation.BadgeDraft) object;

                // Variant 1 reacts only to whole-object changes (id 0); property-level ids are
                // ignored.
                if(objectId == 0)
                {
                    synchronized(this)
                    {
                        mDirtyFlags |= 1;
                    }
                    return true;
                }
                return false;
            default:
                if(localFieldId != 0)
                {
                    return false;
                }

                app.projects.NamedValue entryItem = (app.projects.NamedValue) object;
                boolean changed2 = true;

                if(objectId == 0)
                {
                    synchronized(this)
                    {
                        mDirtyFlags |= 1;
                    }
                    return changed2;
                }
                else if(objectId == 110)
                {
                    synchronized(this)
                    {
                        this.mDirtyFlags |= 2;
                    }
                    return changed2;
                }
                return false;
        }
    }

    @Override
    public final void j()
    {
        String networkError;
        long dirtyFlags;
        int backgroundColor;

        switch(variant)
        {
            case 0:
                synchronized(this)
                {
                    // Copying and zeroing the flags under the lock means a change reported during
                    // this pass sets fresh bits for the next pass instead of being lost.
                    dirtyFlags = mDirtyFlags;
                    mDirtyFlags = 0L;
                }

                final NetworkError localEntryItem = (NetworkError) this.secondary;
                networkError = null;

                // Mask 7 covers bits 1, 2 and 4, so a new model, a changed property or the initial
                // bind each refresh the text; for example, flags of 2 give 2 & 7 = 2 and a rebind.
                long localDirtyFlags = dirtyFlags & 7;
                if(localDirtyFlags != 0L)
                {
                    // A cleared model passes null text rather than keeping the old message.
                    if(localEntryItem == null)
                    {
                        networkError = null;
                    }
                    else
                    {
                        networkError = localEntryItem.errorMessage;
                    }
                }

                if(localDirtyFlags != 0L)
                {
                    BindingAdapters.setText((TextView) this.primary, networkError);
                }
                break;
            case 1:
                synchronized (this) {
                    dirtyFlags = mDirtyFlags;
                    mDirtyFlags = 0L;
                }
                final app.animation.BadgeDraft runningEntry = (app.animation.BadgeDraft) this.primary;
                backgroundColor = 0;

                // Mask 3 covers only bits 1 and 2, matching the starting value 2 used by this
                // variant.
                long runningDirtyFlags = dirtyFlags & 3;
                if(runningDirtyFlags != 0L)
                {
                    if(runningEntry == null)
                    {
                        // Without a model the background becomes colour 0, which is fully
                        // transparent.
                        backgroundColor = 0;
                    }
                    else
                    {
                        backgroundColor = runningEntry.target.color;
                    }
                }

                // A new ColorDrawable is created on every pass that matches the mask.
                if(runningDirtyFlags != 0L)
                {
                    ((RunningEntryTopView) this.secondary).setBackground(new ColorDrawable(backgroundColor));
                }
                break;
            default:
                synchronized(this)
                {
                    dirtyFlags = mDirtyFlags;
                    mDirtyFlags = 0L;
                }

                final app.projects.NamedValue localEntryItem2 = (app.projects.NamedValue) this.secondary;
                networkError = null;

                // Uses the same masking as variant 0 but reads NamedValue.value instead of
                // errorMessage.
                long localDirtyFlags2 = dirtyFlags & 7;
                if(localDirtyFlags2 != 0L)
                {
                    if(localEntryItem2 == null)
                    {
                        networkError = null;
                    }
                    else
                    {
                        networkError = localEntryItem2.value;
                    }

                }

                if(localDirtyFlags2 != 0L)
                {
                    BindingAdapters.setText((TextView) this.primary, networkError);
                }
                break;
        }
    }
}
