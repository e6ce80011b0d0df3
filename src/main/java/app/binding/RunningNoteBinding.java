/*
 * Binds a running-timer card. It shows or hides the card, the note row and the note button label
 * from the observed BadgeEditor, wires clicks to the holder, and rebuilds the inner running
 * content with a circular reveal. G stores the holder (bit 0x2, stored without I) or the
 * BadgeEditor (bit 0x1, observed in slot 0), and A turns property changes on the BadgeEditor into
 * bits 0x4 to 0x20. l copies and clears the mask, computes each value only when a mask that uses
 * it is hit, then applies it. Bit 0x40 from v() is in every mask and forces a full pass.
 */
package app.binding;

import android.content.res.Resources;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.views.header.CurrentRunning;

import unnamed.ViewRemovingListener;
import components.ComponentItem;
import refs.TargetRef;
import app.maps.MapSupport;
import unnamed.BindingAdapters;
import app.animation.BadgeDraft;
import app.animation.BadgeEditor;

public final class RunningNoteBinding
        extends ViewBinding {
    /**
     * Bits are 0x1 for the editor, 0x2 for the holder, 0x4, 0x8, 0x10 and 0x20 for editor
     * properties 111, 79, 89 and 65, and 0x40 for a full pass.
     */
    public long dirtyFlags;
    public final MaterialButton actionButton;
    public final LinearLayout container;
    public final View divider;
    public final MaterialButton noteButton;
    /**
     * Created lazily in l and then reused, with each pass only swapping in the current holder as
     * presenter. Number 1 serves the title and note button, and 0 serves the action button.
     */
    public PresenterClickListener primaryClickListener;
    public PresenterClickListener secondaryClickListener;
    public final TextView titleText;

    public RunningNoteBinding(View view) {
        // q_2.z fills seven slots with no id map: 0 the card, 1 the CurrentRunning container, and
        // 2 to 6 the row, title, divider, note button and action button.
        this(view, androidx.databinding.q_2.z(view, 7, null, null));
    }

    private RunningNoteBinding(View view, Object[] nonBindingViews) {
        super(null, view, (CurrentRunning) nonBindingViews[1], (MaterialCardView) nonBindingViews[0]);
        // All bits stay set until v() below replaces the mask with 0x40.
        this.dirtyFlags = -1;
        this.container = (LinearLayout) nonBindingViews[2];
        this.container.setTag(null);
        this.titleText = (TextView) nonBindingViews[3];
        this.titleText.setTag(null);
        this.divider = (View) nonBindingViews[4];
        this.divider.setTag(null);
        this.noteButton = (MaterialButton) nonBindingViews[5];
        this.noteButton.setTag(null);
        this.actionButton = (MaterialButton) nonBindingViews[6];
        this.actionButton.setTag(null);
        ((CurrentRunning) this.firstView).setTag(null);
        ((MaterialCardView) this.secondView).setTag(null);
        view.setTag(R.id.dataBinding, this);

        v();

    }

    @Override
    public final boolean A(int i, int typeId, Object obj) {
        if (i != 0) {
            return false;
        }
        final BadgeEditor force = (BadgeEditor) obj;
        boolean updated = false;
        if (typeId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1;
            }
            return true;
        }
        if (typeId == 111) {
            synchronized (this) {
                this.dirtyFlags |= 0x4;
            }
            return true;
        }
        if (typeId == 79) {
            synchronized (this) {
                this.dirtyFlags |= 0x8;
            }
            return true;
        }
        if (typeId == 89) {
            synchronized (this) {
                this.dirtyFlags |= 0x10;
            }
            return true;
        }
        if (typeId == 65) {
            synchronized (this) {
                this.dirtyFlags |= 0x20;
            }
            return true;
        }
        return updated;
    }

    @Override
    public final boolean G(int n, Object thirdView) {
        boolean axmlPrinter;
        if (50 == n) {
            this.holder = (ComponentItem) thirdView;
            synchronized (this) {
                this.dirtyFlags |= 0x2;
            }
            notifyPropertyChanged(50);
            D();
            axmlPrinter = true;
        } else if (73 == n) {
            I(0, (BadgeEditor) thirdView);
            this.thirdView = (BadgeEditor) thirdView;
            synchronized (this) {
                this.dirtyFlags |= 0x1;
            }
            notifyPropertyChanged(73);
            D();
            axmlPrinter = true;
        } else {
            axmlPrinter = false;
        }
        return axmlPrinter;
    }

    @Override
    public final void l() {
        long dirtyFlags;
        String text;
        String text2;
        TargetRef target;
        boolean d;
        boolean hasNote;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ComponentItem holder2 = (ComponentItem) this.holder;
        BadgeEditor thirdView2 = (BadgeEditor) this.thirdView;

        PresenterClickListener primaryClickListener = null;

        PresenterClickListener secondaryClickListener = null;
        // Runs when the holder changed or on a full pass, and only when there is a holder. With a
        // null holder both listeners stay null, so the 0x42 step below clears the click handlers.
        if ((0x47 & dirtyFlags) != 0 && (dirtyFlags & 0x42) != 0 && holder2 != null) {

            primaryClickListener = this.primaryClickListener;
            if (primaryClickListener == null) {
                primaryClickListener = new PresenterClickListener(1);
                this.primaryClickListener = primaryClickListener;
            }
            primaryClickListener.presenter = holder2;

            secondaryClickListener = this.secondaryClickListener;
            if (secondaryClickListener == null) {
                secondaryClickListener = new PresenterClickListener(0);
                this.secondaryClickListener = secondaryClickListener;
            }
            secondaryClickListener.presenter = holder2;
        }

        if ((0x7f & dirtyFlags) != 0) {
            // 0x51 covers the editor, its note property and a full pass. Because TextUtils.isEmpty
            // treats both null and an empty note as no note, the button then reads add_note and
            // the title and divider are hidden.
            long l1 = dirtyFlags & 0x51;
            if (l1 != 0) {
                if (thirdView2 != null) {
                    hasNote = !TextUtils.isEmpty(thirdView2.target.note);
                } else {
                    hasNote = false;
                }
                if (l1 != 0) {
                    if (hasNote) {
                        dirtyFlags |= 256;
                    } else {
                        dirtyFlags |= 128;
                    }
                }
                Resources resources = this.noteButton.getResources();
                if (hasNote) {
                    text = resources.getString(R.string.edit_note);
                } else {
                    text = resources.getString(R.string.add_note);
                }
            } else {
                hasNote = false;
                text = null;
            }

            // The content view needs the target whenever the editor, the holder, property 111 or a
            // full pass changed.
            long l2 = dirtyFlags & 0x47;
            if (l2 != 0 && thirdView2 != null) {
                target = thirdView2.target;
            } else {
                target = null;
            }
            if ((dirtyFlags & 0x61) != 0 && (thirdView2 != null)) {
                text2 = thirdView2.target.note;
            } else {
                text2 = null;
            }
            TargetRef target2;
            // The card is visible only while the editor's target exists and is running.
            if (((dirtyFlags & 0x49) != 0) && (thirdView2 != null) && (target2 = thirdView2.target) != null && target2.running) {
                d = true;
            } else {
                d = false;
            }
        } else {
            d = false;
            text = null;
            text2 = null;
            target = null;
            hasNote = false;
        }
        if ((dirtyFlags & 0x49) != 0) {
            BindingAdapters.setVisible(this.container, d);
        }
        if ((dirtyFlags & 0x51) != 0) {
            BindingAdapters.setVisible(this.titleText, hasNote);
            BindingAdapters.setVisible(this.divider, hasNote);
            MapSupport.setTextIfChanged(this.noteButton, text);
        }
        if ((dirtyFlags & 0x61) != 0) {
            MapSupport.setTextIfChanged(this.titleText, text2);
        }
        if ((dirtyFlags & 0x42) != 0) {
            this.titleText.setOnClickListener(primaryClickListener);
            this.noteButton.setOnClickListener(primaryClickListener);
            this.actionButton.setOnClickListener(secondaryClickListener);
        }
        if ((dirtyFlags & 0x47) != 0) {
            // A new content view is inflated on every matching pass. A missing target becomes a
            // blank, stopped TargetRef with a null id.
            CurrentRunning currentRunning = (CurrentRunning) this.firstView;
            TimeEntryItemBinding2 binding = (TimeEntryItemBinding2) androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(currentRunning.getContext()), R.layout.running_content_comp, currentRunning, false);
            BadgeDraft modelData = new BadgeDraft();
            modelData.enabled = false;
            modelData.target = target;
            if (target == null) {
                modelData.targetId = null;
                modelData.enabled = false;
                modelData.target = new TargetRef();
            } else {
                modelData.targetId = target.id;
                modelData.enabled = target.running;
            }

            // The holder becomes the inner binding's callback and, when present, its item receives
            // this same draft object, so both share one model.
            binding.setModel(modelData);
            binding.setCallback(holder2);
            // Null-safe as data binding reads it: the first pass may come before the holder is set.
            if (holder2 != null) {
                ((BadgeEditor) holder2.item).draft = modelData;
            }
            // Read before addView, so this is the previous content, or null when the container has
            // no children.
            final View currentChild = currentRunning.getChildAt(currentRunning.getChildCount() - 1);
            final View childBinding = binding.getRoot();
            currentRunning.addView(childBinding);
            // Reveal the new content from the bottom centre; a detached old child is just removed
            if ((currentChild != null) && currentChild.isAttachedToWindow()) {
                // The radius reaches the farthest corner from the bottom-centre origin. For a 400
                // by 300 container the origin is (200, 300), f is 200, f2 is 300, and the radius
                // is sqrt(300*300 + 200*200), about 360.6, so after 500 ms the new child covers
                // the whole view.
                Point point = new Point(currentRunning.getWidth() / 2, currentRunning.getHeight());
                float f = Math.max(point.x, currentRunning.getWidth() - point.x);
                float f2 = Math.max(point.y, currentRunning.getHeight() - point.y);
                currentRunning.animator = ViewAnimationUtils.createCircularReveal(childBinding, point.x, point.y, 0, (float) Math.sqrt(f2 * f2 + f * f));
                currentRunning.animator.setDuration((long) 500);
                currentRunning.animator.addListener(new ViewRemovingListener(currentRunning, currentChild));
                currentRunning.animator.start();
            } else {
                currentRunning.removeView(currentChild);
            }

            // Applies the new model and callback to the inflated view right away instead of
            // waiting for a later pass.
            binding.executePendingBindings();

        }
    }

    @Override
    public final boolean t() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void v() {
        synchronized (this) {
            // 0x40 is in every mask of l, so the next pass recomputes all values and rebuilds the
            // content view.
            this.dirtyFlags = 0x40;
        }
        D();
    }
}
