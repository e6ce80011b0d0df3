/*
 * Checks that a time zone change broadcast makes ClockFlows re-emit its date and minute values in
 * the new default zone.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.sybemex.jiffy.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.TimeZone;

import app.data.query.ClockFlows;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReloadReceiverTest {

    @Test
    public void aTimeZoneChangeMovesTheClockFlowsToTheNewZone() {
        Host.start();
        Context context = RuntimeEnvironment.getApplication();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // Ticking under UTC first gives both flows a value in a zone other than the one switched
        // to below.
        ClockFlows.tick();

        // Pacific/Kiritimati sits at UTC+14, so values still in UTC would fail both checks.
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Kiritimati"));
        context.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
        // Idling delivers the broadcast to its receiver before the flows are read.
        shadowOf(Looper.getMainLooper()).idle();

        ZoneId zone = ZoneId.of("Pacific/Kiritimati");
        assertEquals(zone, ((ZonedDateTime) ClockFlows.dateFlow.getValue()).getZone());
        assertEquals(zone, ((ZonedDateTime) ClockFlows.minutesFlow.getValue()).getZone());
    }
}
