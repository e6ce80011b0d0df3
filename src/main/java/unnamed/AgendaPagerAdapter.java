/*
 * Supplies a ViewPager with one page per calendar day. The last position, centerPosition, is
 * today, and each lower position is one day earlier. instantiateItem takes a day view from
 * recycledViews, or builds and wires a new one, then points it at its day and records it in
 * activeViews and viewsByPosition. destroyItem detaches the view and pushes it back onto
 * recycledViews for reuse. itemAt and getPageTitle turn a position into the same day offset, i -
 * centerPosition, to build range labels and a short date title.
 */
package unnamed;

import app.time.Clock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.views.DurationView;

import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;

public final class AgendaPagerAdapter extends PagerAdapterBase implements ItemSource {

    /**
     * Position of today; getCount is one more than this, so no page follows today and position 0
     * is centerPosition days back.
     */
    public short centerPosition;
    public final ActivityRef dataSource;
    public final AgendaListener dayFormatter;
    public final LinkedList recycledViews = new LinkedList();
    public final LinkedList activeViews = new LinkedList();
    public final HashMap viewsByPosition = new HashMap();

    public AgendaPagerAdapter(ActivityRef dataSource, AgendaListener dayFormatter) {
        centerPosition = 4;
        this.dataSource = dataSource;
        this.dayFormatter = dayFormatter;

        HashMap map = JiffyDao.cache;
        ServiceLocator.refresh();
        // This final value gives 18551 pages, reaching 18550 days before today.
        centerPosition = 18550;
    }

    @Override
    public final DateRangeOutput itemAt(int i) {
        Calendar dayStartCalendar = Clock.newCalendar();
        // Field 5 is DAY_OF_MONTH and the offset reduces to i - centerPosition; for example, i =
        // 18548 with centerPosition 18550 moves two days back.
        dayStartCalendar.add(5, i - (centerPosition + 1) + 1);
        Calendar startCalendar = CalendarUtils.startOfDay(dayStartCalendar);
        Calendar stopCalendar = CalendarUtils.startOfDay(dayStartCalendar);
        // Field 6 is DAY_OF_YEAR, so the stop is the next day's start and the range spans exactly
        // one day.
        stopCalendar.add(6, 1);
        DateRangeType dayType = DateRangeType.Day;
        DateRangeSpec dateRangeSpec = new DateRangeSpec(dayType, startCalendar, stopCalendar);
        return DateRangeFormatter2.getRangeLabels(dateRangeSpec);
    }

    @Override
    public final Object instantiateItem(ViewPager viewPager, int i) {
        if (i == 0) {
            ServiceLocator locator = ServiceLocator.INSTANCE;
            ServiceLocator.refresh();
        }

        AgendaDayView dayView;
        LinkedList recycledViews = this.recycledViews;
        // Only newly built views get the inflated layout, listeners and callbacks; a recycled view
        // keeps what it got when first built.
        if (recycledViews.size() > 0) {
            dayView = (AgendaDayView) recycledViews.pop();
        } else {
            ActivityRef dataSource = this.dataSource;
            dayView = new AgendaDayView(dataSource);

            Context context = dayView.getContext();
            // Inflated without attaching so the layout can be wired up before addView below.
            View inflated = LayoutInflater.from(context).inflate(R.layout.agenda_fragment, dayView, false);

            RecyclerView recyclerView = (RecyclerView) inflated.findViewById(R.id.agendalist);
            dayView.recyclerView = recyclerView;

            recyclerView.setLayoutManager(new LinearLayoutManager(dayView.getContext()));

            View summaryLayout = inflated.findViewById(R.id.agenda_card_total_and_expected);
            dayView.durationView = (DurationView) inflated.findViewById(R.id.todayTotalTimeInclude);
            dayView.secondDurationView = (DurationView) inflated.findViewById(R.id.todayBalanceTimeInclude);

            // The compensation-hours setting is read only while building a view, so recycled views
            // keep the visibility chosen then; INVISIBLE still reserves layout space.
            boolean z = JiffyDao.getOrCreate("useCompensationHours", "false").getBoolean();
            dayView.secondDurationView.setVisibility(z ? View.VISIBLE : View.INVISIBLE);

            View balanceHeaderView = inflated.findViewById(R.id.balanceHeaderLabel);
            int vis = z ? View.VISIBLE : View.INVISIBLE;
            balanceHeaderView.setVisibility(vis);
            dayView.addView(inflated);

            summaryLayout.setOnClickListener(new TaggedClickListener(dayView, (byte) 1));

            AgendaListener dayFormatter = this.dayFormatter;
            dayView.callbacks = dayFormatter;
        }

        Calendar day = Clock.newCalendar();
        day.set(11, 0);
        day.set(12, 0);
        day.set(13, 0);
        day.set(14, 0);
        int offset = i - (centerPosition + 1) + 1;
        day.add(5, offset);

        // The day given to the view is today's midnight from Clock plus the same offset.
        ZonedDateTime nowDay = Clock.getZonedDateTime();
        ZonedDateTime truncatedDay = nowDay.truncatedTo(ChronoUnit.DAYS);
        ZonedDateTime targetDay = truncatedDay.plusDays(offset);

        dayView.setDay(targetDay);
        viewPager.addView(dayView);
        activeViews.add(dayView);
        // Keyed by the boxed position; destroyItem removes with Integer.valueOf(i) so the keys
        // match.
        viewsByPosition.put(i, dayView);
        return dayView;
    }

    @Override
    public final int getCount() {
        return centerPosition + 1;
    }

    @Override
    public final int getItemPosition() {
        // -2 is PagerAdapter.POSITION_NONE, so on a data change ViewPager treats every page as
        // gone and instantiates it again.
        return -2;
    }

    @Override
    public final void destroyItem(ViewPager viewPager, int i, Object object) {
        viewPager.removeView((View) object);
        // Views that are not AgendaDayView are detached but not recycled.
        if (!(object instanceof AgendaDayView)) return;

        AgendaDayView dayView = (AgendaDayView) object;
        this.recycledViews.push(dayView);
        this.activeViews.remove(dayView);
        this.viewsByPosition.remove(Integer.valueOf(i));
    }

    @Override
    public final String getPageTitle(int i) {
        Calendar dayCal = Clock.newCalendar();
        dayCal.add(5, i - (centerPosition + 1) + 1);
        Locale locale = Locale.getDefault();
        Calendar nowCal = Clock.newCalendar();
        DateRangeType year = DateRangeType.Year;
        boolean samePeriod = CalendarPeriods.isSamePeriod(year, nowCal, dayCal);
        String yearString = null;
        // The year is added only when the day lies outside the current year (field 1 is YEAR).
        if (!samePeriod) {
            yearString = String.valueOf(dayCal.get(1));
        }
        String dayOfMonth = String.valueOf(dayCal.get(5));
        // Month name in long form (field 2 is MONTH, style 2 is LONG); String.valueOf turns a null
        // name into "null".
        String date = dayCal.getDisplayName(2, 2, locale);
        date = String.valueOf(date);
        // Day-first locales give "<day> <month>" plus " <year>"; others give "<month> <day>" plus
        // ", <year>".
        if (DateRangeFormatter2.isDayFirst) {
            String datePart = dayOfMonth + " " + date;
            if (yearString != null) {
                return CommonUtils.concat(datePart, " ", yearString);
            }
            return datePart;
        } else {
            String datePart = CommonUtils.concat(date, " ", dayOfMonth);
            if (yearString != null) {
                return CommonUtils.concat(datePart, ", ", yearString);
            }
            return datePart;
        }
    }
}
