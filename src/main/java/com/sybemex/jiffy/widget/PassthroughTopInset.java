package com.sybemex.jiffy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.WeakHashMap;

import unnamed.CallbackDispatcher2;
import unnamed.IndexLogger;
import unnamed.MultiBehaviorAdapter;
import unnamed.ViewCompatHelper;
import unnamed.ViewSupport;
import unnamed.WindowInsetsCompat2;

/**
 * LinearLayout that registers an insets listener on itself. Insets held in insetsListener are
 * passed on to children added later.
 */
public class PassthroughTopInset extends LinearLayout {
    public WindowInsetsCompat2 insetsListener;

    static {
        IndexLogger logger = MultiBehaviorAdapter.defaultLogger;
    }

    public PassthroughTopInset(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        CallbackDispatcher2 dispatcher = new CallbackDispatcher2(this, (byte) 20);
        WeakHashMap viewMap = ViewSupport.viewMap;
        ViewCompatHelper.setInsetsListener(this, dispatcher);
    }

    @Override // android.view.ViewGroup, android.view.ViewManager
    public final void addView(View view) {
        super.addView(view);
        WindowInsetsCompat2 windowInsetsCompat2 = this.insetsListener;
        // While insetsListener is null, children added through this method are sent no insets.
        if (windowInsetsCompat2 != null) {
            ViewSupport.dispatchInsets(view, windowInsetsCompat2);
        }
    }
}
