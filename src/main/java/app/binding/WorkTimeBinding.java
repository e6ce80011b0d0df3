/*
 * Abstract binding base for an onboarding work-time layout, holding a FlexboxLayout, two
 * LinearLayouts, a DurationView and a title TextView as final fields, plus a mutable
 * OnboardingWorkTime set after construction. Constructor arguments arrive in the order flex
 * layout, container, duration view, secondary container, title.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.q_2;
import com.google.android.flexbox.FlexboxLayout;
import com.sybemex.jiffy.onboarding.OnboardingWorkTime;
import com.sybemex.jiffy.views.DurationView;

public abstract class WorkTimeBinding extends q_2 {

    // variables
    public final FlexboxLayout flexLayout;
    public OnboardingWorkTime workTime;
    public final LinearLayout container;
    public final DurationView durationView;
    public final LinearLayout secondaryContainer;
    public final TextView titleView;

    public WorkTimeBinding(Object obj, View view, FlexboxLayout flexboxLayout, LinearLayout linearLayout,
            DurationView durationView2, LinearLayout linearLayout2, TextView textView) {
        super(0, view, obj);
        this.flexLayout = flexboxLayout;
        this.container = linearLayout;
        this.durationView = durationView2;
        this.secondaryContainer = linearLayout2;
        this.titleView = textView;
    }
}
