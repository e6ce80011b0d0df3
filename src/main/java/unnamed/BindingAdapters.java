package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import app.maps.MapSupport;
import bindingadapters.TextChangeCallback;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The binding adapters that the generated bindings call to push a model value into a view.
 */
public final class BindingAdapters {
    /** The date format of date labels: the locale's medium date. */
    public static final SimpleDateFormat dateFormat =
            (SimpleDateFormat) DateFormat.getDateInstance(DateFormat.MEDIUM);

    /** The watcher that setTextWatcher last added to each field. */
    private static final Map<TextView, TextWatcher> textWatchers = new WeakHashMap<>();

    private BindingAdapters() {
    }

    /** The running indicator shows only while the entry runs. */
    public static void setRunning(View view, boolean running) {
        setVisible(view, running);
    }

    public static void setAdapter(RecyclerView list, RecyclerView.Adapter<?> adapter) {
        list.setAdapter(adapter);
    }

    public static void bindList(RecyclerView list, RecyclerView.Adapter<?> adapter) {
        setAdapter(list, adapter);
    }

    public static void setBackgroundDrawable(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public static void setBackgroundColor(View view, int color) {
        view.setBackgroundColor(color);
    }

    /** Shows the card, such as the editor's duplicate-name warning, only while the value holds. */
    public static void setCardEnabled(View card, boolean enabled) {
        setVisible(card, enabled);
    }

    /** The up button leaves the screen. */
    public static void navigateUp(Activity activity) {
        activity.finish();
    }

    /** Sets the text only when it changed, so the cursor and an ongoing edit stay put. */
    public static void setText(TextView view, CharSequence text) {
        if (!TextUtils.equals(view.getText(), text == null ? "" : text)) {
            view.setText(text);
        }
    }

    /** Checks or unchecks only when the state changed, so no change listener fires for nothing. */
    public static void setChecked(android.widget.CompoundButton view, boolean checked) {
        MapSupport.setCheckedIfChanged(view, checked);
    }

    /** Shown when true, gone when false. */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setVisibility(View view, boolean visible) {
        setVisible(view, visible);
    }

    public static void setVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }

    public static void setViewVisible(View view, boolean visible) {
        setVisible(view, visible);
    }

    public static void bindVisibility(View view, boolean visible) {
        setVisible(view, visible);
    }

    public static void setImageVisible(View view, boolean visible) {
        setVisible(view, visible);
    }

    /** Shown when true; when false the view keeps its place but is not drawn. */
    public static void setShown(View view, boolean shown) {
        view.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
    }

    /** Gone when true, shown when false. */
    public static void setHidden(View view, boolean hidden) {
        setVisible(view, !hidden);
    }

    public static void bindText(TextView view, CharSequence text) {
        setText(view, text);
    }

    /** Calls callback with the field's text after each edit; a null callback adds no watcher. */
    public static void setTextWatcher(TextView view, TextChangeCallback callback, Object previous) {
        TextWatcher old = textWatchers.remove(view);
        if (old != null) {
            view.removeTextChangedListener(old);
        }
        if (callback == null) {
            return;
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                callback.onTextChanged(text);
            }
        };
        textWatchers.put(view, watcher);
        view.addTextChangedListener(watcher);
    }
}
