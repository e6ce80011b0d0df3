package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.sybemex.jiffy.CardDashboardFragment;
import com.sybemex.jiffy.dialogs.EditNoteDialog;


import app.event.EntryIdEvent;
import eventbus.Subscriber;

/**
 * The dashboard's own handlers, told apart by kind: 1 is the "update_note" fragment result, 2
 * opens the note dialog for the entry that a card names, and the other kinds (3, the entry editor
 * for a card's entry, among them) hand the card's action on to the activity's bus. Each ends by
 * filling the cards again.
 */
public final class CardActionListener implements Subscriber, FragmentResultListener {
    public final CardDashboardFragment fragment;
    public final byte kind;

    public CardActionListener(CardDashboardFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onEvent(Object event) {
        if (kind == 2) {
            // The running card's note button: the note dialog answers under "update_note".
            Bundle arguments = new Bundle();
            arguments.putString("entryId", ((EntryIdEvent) event).entryId.toString());
            EditNoteDialog dialog = new EditNoteDialog();
            dialog.setArguments(arguments);
            dialog.show(fragment.getChildFragmentManager(), "editNote");
        } else {
            fragment.typeAdapter.parent.post(event);
        }
        refill();
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        refill();
    }

    private void refill() {
        if (fragment.getContext() != null) {
            fragment.getViewModel().fillData2(fragment.requireContext());
        }
    }
}
