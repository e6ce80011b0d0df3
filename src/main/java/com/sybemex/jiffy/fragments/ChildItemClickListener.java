/*
 * Each child row gets its own handler, which holds the hosting fragment, that row's child owner
 * and its colour view; a tap starts ProjectPageActivity for the child.
 */
package com.sybemex.jiffy.fragments;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

import com.sybemex.jiffy.ProjectPageActivity;
import com.sybemex.jiffy.data.TimeOwner;

/**
 * A tap on a child row of a ProjectPageChildListFragment opens that child's project page,
 * growing out of its colour blob.
 */
class ChildItemClickListener implements View.OnClickListener {
    private final ProjectPageChildListFragment fragment;
    private final TimeOwner child;
    private final View colorBlob;

    ChildItemClickListener(ProjectPageChildListFragment fragment, TimeOwner child, View colorBlob) {
        this.fragment = fragment;
        this.child = child;
        this.colorBlob = colorBlob;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), ProjectPageActivity.class);
        // The child is passed by its UUID in string form, not as an object.
        intent.putExtra("com.sybemex.jiffy.EXTRA_TIME_TREE_ID", child.getUuid().toString());
        // The transition grows from the blob's own bounds (offset 0,0, current width and height),
        // so a blob measured 0×0 starts from an empty rectangle.
        ActivityOptions options = ActivityOptions.makeScaleUpAnimation(colorBlob, 0, 0,
                colorBlob.getWidth(), colorBlob.getHeight());
        fragment.startActivity(intent, options.toBundle());
    }
}
