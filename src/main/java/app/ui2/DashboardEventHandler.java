/*
 * Handles dashboard events for a CardDashboardFragment. The kind fixed at construction chooses
 * both the branch and the event class it expects. Kind 1 opens the note editor for an entry, kind
 * 2 calls f on the fragment's adapter when one exists, and any kind other than 0, 1 and 2 removes
 * a calendar id and its matching items. d reloads the fragment's data whatever bundle and key it
 * receives.
 */
package app.ui2;

import android.os.Bundle;

import app.animation.DashboardViewModel;
import app.di.AppContainer;
import app.event.EditNoteEvent;
import app.event.EmptyEvent;
import app.event.TextEvent;
import app.event.TitledIdEvent;
import app.list.ChildItem;
import app.projects.KeyedItem;

import com.sybemex.jiffy.CardDashboardFragment;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.dialogs.EditNoteDialog;

import eventbus.Subscriber;

import java.util.Iterator;
import java.util.UUID;

public final class DashboardEventHandler implements Subscriber, androidx.fragment.app.x0_2 {
    public final int kind;
    public final CardDashboardFragment fragment;

    public DashboardEventHandler(CardDashboardFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Object event) {
        int kind = this.kind;
        CardDashboardFragment fragment = this.fragment;

        // An event of the wrong class for this kind fails its cast with ClassCastException.
        switch (kind) {
            case 0:
                TextEvent textEvent = (TextEvent) event;
                String tag = CardDashboardFragment.TAG;
                DashboardViewModel vm = (DashboardViewModel) fragment.getViewModel();
                String text = textEvent.text;
                vm.getClass();
                ld.j_2.j(text, "text");
                ld.j_2.g(null);
                throw null;

            case 1:
                kd.f_2[] pairs = new kd.f_2[1];
                EditNoteEvent entryEvent = (EditNoteEvent) event;
                tag = CardDashboardFragment.TAG;
                fragment.getClass();
                int flags = EditNoteDialog.DEFAULT_FLAGS;
                j2.t_2 controller = d6.a_2.p(fragment);
                UUID entryId = entryEvent.entryId;
                ld.j_2.j(controller, "navController");
                ld.j_2.j(entryId, "entryId");
                String entryIdStr = entryId.toString();
                // The entry id is passed as its string form under the key entryId with the
                // navigation action to the add/edit note screen.
                pairs[0] = new kd.f_2("entryId", entryIdStr);
                controller.i(R.id.action_dashboard_to_addeditnote, fd.e_2.g(pairs), null);
                break;

            case 2:
                EmptyEvent emptyEvent = (EmptyEvent) event;
                p2.l0_2 adapter = fragment.adapter;
                // The adapter may be null, in which case nothing more is done.
                if (adapter != null) {
                    adapter.f();
                }
                break;

            default:
                TitledIdEvent idEvent = (TitledIdEvent) event;
                tag = CardDashboardFragment.TAG;
                fragment.getClass();
                AppContainer appContainer = AppContainer.INSTANCE;
                // The id is removed from the calendar first, then every KeyedItem whose name
                // equals the event title is dropped; items of other types are kept.
                AppContainer.getCalendar().remove(idEvent.id);
                DashboardViewModel viewModel = (DashboardViewModel) fragment.getViewModel();
                Iterator iter = viewModel.items.iterator();
                // Iterator.remove drops items during the walk without causing a
                // ConcurrentModificationException.
                while (iter.hasNext()) {
                    Object currentItem = iter.next();
                    ChildItem ci = (ChildItem) currentItem;
                    if (ci instanceof KeyedItem) {
                        String itemTitle = ((KeyedItem) ci).name;
                        if (idEvent.title.equals(itemTitle)) {
                            iter.remove();
                        }
                    }
                }
                p2.l0_2 adapter2 = fragment.adapter;
                if (adapter2 != null) {
                    adapter2.f();
                }
                break;
        }
    }

    @Override
    public void d(Bundle bundle, String key) {
        String tag = CardDashboardFragment.TAG;
        this.fragment.reloadData();
    }
}
