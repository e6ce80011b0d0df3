/*
 * Abstract base for the debug screen binding, holding the views that AutobackupBinding fills and
 * the DebugActivity that it reads when binding and when a value is selected.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.sybemex.jiffy.DebugActivity;

public abstract class DebugActivityBinding extends ViewDataBinding {
    public final SwitchCompat autobackupSwitch;

    /**
     * Assigned by the subclass in setActivity; it can be null, and then the subclass shows empty
     * text and an unchecked switch.
     */
    public DebugActivity activity;
    public final MaterialButton backupButton;
    public final TextView statusText;
    public final MaterialButton resetButton;

    public DebugActivityBinding(Object obj, View view, MaterialButton materialButton, SwitchCompat switchCompat, RecyclerView recyclerView, TextView textView, MaterialButton materialButton2) {
        // The 3 matches the three slots, 0 to 2, that AutobackupBinding.A handles.
        super(3, view, obj);
        this.backupButton = materialButton;
        this.autobackupSwitch = switchCompat;
        this.statusText = textView;
        this.resetButton = materialButton2;
    }

    /**
     * The subclass stores the activity and marks every activity-dependent view for the next
     * binding pass.
     */
    public abstract void setActivity(DebugActivity debugActivity);
}
