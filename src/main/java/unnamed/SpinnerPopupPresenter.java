/*
 * Popup for a spinner that shows its items in an alert dialog. f and q store the hint and adapter,
 * n builds and shows the dialog from them, b reports whether it is showing, and dismiss closes and
 * forgets it. onClick, the DialogInterface click callback, selects the clicked position on the
 * spinner, fires its item click listener when one is set, and then closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.widget.ListAdapter;

import androidx.appcompat.app.AlertController$RecycleListView;

public final class SpinnerPopupPresenter implements ka, DialogInterface.OnClickListener {
    public l6 dialog;
    public CharSequence hint;
    public fa adapter;
    public final la spinner;

    public SpinnerPopupPresenter(la spinner) {
        this.spinner = spinner;
    }

    @Override
    public final boolean b() {
        l6 dialog = this.dialog;
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    @Override
    public final int c() {
        return 0;
    }

    @Override
    public final void dismiss() {
        l6 dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the field makes b report false and lets n build a fresh dialog next time.
            this.dialog = null;
        }
    }

    @Override
    public final Drawable e() {
        return null;
    }

    @Override
    public final CharSequence p() {
        return this.hint;
    }

    @Override
    public final void q(ListAdapter listAdapter) {
        this.adapter = (fa) listAdapter;
    }

    @Override
    public final int o() {
        return 0;
    }

    // Shows the items in an alert dialog with the current selection checked.
    @Override
    public final void n(int i, int i2) {
        fa adapter;
        // Without an adapter there is nothing to list, so no dialog is created.
        if (this.adapter == null) {
            return;
        }
        la spinner = this.spinner;
        dq2 builder = new dq2(spinner.getPopupContext());
        CharSequence charSequence = this.hint;
        if (charSequence != null) {
            ((h6) builder.b).e = charSequence;
        }
        adapter = this.adapter;
        int selectedItemPosition = spinner.getSelectedItemPosition();
        h6 params = (h6) builder.b;
        params.o = adapter;
        params.p = this;
        params.s = selectedItemPosition;
        params.r = true;
        // The dialog is stored before it is shown so that b and dismiss can reach it.
        l6 b = builder.b();
        this.dialog = b;
        AlertController$RecycleListView listView = b.q.f;
        // The two int arguments of n are used only here, applied to the dialog's list view before
        // it is shown.
        ca.d(listView, i);
        ca.c(listView, i2);
        this.dialog.show();
    }

    @Override
    public final void g(Drawable drawable) {
    }

    @Override
    public final void f(CharSequence charSequence) {
        this.hint = charSequence;
    }

    @Override
    public final void k(int i) {
    }

    @Override
    public final void l(int i) {
    }

    @Override
    public final void m(int i) {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        la spinner = this.spinner;
        spinner.setSelection(i);
        // The item id is read from the adapter, which n has checked for null; the view passed to
        // performItemClick is null.
        if (spinner.getOnItemClickListener() != null) {
            fa adapter = this.adapter;
            spinner.performItemClick(null, i, adapter.getItemId(i));
        }
        // Each click ends by closing the dialog and clearing the field.
        dismiss();
    }
}
