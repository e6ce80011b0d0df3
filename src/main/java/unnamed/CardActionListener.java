package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.sybemex.jiffy.CardDashboardFragment;
import com.sybemex.jiffy.dialogs.EditNoteDialog;

import java.time.ZoneId;

import app.di.AppContainer;
import app.event.EntryIdEvent;
import app.event.EntryNoteEvent;
import app.model3.RoomTimeEntry;
import app.time.Clock;
import eventbus.Subscriber;

/**
 * The dashboard's own handlers, told apart by kind: 1 is the "update_note" fragment result, 2
 * stops the running entry that a card names, 3 opens the note dialog for the card's entry, and the
 * other kinds hand the card's action on to the activity's bus. Each ends by filling the cards again.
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
            RoomTimeEntry entry = AppContainer.getTimeEntryRepo().getById(((EntryIdEvent) event).entryId);
            if (entry != null && entry.isRunning()) {
                AppContainer.getTimeEntryRepo().saveEntry(entry.withStopTime(Clock.getInstant(), ZoneId.systemDefault()));
            }
        } else if (kind == 3) {
            // The running card's note button: the note dialog answers under "update_note".
            Bundle arguments = new Bundle();
            arguments.putString("entryId", ((EntryNoteEvent) event).entry.id.toString());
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
