package app.adapters;

import android.widget.TextView;

import unnamed.BindingAdapters;

/** The binding adapters under the name that some bindings call them by (see unnamed.BindingAdapters). */
public final class ViewAdapters {
    private ViewAdapters() {
    }

    public static void setText(TextView view, CharSequence text) {
        BindingAdapters.setText(view, text);
    }
}
