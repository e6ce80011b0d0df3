/*
 * Shows a duration as hours, minutes and seconds parts with unit symbols, either in a live
 * ViewGroup or through RemoteViews. A non-null remoteViews sends every setter down the second
 * path. The layout mode comes from SettingsHelper.getDurationPresentation. updateMode applies it
 * to the visibility of the parts. showDuration re-reads the setting on each call and refreshes the
 * mode when it has changed, then fills the parts. Visibility flags cache live-view state so
 * repeated hides are skipped, while RemoteViews calls are always sent again. A part id of 0 marks
 * a part that the color, visibility and hide calls leave alone.
 */
package app.util2;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.sybemex.jiffy.DurationPresentation;
import com.sybemex.jiffy.R;

import api.client.SettingsHelper;
import app.duration.Duration2;

public final class DurationWidget {
    /**
     * When non-null, all updates go through these RemoteViews by id, and the TextView fields are
     * not used.
     */
    public RemoteViews remoteViews;
    /**
     * Last visibility set for the seconds part; it is consulted only on the live-view path, to
     * skip repeated calls.
     */
    public boolean secondsVisible;
    /**
     * Presentation setting that this widget was last laid out for; showDuration compares it with
     * the current setting.
     */
    public DurationPresentation mode;
    public ViewGroup root;
    /**
     * Cleared by hideHours and set again by setHoursText on the live-view path.
     */
    public boolean hoursVisible;
    public TextView hoursView;
    public TextView minutesView;
    public TextView secondsView;
    public TextView hoursSymbolView;
    public TextView minutesSymbolView;
    public TextView secondsSymbolView;
    public int textColor;
    /**
     * Part ids used on the RemoteViews path; 0 means the part is absent or, for minutes and
     * seconds, temporarily cleared by updateMode.
     */
    public int hoursId;
    public int minutesId;
    public int secondsId;
    public int hoursSymbolId;
    public int minutesSymbolId;
    public int secondsSymbolId;
    /**
     * True while updateMode has zeroed the minute and second ids; the saved fields hold the real
     * ids to restore.
     */
    private boolean idsCleared;
    private int savedMinutesId;
    private int savedMinutesSymbolId;
    private int savedSecondsId;
    private int savedSecondsSymbolId;

    public DurationWidget() {
    }
    /**
     * Looks up all six parts by the standard ids. With a null root it returns before updateMode,
     * so mode stays unset until showDuration refreshes it.
     */
    public DurationWidget(ViewGroup root) {
        this.remoteViews = null;
        this.hoursId = R.id.hours;
        this.minutesId = R.id.minutes;
        this.secondsId = R.id.seconds;
        this.hoursSymbolId = R.id.hoursSymbol;
        this.minutesSymbolId = R.id.minutesSymbol;
        this.secondsSymbolId = R.id.secondsSymbol;
        this.secondsVisible = true;
        this.hoursVisible = true;
        this.root = root;
        if (this.root == null) {
            return;
        }
        this.hoursView = root.findViewById(R.id.hours);
        this.minutesView = root.findViewById(R.id.minutes);
        this.secondsView = root.findViewById(R.id.seconds);
        this.hoursSymbolView = root.findViewById(R.id.hoursSymbol);
        this.minutesSymbolView = root.findViewById(R.id.minutesSymbol);
        this.secondsSymbolView = root.findViewById(R.id.secondsSymbol);
        this.updateMode();
    }

    /**
     * Binds the hours and minutes parts by the given ids. The seconds views stay null, so the
     * seconds setters do nothing here, and viewGroup must be non-null.
     */
    public DurationWidget(ViewGroup viewGroup, int hoursViewId, int hoursSymbolViewId, int minutesViewId, int minutesSymbolViewId) {
        this.remoteViews = null;
        this.hoursId = R.id.hours;
        this.minutesId = R.id.minutes;
        this.secondsId = R.id.seconds;
        this.hoursSymbolId = R.id.hoursSymbol;
        this.minutesSymbolId = R.id.minutesSymbol;
        this.secondsSymbolId = R.id.secondsSymbol;
        this.secondsVisible = true;
        this.hoursVisible = true;
        this.root = viewGroup;
        this.hoursView = viewGroup.findViewById(hoursViewId);
        this.minutesView = viewGroup.findViewById(minutesViewId);
        this.hoursSymbolView = viewGroup.findViewById(hoursSymbolViewId);
        this.minutesSymbolView = viewGroup.findViewById(minutesSymbolViewId);
        this.updateMode();
    }

    /**
     * Uses the standard ids for all six parts of the remote layout.
     */
    public DurationWidget(RemoteViews remoteViews) {
        this.remoteViews = remoteViews;
        this.hoursId = R.id.hours;
        this.minutesId = R.id.minutes;
        this.secondsId = R.id.seconds;
        this.hoursSymbolId = R.id.hoursSymbol;
        this.minutesSymbolId = R.id.minutesSymbol;
        this.secondsSymbolId = R.id.secondsSymbol;
        this.secondsVisible = true;
        this.hoursVisible = true;
        this.updateMode();
    }

    /**
     * Binds only hours and minutes. The seconds ids are 0, so setSecondsVisible, setTextColor and
     * setVisibility skip the seconds parts.
     */
    public DurationWidget(RemoteViews remoteViews, int hoursId, int hoursSymbolId, int minutesId, int minutesSymbolId) {
        this.secondsVisible = true;
        this.hoursVisible = true;
        this.remoteViews = remoteViews;
        this.hoursId = hoursId;
        this.hoursSymbolId = hoursSymbolId;
        this.minutesId = minutesId;
        this.minutesSymbolId = minutesSymbolId;
        this.secondsId = 0;
        this.secondsSymbolId = 0;
        this.updateMode();
    }

    /**
     * The restore step runs first, so ids zeroed by an earlier ordinal-1 pass are back before a
     * new mode is applied. Ordinal 2 hides hours and seconds. Ordinal 1 hides minutes and seconds
     * and zeroes their ids. Ordinal 0 hides only seconds, and any other ordinal changes nothing.
     */
    public final void updateMode() {
        DurationPresentation durationPresentation;
        this.mode = durationPresentation = SettingsHelper.getDurationPresentation();
        if (this.idsCleared) {
            this.minutesId = this.savedMinutesId;
            this.minutesSymbolId = this.savedMinutesSymbolId;
            this.secondsId = this.savedSecondsId;
            this.secondsSymbolId = this.savedSecondsSymbolId;
            this.idsCleared = false;
        }
        switch (durationPresentation.ordinal()) {
            default: {
                return;
            }
            case 2: {
                this.setSecondsVisible(false);
                this.hideHours();
                return;
            }
            case 1: {
                // Seconds and minutes are hidden before their ids are zeroed, because hideMinutes
                // and setSecondsVisible skip ids of 0.
                this.setSecondsVisible(false);
                this.hideMinutes();
                // With these ids at 0, the RemoteViews color, visibility and hide calls skip the
                // minute and second parts until the mode changes again.
                this.savedMinutesId = this.minutesId;
                this.savedMinutesSymbolId = this.minutesSymbolId;
                this.savedSecondsId = this.secondsId;
                this.savedSecondsSymbolId = this.secondsSymbolId;
                this.idsCleared = true;
                this.minutesId = 0;
                this.minutesSymbolId = 0;
                this.secondsId = 0;
                this.secondsSymbolId = 0;
                return;
            }
            case 0:
        }
        this.setSecondsVisible(false);
    }

    /**
     * Shows a raw millisecond count without seconds, following the same layout rules as
     * showDuration.
     */
    public final void setMillis(long millis) {
        Duration2 duration = new Duration2(millis);
        this.showDuration(duration, false);
    }

    /**
     * Fills the parts for the current mode; showSeconds matters only for ordinals 0 and 2. A null
     * duration blanks the hours, minutes and seconds text, which also makes the hours and minutes
     * parts invisible.
     */
    public final void showDuration(Duration2 duration, boolean showSeconds) {
        DurationPresentation durationPresentation;
        if (duration == null) {
            this.setHoursText(null);
            this.setMinutesText(null);
            this.setSecondsText(null);
            return;
        }
        // Picks up a presentation change made since the last call, so the layout and the text
        // written below stay in step.
        if (SettingsHelper.getDurationPresentation() != this.mode) {
            this.updateMode();
        }
        switch ((durationPresentation = this.mode).ordinal()) {
            default: {
                return;
            }
            case 2: {
                this.hideHours();
                // Hours are folded into the minutes part here; for example, 2 h 5 min becomes
                // "125".
                this.setMinutesText(String.valueOf(duration.hours * 60 + duration.minutes));
                if (showSeconds) {
                    this.setSecondsText(Duration2.padTwoDigits(duration.seconds));
                    this.setSecondsVisible(true);
                    return;
                }
                this.setSecondsVisible(false);
                return;
            }
            case 1: {
                // Ordinal 1 puts the whole duration into the hours part via formatDecimalHours and
                // hides the other parts.
                this.setHoursText(duration.formatDecimalHours());
                this.hideMinutes();
                this.setSecondsVisible(false);
                return;
            }
            case 0:
        }
        // Ordinal 0, reached by falling through from case 0, shows hours via formatHours and
        // minutes passed through Duration2.padTwoDigits.
        this.setHoursText(duration.formatHours());
        this.setMinutesText(Duration2.padTwoDigits(duration.minutes));
        if (showSeconds) {
            this.setSecondsText(Duration2.padTwoDigits(duration.seconds));
            this.setSecondsVisible(true);
            return;
        }
        this.setSecondsVisible(false);
    }

    public final void displayDuration(Duration2 duration) {
        boolean negative = duration.negative;
        long millis = duration.millis;
        // Seconds are shown only while the duration is at most one minute
        boolean showSeconds = (negative ? -millis : millis) <= 60000L;
        this.showDuration(duration, showSeconds);
    }

    /**
     * Empty or null text makes the hours number and symbol INVISIBLE, so they keep their space,
     * rather than GONE. On the live-view path the method also marks hours as visible again, so a
     * later hideHours is not skipped.
     */
    public final void setHoursText(String text) {
        boolean visible = !TextUtils.isEmpty((CharSequence)text);
        int visibility = visible ? View.VISIBLE : View.INVISIBLE;
        RemoteViews remoteViews = this.remoteViews;
        if (remoteViews == null) {
            TextView textView = this.hoursView;
            this.hoursVisible = true;
            textView.setVisibility(visibility);
            TextView symbolView = this.hoursSymbolView;
            symbolView.setVisibility(visibility);
            textView.setText((CharSequence)text);
            return;
        }
        int hoursId = this.hoursId;
        remoteViews.setViewVisibility(hoursId, visibility);
        remoteViews.setViewVisibility(this.hoursSymbolId, visibility);
        remoteViews.setTextViewText(hoursId, (CharSequence)text);
    }

    public final void hideHours() {
        RemoteViews remoteViews = this.remoteViews;
        View view = this.hoursView;
        // Nothing is updated when neither a view nor RemoteViews is bound.
        boolean hasTarget = view != null || remoteViews != null;
        if (!hasTarget) {
            return;
        }
        // Only the live-view path trusts the cached flag; RemoteViews updates are always sent
        // again.
        if (!this.hoursVisible && remoteViews == null) {
            return;
        }
        this.hoursVisible = false;
        if (remoteViews == null) {
            view.setVisibility(View.GONE);
            this.hoursSymbolView.setVisibility(View.GONE);
            return;
        }
        int hoursId = this.hoursId;
        // Ids of 0 or less are skipped on the remote path.
        if (hoursId > 0) {
            remoteViews.setViewVisibility(hoursId, View.GONE);
            remoteViews.setViewVisibility(this.hoursSymbolId, View.GONE);
        }
    }

    /**
     * Same visibility rule as setHoursText. On the live-view path, minutesView and
     * minutesSymbolView must be bound.
     */
    public final void setMinutesText(String text) {
        TextView textView;
        boolean visible = !TextUtils.isEmpty((CharSequence)text);
        int visibility = visible ? View.VISIBLE : View.INVISIBLE;
        RemoteViews remoteViews = this.remoteViews;
        if (remoteViews == null) {
            textView = this.minutesView;
            textView.setVisibility(visibility);
            this.minutesSymbolView.setVisibility(visibility);
            textView.setText((CharSequence)text);
            return;
        }
        remoteViews.setViewVisibility(this.minutesId, visibility);
        remoteViews.setViewVisibility(this.minutesSymbolId, visibility);
        remoteViews.setTextViewText(this.minutesId, (CharSequence)text);
    }

    /**
     * Unlike hideHours, this keeps no flag, so each call applies GONE again.
     */
    public final void hideMinutes() {
        RemoteViews remoteViews = this.remoteViews;
        View view = this.minutesView;
        boolean hasTarget = view != null || remoteViews != null;
        if (!hasTarget) {
            return;
        }
        if (remoteViews == null) {
            view.setVisibility(View.GONE);
            this.minutesSymbolView.setVisibility(View.GONE);
            return;
        }
        int minutesId = this.minutesId;
        // Skips the remote call while updateMode has zeroed minutesId for ordinal 1.
        if (minutesId > 0) {
            remoteViews.setViewVisibility(minutesId, View.GONE);
            remoteViews.setViewVisibility(this.minutesSymbolId, View.GONE);
        }
    }

    /**
     * Sets only the text and leaves visibility to setSecondsVisible. On the live-view path a
     * missing secondsView is ignored.
     */
    public final void setSecondsText(String text) {
        RemoteViews remoteViews = this.remoteViews;
        if (remoteViews == null) {
            TextView textView = this.secondsView;
            if (textView != null) {
                textView.setText((CharSequence)text);
            }
            return;
        }
        remoteViews.setTextViewText(this.secondsId, (CharSequence)text);
    }

    /**
     * Hidden seconds use GONE, so they give up their space, unlike empty hours or minutes text.
     */
    public final void setSecondsVisible(boolean visible) {
        RemoteViews remoteViews = this.remoteViews;
        View view = this.secondsView;
        boolean hasTarget = view != null || remoteViews != null;
        if (!hasTarget) {
            return;
        }
        boolean wasVisible = this.secondsVisible;
        // Live views skip a call that would not change the cached state.
        if (wasVisible == visible && remoteViews == null) {
            return;
        }
        this.secondsVisible = visible;
        int visibility = visible ? View.VISIBLE : View.GONE;
        if (remoteViews == null) {
            view.setVisibility(visibility);
            this.secondsSymbolView.setVisibility(visibility);
            return;
        }
        int secondsId = this.secondsId;
        if (secondsId > 0) {
            remoteViews.setViewVisibility(secondsId, visibility);
            remoteViews.setViewVisibility(this.secondsSymbolId, visibility);
        }
    }

    /**
     * Stores the color and applies it to every bound part. On the RemoteViews path, parts with id
     * 0 are skipped, including those zeroed by updateMode.
     */
    public final void setTextColor(int color) {
        this.textColor = color;
        RemoteViews remoteViews = this.remoteViews;
        if (remoteViews == null) {
            TextView view = this.hoursView;
            if (view != null) {
                view.setTextColor(color);
            }
            if ((view = this.minutesView) != null) {
                view.setTextColor(color);
            }
            if ((view = this.secondsView) != null) {
                view.setTextColor(color);
            }
            if ((view = this.hoursSymbolView) != null) {
                view.setTextColor(color);
            }
            if ((view = this.minutesSymbolView) != null) {
                view.setTextColor(color);
            }
            if ((view = this.secondsSymbolView) != null) {
                view.setTextColor(color);
            }
        } else {
            int id = this.hoursId;
            if (id != 0) {
                remoteViews.setTextColor(id, color);
            }
            if ((id = this.hoursSymbolId) != 0) {
                remoteViews.setTextColor(id, color);
            }
            if ((id = this.minutesId) != 0) {
                remoteViews.setTextColor(id, color);
            }
            if ((id = this.minutesSymbolId) != 0) {
                remoteViews.setTextColor(id, color);
            }
            if ((id = this.secondsId) != 0) {
                remoteViews.setTextColor(id, color);
            }
            if ((id = this.secondsSymbolId) != 0) {
                remoteViews.setTextColor(id, color);
            }
        }
    }

    /**
     * Live views change the whole root at once. The RemoteViews path has no root here, so each
     * nonzero part id is set on its own.
     */
    public final void setVisibility(int visibility) {
        RemoteViews remoteViews = this.remoteViews;
        if (remoteViews == null) {
            this.root.setVisibility(visibility);
        } else {
            int id = this.hoursId;
            if (id != 0) {
                remoteViews.setViewVisibility(id, visibility);
            }
            if ((id = this.hoursSymbolId) != 0) {
                remoteViews.setViewVisibility(id, visibility);
            }
            if ((id = this.minutesId) != 0) {
                remoteViews.setViewVisibility(id, visibility);
            }
            if ((id = this.minutesSymbolId) != 0) {
                remoteViews.setViewVisibility(id, visibility);
            }
            if ((id = this.secondsId) != 0) {
                remoteViews.setViewVisibility(id, visibility);
            }
            if ((id = this.secondsSymbolId) != 0) {
                remoteViews.setViewVisibility(id, visibility);
            }
        }
    }
}
