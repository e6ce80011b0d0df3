/*
 * A LinearLayout that draws its children in reverse order, so earlier children paint over later
 * ones. After inflation it finds its childAreaWrapper and childArea views, and an expand button
 * shows the expanded flag through its activated state.
 */
package com.sybemex.jiffy.views.projectList;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sybemex.jiffy.R;

public class ExpandableView extends LinearLayout {
    public boolean expanded;

    public ImageView expandButton;

    public ViewGroup childAreaWrapper;
    public ViewGroup childArea;

    public ExpandableView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final int getChildDrawingOrder(int childCount, int i) {
        // With 3 children, pass 0 draws child 2 and pass 2 draws child 0; this takes effect only
        // once onFinishInflate enables custom drawing order.
        return childCount - i - 1;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.main);

        childAreaWrapper = findViewById(R.id.childAreaWrapper);
        childArea = findViewById(R.id.childArea);

        LayoutInflater.from(getContext());
        setChildrenDrawingOrderEnabled(true);
    }

    public void setExpandButton(ImageView view) {
        expandButton = view;
        expandButton.setActivated(expanded);
    }
}
