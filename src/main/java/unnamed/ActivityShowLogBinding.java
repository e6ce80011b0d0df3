/*
 * Finds the action button and the log text by id when constructed. Once a lifecycle owner is set,
 * it shows the handlers' reminder state in the log text.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.sybemex.jiffy.DebugActivity;
import com.sybemex.jiffy.R;

/** Binding of activity_show_log: the handlers' reminder state is shown in logText. */
public final class ActivityShowLogBinding extends LayoutRootBinding {
    public final Button actionButton;
    public final TextView logText;
    public DebugActivity handlers;

    public ActivityShowLogBinding(View root) {
        super(root, (byte) 0);
        this.actionButton = root.findViewById(R.id.action_button);
        this.logText = root.findViewById(R.id.log_text);
    }

    public final void setHandlers(DebugActivity handlers) {
        this.handlers = handlers;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // setHandlers must come before setLifecycleOwner. Otherwise nothing is observed, and a
        // later setHandlers does not start observing.
        if (handlers != null) {
            // String.valueOf shows a null value as the text "null".
            handlers.reminderState.observe(owner, value -> logText.setText(String.valueOf(value)));
        }
    }
}
