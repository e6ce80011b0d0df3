/*
 * Tests the sum widget's configure screen and provides the WallpaperManager shadow that both
 * widget setup tests register. After the startup widget updates are handled, it creates a sum
 * widget, opens its setup activity for that id, taps the week option and picks the third style. It
 * then expects RESULT_OK with the id, a finishing activity and the style's name saved for that
 * widget. The redrawn widget must show the day area, hide the week area, and show the day's sum
 * with its unit symbols.
 */
package com.sybemex.jiffy;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListView;

import com.sybemex.jiffy.reminders.SmartReminderTest;
import com.sybemex.jiffy.widget.JiffySumWidgetProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAppWidgetManager;

import api.client.SettingsHelper;
import app.billing.WidgetStyle;
import app.ui2.AppContainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Registers the nested wallpaper shadow for every test in this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetSumPreferenceActivityTest.StaticWallpaper.class)
public class WidgetSumPreferenceActivityTest {

    /**
     * A device with a static wallpaper image that is not at hand. Robolectric's own wallpaper
     * shadow names a class of a later Android than the SDK 35 runtime here, so the class fails to
     * load; this one replaces it.
     */
    @Implements(WallpaperManager.class)
    public static class StaticWallpaper {
        /**
         * An empty replacement static initializer keeps WallpaperManager's own class setup from
         * running when the class loads.
         */
        @Implementation
        protected static void __staticInitializer__() {
        }

        /**
         * Each call returns a new instance made through Robolectric, not one from the system
         * service.
         */
        @Implementation
        protected static WallpaperManager getInstance(Context context) {
            return Shadow.newInstanceOf(WallpaperManager.class);
        }

        /**
         * Null means no live wallpaper is set, which matches a static image.
         */
        @Implementation
        protected WallpaperInfo getWallpaperInfo() {
            return null;
        }

        /**
         * Null reports that no wallpaper drawable is cached for a quick look.
         */
        @Implementation
        protected Drawable peekFastDrawable() {
            return null;
        }
    }

    @Test
    public void pickingAStyleSavesTheShownSumsAndRedrawsTheWidget() throws Exception {
        Host.start();
        Application app = RuntimeEnvironment.getApplication();
        // The widget updates that the app's start sends are handled first.
        for (int i = 0; i < 10; i++) {
            SmartReminderTest.idle();
            Thread.sleep(50);
        }
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int widgetId = widgets.createWidget(JiffySumWidgetProvider.class, R.layout.widget_sums);
        widgets.setAlwaysRecreateViewsDuringUpdate(true);

        // The host opens the provider's setup screen for the new widget.
        WidgetSumPreferenceActivity setup = Robolectric.buildActivity(WidgetSumPreferenceActivity.class,
                new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId))
                .setup().get();
        // The week option is changed before a style is picked, because the pick closes the screen.
        setup.showWeek.performClick();
        ListView styles = setup.findViewById(R.id.list);
        // The list has one row for each style the app's style registry holds, with none added or
        // dropped.
        assertEquals(AppContainer.getWidgetStyles().styles.size(), styles.getAdapter().getCount());
        // The row for position 2 is built and clicked, which picks the third style.
        styles.getAdapter().getView(2, null, styles).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(setup).getResultCode());
        assertEquals(widgetId, shadowOf(setup).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        // Picking a style also closes the setup screen.
        assertTrue(setup.isFinishing());
        assertEquals(((WidgetStyle) setup.styles.get(2)).name, SettingsHelper.prefs.getString("widget_card_style_" + widgetId, ""));
        View widget = widgets.getViewFor(widgetId);
        // The day area is visible and the week area is gone in the widget as redrawn after the
        // pick.
        assertEquals(View.VISIBLE, widget.findViewById(R.id.summaryDayArea).getVisibility());
        assertEquals(View.GONE, widget.findViewById(R.id.summaryWeekArea).getVisibility());
        // The day's sum shows its hour and minute symbols.
        assertEquals(setup.getString(R.string.today_label) + "0h00m", Host.shown(widget.findViewById(R.id.summaryDayArea)));
    }
}
