/*
 * Holds PendingEntry objects and saved state until host is set. Before a host exists, push appends
 * the entry to a list created on first use, merges the given Bundle into savedState and calls the
 * subclass's dispatchState with the shared callback. Once host is set, push cancels the entry
 * instead. popTo trims entries from the end of the list by level. The static addErrorView fills a
 * FrameLayout with a Play services availability message and, when one exists, a button for the
 * resolution intent.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedList;

public abstract class PendingTaskHolder {
    
    public final ProtoWriterSink callback = new ProtoWriterSink(this, (byte) 0);

    public LifecycleCallbacks host;
    public LinkedList pending;
    public Bundle savedState;

    public static void addErrorView(FrameLayout dest) {
        String errorTitle;
        String errorAction;
        PlayServices gmsApi = PlayServices.instance;
        Context context = dest.getContext();

        // The availability status chooses the error text, the button label and the resolution
        // intent below.
        int status_code = gmsApi.checkAvailability(context, GoogleApiConstants.CLIENT);
        errorTitle = ErrorStrings.getErrorString(context, status_code);
        errorAction = ErrorStrings.getErrorAction(context, status_code);
        LinearLayout layout = new LinearLayout(dest.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // -2 is WRAP_CONTENT for both width and height.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        layout.setLayoutParams(layoutParams);
        dest.addView(layout);

        TextView errorText = new TextView(dest.getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2);
        errorText.setLayoutParams(lp);
        errorText.setText(errorTitle);
        layout.addView(errorText);

        Intent intent = gmsApi.getErrorResolution(status_code, context, null);
        boolean hasResolution = intent != null;
        if (hasResolution) {

            Button button = new Button(context);
            button.setId(android.R.id.button1);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
            button.setLayoutParams(params);
            button.setText(errorAction);
            layout.addView(button);

            button.setOnClickListener(new DispatchClickListener(context, intent));
        }
    }

    public final void popTo(int depth) {
        while(true) {
            // pending is null until the first push, so calling popTo earlier throws
            // NullPointerException. Entries are removed from the end while their level is at least
            // depth, for example levels 1, 3, 5 with depth 3 leave only 1.
            if (!pending.isEmpty()) {

                PendingEntry curEntry = (PendingEntry)pending.getLast();

                int entryLevel = curEntry.getLevel();

                if (entryLevel >= depth) {
                    pending.removeLast();
                    continue;
                }
            }

            return;
        }
    }

    public final void push(Bundle state, PendingEntry entry) {
        LinkedList deq;

        if (this.host != null) {
            entry.cancel();
        } else {
            deq = this.pending;

            if (deq == null) {
                deq = new LinkedList();
                this.pending = deq;

            }

            deq.add(entry);

            if (state != null) {

                Bundle saved = this.savedState;

                if (saved == null) {

                    // The first state is cloned so savedState is a separate Bundle. Later states
                    // are merged with putAll, which overwrites equal keys: {a=1} plus {a=2, b=3}
                    // gives {a=2, b=3}.
                    this.savedState = (Bundle) state.clone();

                } else {
                    saved.putAll(state);
                }
            }

            ProtoWriterSink sink = this.callback;

            this.dispatchState(sink);
        }
    }

    public abstract void dispatchState(ProtoWriterSink sink);

}
