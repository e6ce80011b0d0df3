package unnamed;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.databinding.ViewDataBinding;

import com.sybemex.jiffy.ButtonType;
import com.sybemex.jiffy.DialogButton;

import java.util.Map;

/**
 * A dialog's content, hosted by DialogFragment: it names the layout, is handed the inflated
 * binding, chooses the buttons and answers their clicks.
 */
public abstract class DialogPresenter extends BaseObservable {
    public Context context;
    public ViewDataBinding binding;

    public abstract int getLayout();

    public void prepare(ViewDataBinding binding, Context context) {
        this.context = context;
        this.binding = binding;
    }

    public void addButtons(Map<ButtonType, DialogButton> configs) {
    }

    /** True when the click is accepted, so the dialog closes with a result. */
    public boolean onActionClicked(ButtonType button) {
        return false;
    }
}
