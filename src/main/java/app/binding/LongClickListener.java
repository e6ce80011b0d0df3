/*
 * Long-click listener whose behaviour is picked by kind, with target cast to a different type for
 * each kind. Kind 0 calls onDetails on an ItemActionListener, and kind 1 calls onLongPress on an
 * ItemPresenter. Every kind consumes the long click by returning true.
 */
package app.binding;

import android.view.View;

import app.animation.BadgeEditor;
import app.cards.ItemPresenter;
import app.event.DefaultOwnerEvent;
import components.ComponentItem;
import app.projects.ItemActionListener;

public final class LongClickListener implements View.OnLongClickListener
{
    public Object target;
    public final int kind;
    
    public LongClickListener(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final boolean onLongClick(final View view) {
        switch (this.kind) {
            case 0: {
                ((ItemActionListener)this.target).onDetails();
                return true;
            }
            case 1: {
                ((ItemPresenter)this.target).onLongPress();
                return true;
            }
            // Any kind other than 0 or 1 treats target as a list holder whose model is a
            // BadgeEditor.
            default: {
                final ComponentItem cardPresenter = (ComponentItem)this.target;
                // Dispatches a DefaultOwnerEvent for the badge's uuid only when resolveBadge is
                // non-null; resolveBadge is called a second time to get that badge.
                if (((BadgeEditor)cardPresenter.item).resolveBadge() != null) {
                    cardPresenter.dispatch(new DefaultOwnerEvent(((BadgeEditor)cardPresenter.item).resolveBadge().getUuid()));
                }
                return true;
            }
        }
    }
}
