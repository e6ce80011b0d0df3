package com.sybemex.jiffy.helpers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.data.JiffyDuration;

/**
 * Shows a duration in an included duration_text layout: hours, minutes and seconds, each with its
 * symbol. The seconds can be hidden. A widget's DurationView sets the same fields of a
 * RemoteViews by id (an id of 0 is a field the widget does not have).
 */
public class DurationView {
    private final ViewGroup view;
    private final TextView hours;
    private final TextView minutes;
    private final TextView seconds;
    private final View secondsSymbol;
    private final RemoteViews remoteViews;
    private final int[] remoteIds;

    public DurationView(ViewGroup view) {
        this.view = view;
        this.hours = (TextView) view.findViewById(R.id.hours);
        this.minutes = (TextView) view.findViewById(R.id.minutes);
        this.seconds = (TextView) view.findViewById(R.id.seconds);
        this.secondsSymbol = view.findViewById(R.id.secondsSymbol);
        this.remoteViews = null;
        this.remoteIds = null;
    }

    /** The ids are those of the hours, hours symbol, minutes, minutes symbol, seconds and seconds symbol. */
    public DurationView(RemoteViews views, int hoursId, int hoursSymbolId, int minutesId, int minutesSymbolId,
            int secondsId, int secondsSymbolId) {
        this.view = null;
        this.hours = null;
        this.minutes = null;
        this.seconds = null;
        this.secondsSymbol = null;
        this.remoteViews = views;
        this.remoteIds = new int[] {hoursId, hoursSymbolId, minutesId, minutesSymbolId, secondsId, secondsSymbolId};
    }

    /** A widget's included duration_text layout. */
    public DurationView(RemoteViews views) {
        this(views, R.id.hours, R.id.hoursSymbol, R.id.minutes, R.id.minutesSymbol, R.id.seconds, R.id.secondsSymbol);
    }

    /** Shows the duration; the seconds only when showSeconds is true. */
    public void setDuration(JiffyDuration duration, boolean showSeconds) {
        if (remoteViews == null) {
            setHours(duration.formatWholeHours());
            setMinutes(duration.formatMinutes());
            setSeconds(duration.formatSeconds());
            setSecondsVisible(showSeconds);
            return;
        }
        String[] texts = {duration.formatWholeHours(), null, duration.formatMinutes(), null, duration.formatSeconds(), null};
        for (int i = 0; i < remoteIds.length; i++) {
            if (remoteIds[i] != 0 && texts[i] != null) {
                remoteViews.setTextViewText(remoteIds[i], texts[i]);
            }
        }
        for (int i = 4; i < 6; i++) {
            if (remoteIds[i] != 0) {
                remoteViews.setViewVisibility(remoteIds[i], showSeconds ? View.VISIBLE : View.GONE);
            }
        }
    }

    /** The text color of the numbers and symbols. */
    public void setColor(int color) {
        if (remoteViews == null) {
            for (int id : new int[] {R.id.hours, R.id.hoursSymbol, R.id.minutes, R.id.minutesSymbol, R.id.seconds, R.id.secondsSymbol}) {
                View child = view.findViewById(id);
                if (child instanceof TextView) {
                    ((TextView) child).setTextColor(color);
                }
            }
            return;
        }
        for (int id : remoteIds) {
            if (id != 0) {
                remoteViews.setTextColor(id, color);
            }
        }
    }

    public ViewGroup getView() {
        return view;
    }

    public void setHours(String text) {
        hours.setText(text);
    }

    public void setHours(int value) {
        setHours(String.valueOf(value));
    }

    public void setMinutes(String text) {
        minutes.setText(text);
    }

    /** Minutes always show two digits, so 5 reads "05". */
    public void setMinutes(int value) {
        setMinutes(String.format("%02d", value));
    }

    public void setSeconds(String text) {
        seconds.setText(text);
    }

    public void setSeconds(int value) {
        setSeconds(String.format("%02d", value));
    }

    public void setSecondsVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        seconds.setVisibility(visibility);
        secondsSymbol.setVisibility(visibility);
    }

    public void setVisibility(int visibility) {
        if (remoteViews != null) {
            for (int id : remoteIds) {
                if (id != 0) {
                    remoteViews.setViewVisibility(id, visibility);
                }
            }
            return;
        }
        view.setVisibility(visibility);
    }

    public void setAlpha(float alpha) {
        view.setAlpha(alpha);
    }
}
