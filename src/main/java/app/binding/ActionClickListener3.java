package app.binding;

import android.view.View;

import app.analytics.OnboardingLifeFragment;
import app.analytics.SelectionEvent;

public final class ActionClickListener3 implements View.OnClickListener {

    public OnboardingLifeFragment owner;
    public final int value;

    public ActionClickListener3(int value) {
        this.value = value;
    }

    /**
     * owner must be set before a click. Value 0 goes back a page. Any other value syncs the
     * selected tags, then submits a "create" selection.
     */
    @Override public final void onClick(View view) {
        switch (this.value) {
            case 0: {
                this.owner.goBack();
                return;
            }
            default: {
                OnboardingLifeFragment addEntryLifeFragment = this.owner;
                addEntryLifeFragment.syncSelectedTags();
                SelectionEvent selectionEvent = new SelectionEvent("create");
                addEntryLifeFragment.tagsAdapter.post(selectionEvent);
                return;
            }
        }
    }
}
