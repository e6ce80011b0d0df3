/*
 * Shows a duration split into hour, minute and second text fields with their unit symbols, working
 * either on live TextViews or, when remoteViews is set, on a RemoteViews through view ids. refresh
 * reads the presentation setting and hides the parts that presentation does not use; display then
 * formats the value for that presentation, running refresh again first if the setting changed.
 * Every text and visibility method branches on remoteViews being null, and the cached hoursVisible
 * and secondsVisible flags skip repeated changes only in the TextView branch.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.duration.Duration2;

import com.sybemex.jiffy.DurationPresentation;
import com.sybemex.jiffy.R;
import api.client.SettingsHelper;

/// Widget for displaying a {@link Duration2} value with multiple {@link TextView}s and current presentation settings of SettingsHelper
public final class DurationWidget {

    /**
     * Picks the mode for every method: null means the TextView fields are written directly,
     * non-null means changes are sent through it using the id fields.
     */
    public RemoteViews remoteViews;
    public ViewGroup root;
    public TextView hoursView;
    public TextView minutesView;
    public TextView secondsView;
    public TextView hoursSymbolView;
    public TextView minutesSymbolView;
    public TextView secondsSymbolView;

    /**
     * Last visibility applied in TextView mode, compared before changing seconds or hiding hours
     * so that repeated calls do nothing.
     */
    public boolean secondsVisible;
    public boolean hoursVisible;

    public int textColor;

    /**
     * View ids for RemoteViews mode; zero marks a part as absent, and setTextColor and
     * setVisibility skip zero ids.
     */
    public int hoursId;
    public int minutesId;
    public int hoursSymbolId;
    public int minutesSymbolId;
    public int secondsId;
    public int secondsSymbolId;
    /**
     * Presentation applied by the last refresh; display compares the current setting against it.
     */
    public DurationPresentation presentation;

    /**
     * Leaves every view null and every id zero, so the fields must be filled in before other
     * methods are called.
     */
    public DurationWidget() {
    }

    /// Provide a ViewGroup containing default IDs for the components
    public DurationWidget(ViewGroup viewGroup) {
        secondsVisible = true;
        hoursVisible = true;
        this.remoteViews = null;
        this.hoursId = R.id.hours;
        this.minutesId = R.id.minutes;
        this.hoursSymbolId = R.id.hoursSymbol;
        this.minutesSymbolId = R.id.minutesSymbol;
        this.secondsId = R.id.seconds;
        this.secondsSymbolId = R.id.secondsSymbol;
        this.root = viewGroup;
        // With no ViewGroup the ids are still set, but no views are looked up and refresh is not
        // run, leaving the TextView fields null.
        if (viewGroup == null) {
            return;
        }
        this.hoursView = (TextView) viewGroup.findViewById(R.id.hours);
        this.minutesView = (TextView) viewGroup.findViewById(R.id.minutes);
        this.secondsView = (TextView) viewGroup.findViewById(R.id.seconds);
        this.hoursSymbolView = (TextView) viewGroup.findViewById(R.id.hoursSymbol);
        this.minutesSymbolView = (TextView) viewGroup.findViewById(R.id.minutesSymbol);
        this.secondsSymbolView = (TextView) viewGroup.findViewById(R.id.secondsSymbol);
        // Hides the parts the current presentation does not use before anything is displayed.
        this.refresh();
    }

    /// Provide a ViewGroup containing customized IDs for the components
    public DurationWidget(ViewGroup viewGroup, int hoursViewId, int hoursSymbolViewId, int minutesViewId, int minutesSymbolViewId) {
        secondsVisible = true;
        hoursVisible = true;
        this.remoteViews = null;
        this.hoursId = R.id.hours;
        this.minutesId = R.id.minutes;
        this.hoursSymbolId = R.id.hoursSymbol;
        this.minutesSymbolId = R.id.minutesSymbol;
        this.secondsId = R.id.seconds;
        this.secondsSymbolId = R.id.secondsSymbol;
        this.root = viewGroup;
        // Only hours and minutes are looked up here; secondsView stays null, so setSecondsText and
        // setSecondsVisible do nothing in this mode.
        this.hoursView = (TextView) viewGroup.findViewById(hoursViewId);
        this.minutesView = (TextView) viewGroup.findViewById(minutesViewId);
        this.hoursSymbolView = (TextView) viewGroup.findViewById(hoursSymbolViewId);
        this.minutesSymbolView = (TextView) viewGroup.findViewById(minutesSymbolViewId);
        this.refresh();
    }

    public DurationWidget(RemoteViews remoteViews) {
        secondsVisible = true;
        hoursVisible = true;
        this.hoursId = R.id.hours;
        this.minutesId = R.id.minutes;
        this.hoursSymbolId = R.id.hoursSymbol;
        this.minutesSymbolId = R.id.minutesSymbol;
        this.secondsId = R.id.seconds;
        this.secondsSymbolId = R.id.secondsSymbol;
        this.remoteViews = remoteViews;
        refresh();
    }

    public DurationWidget(RemoteViews remoteViews, int hoursId, int hoursSymbolId, int minutesId, int minutesSymbolId) {
        secondsVisible = true;
        hoursVisible = true;
        this.remoteViews = remoteViews;
        this.hoursId = hoursId;
        this.hoursSymbolId = hoursSymbolId;
        this.minutesId = minutesId;
        this.minutesSymbolId = minutesSymbolId;
        // Zero seconds ids mark the seconds parts as absent, so setTextColor, setVisibility and
        // setSecondsVisible skip them.
        this.secondsId = 0;
        this.secondsSymbolId = 0;
        refresh();
    }


    public final void refresh() {
        presentation = SettingsHelper.getDurationPresentation();

        // cases follow the ordinal order of DurationPresentation
        switch (presentation.ordinal()) {
            case 0:
                setSecondsVisible(false);
                break;
            case 1:
                setSecondsVisible(false);
                hideMinutes();
                // Decimal-hours mode shows no minutes or seconds, so their ids are zeroed to keep
                // setTextColor and setVisibility from touching them; a later refresh does not
                // restore these ids.
                minutesId = minutesSymbolId = secondsId = secondsSymbolId = 0;
                break;
            case 2:
                setSecondsVisible(false);
                // Total-minutes mode folds hours into the minute count, so the hour parts are
                // hidden.
                hideHours();
                break;
        }
    }

    public final void setTextColor(int textColor) {
        this.textColor = textColor;
        // In TextView mode each missing view is skipped; in RemoteViews mode each zero id is
        // skipped.
        if (remoteViews == null) {
            if (hoursView != null) hoursView.setTextColor(textColor);
            if (minutesView != null) minutesView.setTextColor(textColor);
            if (secondsView != null) secondsView.setTextColor(textColor);
            if (hoursSymbolView != null) hoursSymbolView.setTextColor(textColor);
            if (minutesSymbolView != null) minutesSymbolView.setTextColor(textColor);
            if (secondsSymbolView != null) secondsSymbolView.setTextColor(textColor);
            return;
        }
        if (hoursId != 0) remoteViews.setTextColor(hoursId, textColor);
        if (hoursSymbolId != 0) remoteViews.setTextColor(hoursSymbolId, textColor);
        if (minutesId != 0) remoteViews.setTextColor(minutesId, textColor);
        if (minutesSymbolId != 0) remoteViews.setTextColor(minutesSymbolId, textColor);
        if (secondsId != 0) remoteViews.setTextColor(secondsId, textColor);
        if (secondsSymbolId != 0) remoteViews.setTextColor(secondsSymbolId, textColor);
    }

    public final void setMillis(long millis) {
        // Always hides seconds, since showSeconds is passed as false.
        display(new Duration2(millis), false);
    }

    public final void display(@Nullable Duration2 duration, boolean showSeconds) {
        // A null duration clears all three texts; hours and minutes thereby become INVISIBLE and
        // keep their space in the layout.
        if (duration == null) {
            setHoursText(null);
            setMinutesText(null);
            setSecondsText(null);
            return;
        }

        // Reapplies the hiding rules when the setting changed since the last refresh, so a switch
        // of presentation takes effect on the next display.
        if (SettingsHelper.getDurationPresentation() != presentation) {
            refresh();
        }

        switch (presentation.ordinal()) {
            case 0:
                // Clock style: hours through formatHours, minutes through padTwoDigits, and
                // seconds only when asked for.
                setHoursText(duration.formatHours());
                setMinutesText(Duration2.padTwoDigits(duration.minutes));
                if (showSeconds) {
                    setSecondsText(Duration2.padTwoDigits(duration.seconds));
                    setSecondsVisible(true);
                } else {
                    setSecondsVisible(false);
                }
                break;
            case 1:
                // Decimal-hours style puts the whole value into the hour field from
                // formatDecimalHours.
                setHoursText(duration.formatDecimalHours());
                hideMinutes();
                setSecondsVisible(false);
                break;
            case 2:
                hideHours();
                // Total minutes, e.g. 2 hours 5 minutes gives 2 * 60 + 5 = 125.
                setMinutesText(String.valueOf(duration.hours * 60 + duration.minutes));
                if (showSeconds) {
                    setSecondsText(Duration2.padTwoDigits(duration.seconds));
                    setSecondsVisible(true);
                } else {
                    setSecondsVisible(false);
                }
                break;
        }
    }

    public final void updateWithSeconds(Duration2 duration) {
        // Seconds are shown when millis, negated if the duration is flagged negative, is at most
        // 60 * 1000; e.g. 45,000 ms shows seconds and 90,000 ms does not.
        long max = 1000 * 60;
        final long millis = duration.negative ? -duration.millis : duration.millis;
        display(duration, millis <= max);
    }

    public final void setHoursText(String string) {
        final int hoursId = this.hoursId;
        final RemoteViews remoteViews = this.remoteViews;
        // Empty or null text makes the number and its symbol INVISIBLE, which keeps their layout
        // space, unlike the GONE used by hideHours.
        final int visibility = TextUtils.isEmpty(string) ? View.INVISIBLE : View.VISIBLE;
        // In TextView mode both hoursView and hoursSymbolView must be non-null, since neither is
        // checked.
        if (remoteViews == null) {
            this.hoursView.setVisibility(visibility);
            hoursSymbolView.setVisibility(visibility);
            this.hoursView.setText(string);
            return;
        }
        remoteViews.setViewVisibility(hoursId, visibility);
        remoteViews.setViewVisibility(hoursSymbolId, visibility);
        remoteViews.setTextViewText(hoursId, string);
    }

    public final void hideHours() {
        final RemoteViews remoteViews = this.remoteViews;
        final TextView hoursView = this.hoursView;
        // Acts only when there is something to hide; in TextView mode it runs only while
        // hoursVisible is still true, whereas RemoteViews mode reapplies on every call.
        if ((hoursView != null || remoteViews != null) && (hoursVisible || remoteViews != null)) {
            hoursVisible = false;
            if (remoteViews == null) {
                hoursView.setVisibility(View.GONE);
                this.hoursSymbolView.setVisibility(View.GONE);
                return;
            }
            // Only positive ids are sent, so zeroed ids are skipped.
            if (hoursId > 0) {
                remoteViews.setViewVisibility(hoursId, View.GONE);
                remoteViews.setViewVisibility(hoursSymbolId, View.GONE);
            }
        }
    }

    public final void setMinutesText(String string) {
        final RemoteViews remoteViews = this.remoteViews;
        // Same INVISIBLE-on-empty rule as setHoursText; minutesView and minutesSymbolView must be
        // non-null in TextView mode.
        final int visibility = TextUtils.isEmpty(string) ? View.INVISIBLE : View.VISIBLE;
        if (remoteViews == null) {
            this.minutesView.setVisibility(visibility);
            this.minutesSymbolView.setVisibility(visibility);
            this.minutesView.setText(string);
            return;
        }

        remoteViews.setViewVisibility(minutesId, visibility);
        remoteViews.setViewVisibility(minutesSymbolId, visibility);
        remoteViews.setTextViewText(minutesId, string);
    }

    public final void hideMinutes() {
        final RemoteViews remoteViews = this.remoteViews;
        final TextView minutesView = this.minutesView;
        // Unlike hideHours, no cached flag is checked, so the hide is reapplied on every call.
        if (minutesView != null || remoteViews != null) {
            if (remoteViews == null) {
                minutesView.setVisibility(View.GONE);
                this.minutesSymbolView.setVisibility(View.GONE);
                return;
            }
            if (minutesId > 0) {
                remoteViews.setViewVisibility(minutesId, View.GONE);
                remoteViews.setViewVisibility(minutesSymbolId, View.GONE);
            }
        }
    }

    public final void setSecondsText(String string) {
        final RemoteViews remoteViews = this.remoteViews;
        // In TextView mode a missing secondsView is tolerated, because some constructors leave it
        // null.
        if (remoteViews == null) {
            final TextView secondsView = this.secondsView;
            if (secondsView != null) {
                secondsView.setText(string);
            }
            return;
        }
        remoteViews.setTextViewText(secondsId, string);
    }

    public final void setSecondsVisible(boolean visible) {
        final RemoteViews remoteViews = this.remoteViews;
        final TextView secondsView = this.secondsView;
        if (secondsView == null && remoteViews == null) {
            return;
        }
        // TextView mode changes only on a real change of state, while RemoteViews mode always
        // resends, but only for a positive secondsId; hiding uses GONE, so the space collapses.
        if (this.secondsVisible != visible || remoteViews != null) {
            this.secondsVisible = visible;
            final int visibility = visible ? View.VISIBLE : View.GONE;
            if (remoteViews == null) {
                // secondsSymbolView must be non-null whenever secondsView is, because only
                // secondsView was checked.
                this.secondsView.setVisibility(visibility);
                this.secondsSymbolView.setVisibility(visibility);
                return;
            }
            if (secondsId > 0) {
                remoteViews.setViewVisibility(secondsId, visibility);
                remoteViews.setViewVisibility(secondsSymbolId, visibility);
            }
        }
    }

    public final void setVisibility(int visibility) {
        final RemoteViews remoteViews = this.remoteViews;
        // TextView mode shows or hides the whole root group at once; RemoteViews mode has no root,
        // so each non-zero id is set one by one.
        if (remoteViews == null) {
            this.root.setVisibility(visibility);
            return;
        }

        if (hoursId != 0) remoteViews.setViewVisibility(hoursId, visibility);
        if (hoursSymbolId != 0) remoteViews.setViewVisibility(hoursSymbolId, visibility);
        if (minutesId != 0) remoteViews.setViewVisibility(minutesId, visibility);
        if (minutesSymbolId != 0) remoteViews.setViewVisibility(minutesSymbolId, visibility);
        if (secondsId != 0) remoteViews.setViewVisibility(secondsId, visibility);
        if (secondsSymbolId != 0) remoteViews.setViewVisibility(secondsSymbolId, visibility);

    }

}
