/*
 * Abstract AnalyticsFragment for agenda screens: subclasses must refresh, scroll to a date and
 * report the current day, and they get a DateHeaderView stored by setPagerListener, which they may
 * override.
 */
package app.projectpage;

import app.timegrid.DateHeaderView;
import app.ui2.AnalyticsFragment;

import java.time.ZonedDateTime;

public abstract class AgendaBaseFragment extends AnalyticsFragment {
    public DateHeaderView pagerListener;


    public abstract void refresh();

    public abstract void scrollToDate(ZonedDateTime nowZoned);

    public abstract ZonedDateTime getCurrentDay();

    public void setPagerListener(DateHeaderView pagerListener) {
        this.pagerListener = pagerListener;
    }
}
