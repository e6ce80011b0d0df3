/*
 * Presenter contract for FlexibleDialogFragment: getLayout gives the content layout, prepare
 * receives its binding and context, addButtons fills the button map, and onActionClicked returns
 * true once an action is handled.
 */
package com.sybemex.jiffy.fragments.dialogs;

import android.content.Context;

import androidx.databinding.q_2;

import java.util.Map;

import app.ui2.Sentiment;

public abstract class DialogPresenterBase extends androidx.databinding.BaseObservable {
    protected q_2 binding;
    protected Context context;

    public abstract void addButtons(Map map);

    public abstract int getLayout();

    public abstract void prepare(q_2 binding, Context mContext);

    public abstract boolean onActionClicked(Sentiment action);
}
