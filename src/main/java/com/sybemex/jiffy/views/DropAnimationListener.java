package com.sybemex.jiffy.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Ends the drop of a SortableListView: the list takes no touches while the drawable slides into
 * place, then the row shows again, the drawable goes and the ids are reset.
 */
class DropAnimationListener extends AnimatorListenerAdapter {
    private final SortableListView list;
    private final View dragged;

    DropAnimationListener(SortableListView list, View dragged) {
        this.list = list;
        this.dragged = dragged;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        list.setEnabled(false);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        list.prevItemId = -1L;
        list.dragItemId = -1L;
        list.nextItemId = -1L;
        dragged.setVisibility(View.VISIBLE);
        list.dragDrawable = null;
        list.setEnabled(true);
        list.invalidate();
    }
}
