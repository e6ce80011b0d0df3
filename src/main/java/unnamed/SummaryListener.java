/*
 * One BottomSheetCallback serves two sheets, told apart by kind. Kind 0 wraps a BottomSheetDialog
 * and cancels it when the sheet reaches STATE_HIDDEN (5). Other kinds wrap a SummaryFragment. For
 * that fragment, sliding fades the divider and hides it when it is nearly transparent. Reaching
 * STATE_COLLAPSED (4) clears the expanded flag and logs the current range, grouping and time
 * filter as one analytics event.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sybemex.jiffy.SummaryFragment;

import api.client.SettingsHelper;
import app.ui2.SummaryScope;

public final class SummaryListener extends BottomSheetBehavior.BottomSheetCallback {
    public final byte kind;
    /**
     * Holds a BottomSheetDialog for kind 0 and a SummaryFragment for other kinds; the casts in
     * both callbacks depend on that pairing.
     */
    public final Object outer;
    public SummaryListener(Object outer, byte n) {
        super();
        this.kind = n;
        this.outer = outer;

    }

    private final void adjustSlide(View view, float offset) {

    }

    @Override
    public final void onSlide(View view, float offset) {
        switch (this.kind) {
            case 0:

                break;

            // Alpha is 0.4 times the offset; for example, offset 0.02 gives 0.008, which is under
            // 0.01, so the divider is GONE, while 0.5 gives 0.2 and stays visible.
            default:
                ((SummaryFragment)this.outer).getBinding().divider.setAlpha(0.4F * offset);
                ((SummaryFragment)this.outer).getBinding().divider.setVisibility(((SummaryFragment)this.outer).getBinding().divider.getAlpha() < 0.01 ? View.GONE: View.VISIBLE);
                break;
        }
    }

    @Override
    public final void onStateChanged(View view, int newState) {
        switch (this.kind) {
            case 0:
                if (newState == 5) {
                    BottomSheetDialog dialog = (BottomSheetDialog) this.outer;
                    dialog.cancel();
                }

                break;

            default:
                SummaryFragment fragment = (SummaryFragment) this.outer;

                // Clear the expand flag and log the current summary selection
                if (newState == 4) {
                    viewstate.SummaryViewState state = fragment.getViewState();
                    // Notifies only when the flag was actually set, so collapsing again sends no
                    // further change.
                    if(state.expanded) {
                        state.expanded = false;
                        state.notifyPropertyChanged(84);
                    }
                    String summaryType = fragment.getSummaryViewModel().summaryRange.name();
                    String categoryType = SummaryScope.fromOrdinal(SettingsHelper.getSummaryGroup()).name();
                    // A missing preference reads as -1, which, like any value other than 0 or 1,
                    // becomes all_time.
                    int scheduleFilter = AppPreferences.preferences.getInt("SummaryScheduleFilter", -1);
                    String timeType = scheduleFilter == 0 ? "non_work_time" : scheduleFilter == 1 ? "work_time" : "all_time";
                    ServiceLocator serviceLocator = ServiceLocator.instance;
                    FirebaseAnalytics analytics = ServiceLocator.getAnalytics();
                    Bundle pair = new Bundle();
                    // The three names are joined with ", " in the order range, grouping, time.
                    pair.putString("selection",
                            summaryType + ", " + categoryType + ", " + timeType);
                    analytics.logEvent(pair, "summary_choice");
                }
        }
    }
}
