/*
 * Carries an expected work time for one weekday as a Gson transfer record, along with the sync
 * metadata inherited from JiffyRealTimeTransfer. getJson and fromJson convert it to and from JSON
 * with both its own and the inherited fields.
 */
package com.sybemex.jiffy.mediate;

import com.google.gson.Gson;

public class JiffyExpectedWorkTime extends JiffyRealTimeTransfer {
    private int weekday;
    /**
     * No unit or range is checked here; whatever long is set passes through JSON unchanged.
     */
    private long expectedWorkTime;

    @Override
    public String getJson() {
        return new Gson().toJson(this);
    }

    public static JiffyExpectedWorkTime fromJson(String json) {
        return new Gson().fromJson(json, JiffyExpectedWorkTime.class);
    }

    public int getWeekday() {
        return weekday;
    }

    public void setWeekday(int weekday) {
        this.weekday = weekday;
    }

    public long getExpectedWorkTime() {
        return expectedWorkTime;
    }

    public void setExpectedWorkTime(long expectedWorkTime) {
        this.expectedWorkTime = expectedWorkTime;
    }
}
