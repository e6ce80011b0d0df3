/*
 * Serves two roles. As a Callback, it receives a list of users, sorts them, maps each one to a
 * badge and installs a fresh BadgeIcon adapter on the fragment's recycler view. Each adapter gets
 * its own EventBus with a new NfcTagListener registered for BadgeViewEvent, so badge taps come
 * back to onEvent. As a Subscriber, onEvent makes the tapped badge's user the selected user and
 * saves that badge through the fragment's NfcPreferences.
 */
package app.ui;

import android.view.View;

import com.sybemex.jiffy.preferences.NfcPreferences;

import actions.ItemTypeRegistry;
import components.BadgeIcon;
import app.callback.Callback;
import app.event.BadgeViewEvent;
import app.model2.NfcBadge;
import app.model2.ProjectFunction;
import app.sort.FieldComparator;
import eventbus.EventBus;
import eventbus.Subscriber;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

public final class NfcTagListener implements Callback, Subscriber {
    public final NfcPreferences.NfcMainFragment owner;

    public NfcTagListener(NfcPreferences.NfcMainFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object o) {
        // The payload must be a List; any other type fails the cast.
        Collection users = (List) o;

        int requestCode = NfcPreferences.NfcMainFragment.requestCode;
        NfcPreferences.NfcMainFragment frag = this.owner;

        List badges = (List) users.stream()
                .sorted(new FieldComparator(15))
                .map(new ProjectFunction(9))
                .collect(Collectors.toList());

        ItemTypeRegistry registry = ItemTypeRegistry.instance;

        EventBus eventBus = new EventBus(null);
        // The registered listener shares this fragment, so selections from the new adapter update
        // the same preferences.
        eventBus.register(BadgeViewEvent.class, new NfcTagListener(frag));

        BadgeIcon adapter = new BadgeIcon(registry, badges, eventBus, true);

        // Passing true removes and recycles the previous adapter's views instead of reusing them.
        frag.binding.recyclerView.swapAdapter(adapter, true);
    }

    @Override
    public final void onEvent(Object event) {
        final BadgeViewEvent selEvent = (BadgeViewEvent)event;

        int requestCode = NfcPreferences.NfcMainFragment.requestCode;
        NfcPreferences preferences = (NfcPreferences) this.owner.y();
        View view = selEvent.view;
        preferences.getClass();
        NfcBadge badge = selEvent.badge;
        // The selected user is set before saving, so both reflect the tapped badge.
        preferences.selectedUserId = badge.getUserId();
        preferences.saveBadge(badge);
    }
}
