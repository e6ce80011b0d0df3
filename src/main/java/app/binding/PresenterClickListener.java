/*
 * Click listener that dispatches an event through a ComponentItem whose item is a BadgeEditor. The
 * value fixed at construction picks the event. Value 0 looks up the target's time entry in the
 * repository and dispatches an EntryNoteEvent with an empty note. Value 1 dispatches an
 * EntryIdEvent with the target id and does no lookup. Any other value dispatches an OwnerEvent
 * with the resolved badge's UUID. Both the entry event and the owner event are skipped when their
 * lookup finds nothing.
 */
package app.binding;

import android.view.View;

import components.ComponentItem;
import app.di.AppContainer;
import app.event.EntryIdEvent;
import app.event.EntryNoteEvent;
import app.event.OwnerEvent;
import app.model3.RoomTimeEntry;

import app.animation.BadgeEditor;

public final class PresenterClickListener implements View.OnClickListener {
    public ComponentItem presenter;
    public final int switchingField;

    public PresenterClickListener(int i) {
        this.switchingField = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.switchingField) {
            case 0:
                ComponentItem badgePresenter = this.presenter;
                // getClass() throws a NullPointerException when no presenter is set, which happens
                // before the repository is queried.
                badgePresenter.getClass();
                AppContainer appContainer = AppContainer.INSTANCE;
                RoomTimeEntry entry = AppContainer.getTimeEntryRepo().getById(((BadgeEditor) badgePresenter.item).target.id);
                // An entry id with no stored entry dispatches nothing.
                if (entry != null) {
                    badgePresenter.dispatch(new EntryNoteEvent(entry, ""));
                    return;
                }
                return;
            case 1:
                ComponentItem badgePresenter2 = this.presenter;
                badgePresenter2.dispatch(new EntryIdEvent(((BadgeEditor) badgePresenter2.item).target.id));
                return;
            default:
                ComponentItem badgePresenter3 = this.presenter;
                // No badge resolved means no owner event is sent.
                if (((BadgeEditor) badgePresenter3.item).resolveBadge() != null) {
                    badgePresenter3.dispatch(new OwnerEvent(((BadgeEditor) badgePresenter3.item).resolveBadge().getUuid()));
                    return;
                }
                return;
        }
    }
}
