/*
 * Acts on target according to kind whenever the observed value changes. Kind 0 puts a
 * DialogFragment's view into its dialog once a lifecycle owner arrives. Any other kind converts a
 * list of Room time entries into TimeEntry objects, logs them and hands them to a HistoryWeekView,
 * which then refreshes.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LifecycleOwner;

import android.view.View;

import java.util.List;
import java.util.Objects;

public final class ObserverAdapter implements androidx.lifecycle.Observer {

    public final byte kind;
    public final Object target;

    public ObserverAdapter(Object target, byte kind) {

        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {

        switch (kind) {

            case 0: {

                LifecycleOwner value2 = (LifecycleOwner) value;
                // Nothing happens for a null owner or when the fragment is not shown as a dialog.
                if (value2 != null && ((DialogFragment) target).getShowsDialog()) {

                    View content = ((DialogFragment) target).requireView();
                    // A view that already has a parent sits in a container, and this fragment
                    // rejects that case with IllegalStateException.
                    if (content.getParent() == null) {
                        if (((DialogFragment) target).getDialog() != null) {
                            if (androidx.fragment.app.FragmentManager.isLoggingEnabled(3)) {
                                Objects.toString(((DialogFragment) target).getDialog());
                            }
                            ((DialogFragment) target).getDialog().setContentView(content);
                        }
                    } else {
                        throw new IllegalStateException("DialogFragment can not be attached to a container view");

                    }
                }
                break;
            }

            default:
                // Every non-zero kind ends up here. Each element must be an
                // app.model3.RoomTimeEntry, or the cast in the map step throws ClassCastException.
                List nxtSubset = (List) value;
                // The week's entries arrive in their Room form (app.timegrid.EventChannelHolder).
                nxtSubset = (List) nxtSubset.stream().map(entry -> TimeEntry.of((app.model3.RoomTimeEntry) entry)).collect(java.util.stream.Collectors.toList());
                IndexLogger.log("flowdata", nxtSubset.toString());
                ((HistoryWeekView) target).entries = nxtSubset;
                ((HistoryWeekView) target).refresh();
        }
    }

}
