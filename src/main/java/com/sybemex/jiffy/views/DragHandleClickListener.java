package com.sybemex.jiffy.views;

import android.view.View;

/**
 * A tap on the drag handle of a SlideOutHeader opens a collapsed header and closes an open one.
 */
class DragHandleClickListener implements View.OnClickListener {
    private final SlideOutHeader header;

    DragHandleClickListener(SlideOutHeader header) {
        this.header = header;
    }

    @Override
    public void onClick(View view) {
        if (header.isExpanded()) {
            header.collapse();
        } else {
            header.expand();
        }
    }
}
