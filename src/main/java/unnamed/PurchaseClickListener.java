package unnamed;

import android.view.View;

import com.sybemex.jiffy.purchase.PurchaseFragment;

/**
 * The purchase screen's clicks. kind 0: the toolbar's up button goes back; kind 1: the action
 * button, shown while billing is not connected, connects again.
 */
public final class PurchaseClickListener implements View.OnClickListener {
    public final PurchaseFragment fragment;
    public final byte kind;

    public PurchaseClickListener(PurchaseFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 0) {
            this.fragment.requireActivity().onBackPressed();
        } else {
            this.fragment.getViewModel().repository.startConnection();
        }
    }
}
