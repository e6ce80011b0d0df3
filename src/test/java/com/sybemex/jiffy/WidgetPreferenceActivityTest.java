/*
 * Checks the list widget's configure screen. It waits for the startup widget updates, creates a
 * widget in the shadow widget manager and opens its setup activity with the configure intent.
 * Tapping the third style's preview must return RESULT_OK with the widget id and save the style's
 * name under a per-widget key. It must also redraw the widget on that style's rounded background.
 */
package com.sybemex.jiffy;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.sybemex.jiffy.reminders.SmartReminderTest;
import com.sybemex.jiffy.widget.JiffyProjectListWidgetProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

import api.client.SettingsHelper;
import app.billing.WidgetStyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The wallpaper shadow comes from the sum widget test, so both widget setup screens load
 * WallpaperManager the same way.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetSumPreferenceActivityTest.StaticWallpaper.class)
public class WidgetPreferenceActivityTest {

    @Test
    public void pickingAStyleSavesItAndTheListWidgetIsRedrawnInIt() throws Exception {
        Host.start();
        Application app = RuntimeEnvironment.getApplication();
        // The widget updates that the app's start sends are handled first.
        for (int i = 0; i < 10; i++) {
            // Ten passes with 50 ms sleeps give about half a second. Sleeping between idles lets
            // work from other threads reach the looper.
            SmartReminderTest.idle();
            Thread.sleep(50);
        }
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int widgetId = widgets.createWidget(JiffyProjectListWidgetProvider.class, R.layout.widget_project_list);
        // With recreation on, getViewFor reflects the latest update, so the background check below
        // sees the redraw instead of the first layout.
        widgets.setAlwaysRecreateViewsDuringUpdate(true);

        // The launcher opens the provider's setup screen for the new widget.
        WidgetPreferenceActivity setup = Robolectric.buildActivity(WidgetPreferenceActivity.class,
                new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId))
                .setup().get();
        ListView styles = setup.findViewById(R.id.list);
        // Positions 0 and 2 of the activity's style list are taken as the normal and dark styles,
        // so the test depends on that order.
        WidgetStyle normal = (WidgetStyle) setup.styles.get(0);
        WidgetStyle dark = (WidgetStyle) setup.styles.get(2);
        // The dark style's preview shows a sample sum with its symbols, and its Jiffy button keeps its own readable text colour.
        View preview = styles.getAdapter().getView(2, null, styles);
        // The text is read from the parent of the hours view, so the label and the sample sum are
        // checked together as one shown string.
        assertEquals(setup.getString(R.string.today_label) + "4h34m", Host.shown((View) preview.findViewById(R.id.hours).getParent()));
        // The Jiffy button's colour must differ from the style's primary text colour, so it is not
        // recoloured with the rest of the preview.
        assertNotEquals(dark.textPrimaryColor, ((Button) preview.findViewById(R.id.buttonStartJiffy)).getCurrentTextColor());
        // Clicking the preview row makes the pick, which sets the result and writes the
        // preference.
        preview.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(setup).getResultCode());
        assertEquals(widgetId, shadowOf(setup).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        // The key joins a fixed prefix with the widget id, so each widget keeps its own style. The
        // empty default makes a missing entry fail the comparison.
        assertEquals(dark.name, SettingsHelper.prefs.getString("widget_card_style_" + widgetId, ""));
        // The owner list is drawn on the style's card.
        int shown = shadowOf(widgets.getViewFor(widgetId).findViewById(R.id.widgetDashboardList).getBackground()).getCreatedFromResId();
        assertEquals(dark.roundedBackground, shown);
        // Checking against the normal style too rules out a background that both styles share.
        assertNotEquals(normal.roundedBackground, shown);
        // The live widget shows a zero day sum, because nothing has been tracked, in the same h/m
        // format as the preview's 4h34m.
        assertEquals(app.getString(R.string.today_label) + "0h00m", Host.shown((View) widgets.getViewFor(widgetId).findViewById(R.id.hours).getParent()));
    }
}
