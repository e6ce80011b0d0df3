package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.WidgetPreferenceBaseActivity;

import java.util.ArrayList;

import app.billing.WidgetStyle;
import app.duration.Duration2;
import app.ui2.AppContainer;
import app.widget.WidgetItem;

/**
 * The widget setup screen: one preview a widget style; tapping one saves it for the widget that
 * the host passes as appWidgetId. Without overrides it sets up a project list widget.
 */
public class StylePickerActivity extends WidgetPreferenceBaseActivity {
    /** The styles in the order shown, as app.billing.WidgetStyle. */
    public final ArrayList styles = new ArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        styles.addAll(AppContainer.getWidgetStyles().styles.values());
        for (int i = 0; i < styles.size(); i++) {
            items.add(new WidgetItem());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.widget_preferences;
    }

    @Override
    protected View createItemView(int position, View convertView, ViewGroup parent) {
        return createPreview(position, parent);
    }

    /** A project list widget drawn in the style at position i. */
    public View createPreview(int i, ViewGroup parent) {
        WidgetStyle style = (WidgetStyle) styles.get(i);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_project_list, parent, false);
        // A sample sum, as the sum widget's setup shows; the running project's line stays hidden as on the widget.
        new DurationWidget((ViewGroup) view).display(new Duration2(16440000L), false);
        ((View) view.findViewById(R.id.hoursToday).getParent()).setVisibility(View.INVISIBLE);
        view.setBackgroundResource(style.roundedBackground);
        FontLoader.applyStyle(view.findViewById(R.id.button), style.textPrimaryColor);
        view.setOnClickListener(new ItemClickListener(this, style, (byte) 2));
        return view;
    }
}
