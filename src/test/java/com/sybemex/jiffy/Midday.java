package com.sybemex.jiffy;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.TimeZone;

/**
 * Runs each test JVM in a time zone where it is now between noon and one, before the app starts:
 * the tests' entries of "today" then lie between midnight and now whenever the suite runs.
 */
public final class Midday extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        int hour = ZonedDateTime.now(ZoneOffset.UTC).getHour();
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - hour)));
    }
}
