/*
 * Holds a PausedNotificationDialogPresenterHandler and passes its field count, root view and
 * binding component unchanged to the q_2 constructor. The constructor does not set the handler
 * field, so it starts as null.
 */
package app.binding;

import android.view.View;

import androidx.databinding.q_2;

import com.sybemex.jiffy.fragments.dialogs.PausedNotificationDialogPresenterHandler;

public abstract class PausedNotificationBinding extends q_2 {

    public PausedNotificationDialogPresenterHandler pausedNotificationPresenter;

    public PausedNotificationBinding(
            final int localFieldCount,
            final View root,
            final Object bindingComponent
    ) {
        super(
                localFieldCount,
                root,
                bindingComponent
        );

    }

}
