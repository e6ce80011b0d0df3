package com.google.android.material.datepicker;

import android.view.View;

import unnamed.EditTaskBindingOwner;

/**
 * The click listener that a binding gives its views (kind 1, the only kind its callers make): a
 * click hands the listener's source id to the binding, as unnamed.ClickCallback does.
 */
public final class h0_2 implements View.OnClickListener {
    public final int sourceId;
    public final int kind;
    public final EditTaskBindingOwner owner;

    public h0_2(int sourceId, int kind, EditTaskBindingOwner owner) {
        this.sourceId = sourceId;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.onCallbackClick(sourceId);
    }
}
