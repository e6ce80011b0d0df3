package unnamed;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.sybemex.jiffy.WidgetSumPreferenceActivity;
import com.sybemex.jiffy.widget.JiffyProjectListWidgetProvider;
import com.sybemex.jiffy.widget.JiffySumWidgetProvider;

import api.client.SettingsHelper;
import app.billing.WidgetStyle;
import app.ui2.AppContainer;

/**
 * Saves the setup picked on a widget setup screen for the widget that the host passed as
 * appWidgetId: mode 2 the style of a project list widget, mode 3 the style and the shown sums of a
 * sum widget (1 day, 2 week, 4 balance). Then the widget is redrawn and handed back to the host.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final StylePickerActivity owner;
    public final WidgetStyle style;
    public final byte mode;

    public ItemClickListener(StylePickerActivity owner, WidgetStyle style, byte mode) {
        this.owner = owner;
        this.style = style;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        int widgetId = owner.getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            owner.finish();
            return;
        }
        // The cached state still holds the old style.
        AppContainer.widgetStates.remove(widgetId);
        SharedPreferences.Editor editor = SettingsHelper.prefs.edit().putString("widget_card_style_" + widgetId, style.name);
        AppWidgetManager manager = AppWidgetManager.getInstance(owner.getApplicationContext());
        int[] widgetIds = {widgetId};
        if (mode == 3) {
            WidgetSumPreferenceActivity sums = (WidgetSumPreferenceActivity) owner;
            int flags = (sums.showDay.isChecked() ? 1 : 0) | (sums.showWeek.isChecked() ? 2 : 0) | (sums.showBalance.isChecked() ? 4 : 0);
            editor.putInt("widget_card_flags_" + widgetId, flags).apply();
            JiffySumWidgetProvider.updateSumWidgets(owner.getApplicationContext(), manager, widgetIds);
        } else {
            editor.apply();
            JiffyProjectListWidgetProvider.updateWidgets(owner.getApplicationContext(), manager, widgetIds);
        }
        owner.setResult(Activity.RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
        owner.finish();
    }
}
