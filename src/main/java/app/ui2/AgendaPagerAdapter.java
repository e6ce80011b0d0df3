/*
 * Supplies one AgendaDayView page per day. A position maps to a day offset of position minus
 * lastOffset, so the last position is today and each earlier position is one day further back.
 * Views are kept in activeViews and viewsByPosition while attached, are pushed onto recycledViews
 * when b detaches them, and are reused by f before any new view is inflated. e builds each page
 * title from the same offset, and notifyDataChanged re-applies the day on every attached view.
 */
package app.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.click.CardClickListener;
import app.compat.EnumNames;
import app.date.DateChangeListener;
import app.daterange.DateRangeType;
import app.daterange.DateRangeUtils;
import app.di.AppContainer;
import app.model2.DataQueries;
import app.paging.Refreshable;
import app.range.RangeFactory;
import app.time.Clock;
import app.timegrid.AgendaDayView;
import app.util2.DateRangeOutput;
import app.util2.DateRanges;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.views.DurationView;

import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;

public final class AgendaPagerAdapter extends c3.a_2 implements Refreshable {
    public final Context context;
    public int lastOffset;
    /**
     * Detached day views used as a stack: b pushes onto the head and f pops from it, so the most
     * recently detached view is reused first.
     */
    public final LinkedList<AgendaDayView> recycledViews = new LinkedList<>();
    /**
     * Views currently attached; notifyDataChanged walks this list, so f must add a view and b must
     * remove it to keep the two in step.
     */
    public final LinkedList<AgendaDayView> activeViews = new LinkedList<>();
    /**
     * Attached views keyed by adapter position; b removes the entry for the position it detaches.
     */
    public final HashMap<Integer, AgendaDayView> viewsByPosition = new HashMap<>();
    public final androidx.fragment.app.q0_2 fragmentManager;
    /**
     * Set in the constructor only when the context implements DateChangeListener, otherwise left
     * null.
     */
    public DateChangeListener dateListener = null;

    public AgendaPagerAdapter(androidx.fragment.app.a0_2 context, androidx.fragment.app.r0_2 manager) {
        this.lastOffset = 4;
        this.context = context;
        this.fragmentManager = manager;
        HashMap preferences = DataQueries.cache;
        AppContainer.update();
        // pages run from 18550 days back up to today
        lastOffset = 18550;
        if (context instanceof DateChangeListener) {
            this.dateListener = (DateChangeListener) context;
        }
    }

    @Override
    public int getCount() {
        // One page for each day from offset -lastOffset up to 0, so 18550 gives 18551 pages.
        return lastOffset + 1;
    }

    @Override
    public boolean g(View view, Object o) {
        // A page's object is its view itself, because f returns the same AgendaDayView it adds to
        // the container.
        return o == view;
    }

    @Override
    public int d() {
        return -2;
    }

    @Override
    public DateRangeOutput getPageRange(int position) {
        Calendar cal = Clock.getCalendar();
        // The offset equals position - lastOffset: with lastOffset 18550, position 18550 is today
        // (0) and position 18549 is yesterday (-1).
        cal.add(Calendar.DAY_OF_MONTH, position - (lastOffset + 1) + 1);
        return DateRanges.toDateRangeOutput(RangeFactory.createRange(cal));
    }

    @Override
    public String e(int position) {
        String dateString;
        Calendar cal = Clock.getCalendar();
        cal.add(Calendar.DAY_OF_MONTH, position - (lastOffset + 1) + 1);
        Calendar today = Clock.getCalendar();
        // Year stays null when sameUnit reports that today and the page date share the Year unit,
        // so only pages in other years print it.
        String year =
                DateRangeUtils.sameUnit(DateRangeType.Year, today, cal) ? null :
                        String.valueOf(cal.get(Calendar.YEAR));
        String day = String.valueOf(cal.get(Calendar.DATE));
        String month = String.valueOf(cal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()));

        // Month-first gives the localised month, a space and the day, then ", " and the year if
        // needed; day-first gives day, space and month, then a space and the year, with no comma.
        if (!DateRanges.dayFirst) {
            dateString = EnumNames.concat3(month, " ", day);
            if (year != null)
                dateString = EnumNames.concat3(dateString, ", ", year);
        } else {
            dateString = EnumNames.concat3(day, " ", month);
            if (year != null)
                dateString = EnumNames.concat3(dateString, " ", year);
        }
        return dateString;
    }

    @Override
    public Object f(ViewGroup view, int position) {
        // Position 0, the oldest day, also triggers AppContainer.update().
        if (position == 0) {
            AppContainer container = AppContainer.INSTANCE;
            AppContainer.update();
        }
        AgendaDayView dayView;
        // A recycled view already has its inflated layout, click listener and fragment manager, so
        // only its day is set below.
        if (recycledViews.size() > 0) {
            dayView = recycledViews.pop();
        } else {
            dayView = new AgendaDayView(context);
            View content = LayoutInflater.from(dayView.getContext()).inflate(R.layout.agenda_fragment, dayView, false);
            RecyclerView list = dayView.agendaList = (RecyclerView) content.findViewById(R.id.agendalist);
            list.setLayoutManager(new LinearLayoutManager(dayView.getContext()));
            View totalCard = content.findViewById(R.id.agenda_card_total_and_expected);
            dayView.totalView = (DurationView) content.findViewById(R.id.todayTotalTimeInclude);
            dayView.balanceView = (DurationView) content.findViewById(R.id.todayBalanceTimeInclude);
            // The compensation preference is read only when a new view is built, so reused views
            // keep the visibility chosen at build time; INVISIBLE still reserves layout space,
            // unlike GONE.
            boolean useCompensation = DataQueries.getPreference("useCompensationHours", "false").asBoolean();
            dayView.balanceView.setVisibility(useCompensation ? View.VISIBLE : View.INVISIBLE);
            content.findViewById(R.id.balanceHeaderLabel).setVisibility(useCompensation ? View.VISIBLE : View.INVISIBLE);
            dayView.addView(content);
            totalCard.setOnClickListener(new CardClickListener(20, dayView));
            dayView.fragmentManager = fragmentManager;
        }
        Calendar calendar = Clock.getCalendar();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        int offset = position - (lastOffset + 1) + 1;
        calendar.add(Calendar.DAY_OF_MONTH, offset);

        // The day is now truncated to days plus the same offset, e.g. position lastOffset - 2
        // shows the day two days back.
        dayView.setDay(Clock.getNow().truncatedTo(ChronoUnit.DAYS).plusDays(offset));
        view.addView(dayView);
        activeViews.add(dayView);
        viewsByPosition.put(position, dayView);
        return dayView;
    }

    @Override
    public void b(ViewGroup container, int position, Object object) {
        // Every object is removed from the container, but only AgendaDayView instances are
        // recycled and unregistered.
        container.removeView((View) object);
        if (object instanceof AgendaDayView) {
            AgendaDayView dayView = (AgendaDayView) object;
            this.recycledViews.push(dayView);
            this.activeViews.remove(dayView);
            this.viewsByPosition.remove(position);
        }
    }

    public void notifyDataChanged() {
        synchronized (this) {
            if (this.b != null) {
                this.b.onChanged();
            }
        }
        this.a.notifyChanged();
        // setDay runs again with each attached page's current day; views waiting in recycledViews
        // get setDay when f next hands them out.
        for (AgendaDayView dayView : activeViews) {
            dayView.setDay(dayView.day);
        }
    }

}
