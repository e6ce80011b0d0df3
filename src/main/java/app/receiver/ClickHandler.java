package app.receiver;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.animation.BadgeHeader;
import app.args.DefaultSelectOwnerOptions;
import app.model.ToggleItem;

import com.sybemex.jiffy.SelectOwnerDialog;

import components.ComponentItem;

/**
 * Click handler of the bindings, chosen by kind. Kind 8 (a card button) hands the tap to its
 * holder, the target. Kind 12 (the summary card's icon) shows or hides the card's first part.
 * Kind 17 (an owner row of the owner picker) posts the row item's action from its holder, the
 * target. Kind 25 (the badge editor's selected
 * item) opens the owner picker for result 1, which returns the picked owner under "ownerId"; the
 * picker also offers the stop-all and toggle rows.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Fragment fragment;
    public Object target;

    public ClickHandler(int kind) {
        this(kind, null);
    }

    public ClickHandler(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 8) {
            // A card button (OnboardingButtonBinding): the tap goes to its holder, the target.
            ((View.OnClickListener) target).onClick(view);
            return;
        }
        if (kind == 10 || kind == 13 || kind == 21 || kind == 24) {
            // A child-list card (ChildListBinding2, kind 10), an NFC badge card (BadgeCardBinding,
            // kind 13), a scheduled-time summary row (TimerItemBinding, kind 21) or an entry row
            // (EntryRowBinding, kind 24): the tap posts the item through the screen that holds it.
            ComponentItem screen = (ComponentItem) target;
            screen.dispatch(screen.item);
            return;
        }
        if (kind == 12) {
            // The summary card's icon (StaticContentBinding) shows or hides its first part.
            ToggleItem card = (ToggleItem) ((ComponentItem) target).item;
            card.enabled = !card.enabled;
            card.notifyPropertyChanged(42);
            return;
        }
        if (kind == 17) {
            ComponentItem holder = (ComponentItem) target;
            holder.dispatch(((BadgeHeader) holder.item).callback);
            return;
        }
        Intent intent = new Intent(fragment.requireContext(), SelectOwnerDialog.class);
        new DefaultSelectOwnerOptions(1, true, true, true, false).putBundleInto(intent);
        fragment.startActivityForResult(intent, 1);
    }
}
