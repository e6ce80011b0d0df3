package bindingadapters;

import android.widget.CompoundButton;

import app.binding.BindingClickListener;

/**
 * Hands a checked change to the listener, if any, and then tells the binding that the view's value
 * changed.
 */
public final class CheckedListenerAdapter implements CompoundButton.OnCheckedChangeListener {
    public final CompoundButton.OnCheckedChangeListener listener;
    public final BindingClickListener changeListener;

    public CheckedListenerAdapter(CompoundButton.OnCheckedChangeListener listener, BindingClickListener changeListener) {
        this.listener = listener;
        this.changeListener = changeListener;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (listener != null) {
            listener.onCheckedChanged(button, checked);
        }
        changeListener.onChange();
    }
}
