package com.sybemex.jiffy;

import android.view.View;
import android.view.ViewGroup;

import com.sybemex.jiffy.data.entity.PreferenceName;
import com.sybemex.jiffy.views.DurationView;
import com.sybemex.jiffy.views.ThinStackedBarChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.util.UUID;

import app.di.AppContainer;
import app.model3.RoomJiffyTime;
import app.model3.RoomTimeEntry;

import static org.junit.Assert.assertEquals;

/** The dashboard's summary card: the week chart and the totals of today and this week (alone in its class, as both read every entry). */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the day names are measured as drawn
public class DashboardSummaryCardTest {

    private static void saveEntry(UUID owner, ZonedDateTime start, int minutes) {
        RoomTimeEntry entry = new RoomTimeEntry(null, 0, null, new RoomJiffyTime(start.toInstant(), start.getZone()),
                new RoomJiffyTime(start.plusMinutes(minutes).toInstant(), start.getZone()), owner, null, 0x1 | 0x2 | 0x8 | 0x10);
        AppContainer.getTimeEntryRepo().saveEntry(entry);
        Host.await(() -> AppContainer.getTimeEntryRepo().getEntry(entry.id) != null);
    }

    private static float hoursIn(ThinStackedBarChart chart, int column) {
        float sum = 0;
        for (float value : chart.segmentValues[column]) {
            sum += value;
        }
        return sum;
    }

    /** The duration shown beside the label, as hours and minutes. */
    private static String durationBeside(View label) {
        DurationView duration = (DurationView) ((ViewGroup) label.getParent()).getChildAt(1);
        return duration.largeText.getText() + "h" + duration.mediumText.getText();
    }

    @Test
    public void theWeekChartDrawsThisWeeksEntriesAndTheTotalsShowTodayAndThisWeek() {
        Host.start();
        // The week ends today, so yesterday lies in it whatever the weekday.
        AppContainer.getExport().setPreference(PreferenceName.FirstDayOfWeek, LocalDate.now().plusDays(1).getDayOfWeek().getValue() % 7 + 1);
        UUID projectId = TrackingData.saveProject("Charted");
        saveEntry(projectId, ZonedDateTime.now().minusMinutes(1), 1);
        saveEntry(projectId, LocalDate.now().minusDays(1).atTime(10, 0).atZone(java.time.ZoneId.systemDefault()), 120);
        MainActivityNew activity = TrackingDashboardTest.startDashboard();
        View cards = activity.findViewById(R.id.recycler_view);

        ThinStackedBarChart chart = cards.findViewById(R.id.dayChart);
        Host.await(() -> chart.segmentValues != null && chart.segmentValues.length == 7 && hoursIn(chart, 6) > 0);
        assertEquals(7, chart.getTickCount());
        assertEquals(2f, hoursIn(chart, 5), 0.01f);
        assertEquals(1 / 60f, hoursIn(chart, 6), 0.01f);
        assertEquals(0f, hoursIn(chart, 4), 0.01f);
        // Every day of the week is named under its bar, the first and the last day too, and no label is cut at the top.
        java.util.List<String> drawn = new java.util.ArrayList<>();
        java.util.List<String> cut = new java.util.ArrayList<>();
        chart.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, android.graphics.Paint paint) {
                drawn.add(text);
                float[] at = {x, y + paint.ascent(), x, y};
                getMatrix().mapPoints(at);
                if (at[1] < 0 && at[3] > 0) {
                    cut.add(text);
                }
            }
        });
        assertEquals(java.util.List.of(), cut);
        for (int day = 0; day < 7; day++) {
            assertEquals(true, drawn.contains(chart.ticks.get(day).label));
        }

        cards.findViewById(R.id.expandIcon).performClick();
        Host.idle();
        assertEquals("0h01", durationBeside(cards.findViewById(R.id.daySummary)));
        assertEquals("2h01", durationBeside(cards.findViewById(R.id.weekSummary)));
    }
}
