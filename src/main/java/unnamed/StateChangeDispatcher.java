package unnamed;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

/**
 * A copy of the material sheet behaviours' StateSettlingTracker; the view references and the
 * settling runnable it reads are private to the library.
 */
public final class StateChangeDispatcher {

    public final CoordinatorLayout.Behavior behavior;
    public final byte behaviorKind; // 0 = BottomSheet, 1 = SideSheet
    public final Runnable updateRunnable;
    public boolean posted;
    public byte pendingState;

    public StateChangeDispatcher(BottomSheetBehavior coordinatorBehavior) {
        this.behaviorKind = 0;
        this.behavior = coordinatorBehavior;
        // copies library internals (BottomSheetBehavior's private settling runnable)
        throw new UnsupportedOperationException();
        /* this.updateRunnable = new SettleRunnable(this, (byte) 1); */
    }

    public StateChangeDispatcher(SideSheetBehavior coordinatorBehavior) {
        this.behaviorKind = 1;
        this.behavior = coordinatorBehavior;
        this.updateRunnable = new TaggedRunnable(this, (byte) 23);
    }

    public void postStateChange(int newState) {
        // copies library internals (the behaviours' private view references)
        throw new UnsupportedOperationException();
        /* switch (behaviorKind) {
            case 0: {
                BottomSheetBehavior bottomSheet = (BottomSheetBehavior) behavior;
                // Safety: Check if view exists (WeakReference check)
                Reference viewRef = bottomSheet.U;
                if (viewRef != null && viewRef.get() != null) {
                    this.pendingState = (byte) newState;

                    if (!this.posted) {
                        View view = (View) bottomSheet.U.get();

                        SettleRunnable runnable = (SettleRunnable) this.updateRunnable;

                        WeakHashMap viewMap = ViewCompatRegistry.viewMap;
                        ViewCompatChecker.postOnAnimation(view, runnable);
                        this.posted = true;
                    }
                }
                break;
            }

            default: {
                SideSheetBehavior sideSheet = (SideSheetBehavior) behavior;
                // Safety: Check if view exists (WeakReference check)
                Reference viewRef = sideSheet.o;
                if (viewRef != null && viewRef.get() != null) {
                    this.pendingState = (byte) newState;

                    if (!this.posted) {
                        View view = (View) sideSheet.o.get();

                        TaggedRunnable taggedRunnable = (TaggedRunnable) this.updateRunnable;
                        WeakHashMap viewMap = ViewCompatRegistry.viewMap;
                        ViewCompatChecker.postOnAnimation(view, taggedRunnable);
                        this.posted = true;
                    }
                }
                break;
            }
        } */
    }

}
