package unnamed;

import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sybemex.jiffy.SummaryFragment;

public final class SummaryListener extends SheetCallback {
    public final byte kind;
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

            default:
                ((SummaryFragment)this.outer).getBinding().overlay.setAlpha(0.4F * offset);
                ((SummaryFragment)this.outer).getBinding().overlay.setVisibility(((SummaryFragment)this.outer).getBinding().overlay.getAlpha() < 0.01 ? View.GONE: View.VISIBLE);
                break;
        }
    }

    @Override
    public final void onStateChanged(View view, int newState) {
        switch (this.kind) {
            case 0:
                if (newState == 5) {
                    SheetDialog dialog = (SheetDialog) this.outer;
                    dialog.cancel();
                }

                break;

            default:
                SummaryFragment fragment = (SummaryFragment) this.outer;

                // Clear the expand flag and log the current summary selection
                if (newState == 4) {
                    SummaryState state = fragment.summaryState;
                    if(state.expandAvailable) {
                        state.expandAvailable = false;
                        state.notifyPropertyChanged(84);
                    }
                    String summaryType = fragment.getSummaryViewModel().mode.name();
                    String categoryType = GroupType.fromValue(AppPreferences.getGroupFilter()).name();
                    String timeType = AppPreferences.preferences.getInt("SummaryScheduleFilter", -1) == 0 ? "non_work_time" : "work_time";
                    ServiceLocator serviceLocator = ServiceLocator.instance;
                    FirebaseAnalytics analytics = ServiceLocator.getAnalytics();
                    ValuePair[] pair = new ValuePair[] {
                            new ValuePair("selection",  summaryType + ", " + categoryType + ", " + timeType)
                    };
                    analytics.a(BundleUtils.toBundle(pair), "summary_choice");
                }
        }
    }
}
