/*
 * Base for pluggable dialog content. A subclass supplies a layout id, and bind keeps the binding
 * and context for later button handling. By default fillButtons adds nothing and onButtonClick
 * reports the click as unhandled. Being Parcelable lets FlexibleDialog save and restore a
 * presenter.
 */
package com.sybemex.jiffy.fragments.dialogs;

import android.content.Context;
import androidx.databinding.BaseObservable;
import androidx.databinding.ViewDataBinding;
import android.os.Parcelable;

import com.sybemex.jiffy.ButtonType;
import com.sybemex.jiffy.DialogButton;

import java.util.Map;

public abstract class DialogPresenterHandler<T extends ViewDataBinding> extends BaseObservable implements Parcelable {
    protected Context context;
    protected T binding;

    public abstract int getLayoutId();

    public void bind(T binding, Context context) {
        this.context = context;
        this.binding = binding;
    }

    public void fillButtons(Map<ButtonType, DialogButton> buttons) {
    }

    public boolean onButtonClick(ButtonType button) {
        return false;
    }
}
