/*
 * Header that follows a ViewPager: as the pager scrolls, it writes the date range of the page
 * nearest the current offset into its title, year and stop-date views and fades the spinner.
 * setViewPager takes the pager's adapter as the ItemSource of ranges, renders the current page and
 * installs pageChangeListener to receive the pager's events.
 */
package app.timegrid;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.util2.DateRangeOutput;

import unnamed.ItemSource;

/**
 * Header view that shows the date range of the current pager page.
 */
public final class DateHeaderView extends FrameLayout {

	public ItemSource adapter;

	public PageChangeRelay pageChangeListener;

	public ViewPager viewPager;

	public TextView primaryView;

	public TextView secondaryView;

	public TextView tertiaryView;

	public TextView titleView;

	public Spinner spinner;

	public View divider;

	private void setText(int p) {
		DateRangeOutput range = adapter.getItem(p);
		String primaryText = null;

		// Cases are ordinals of the range type.
		switch (range.rangeType.ordinal()) {
			case 2:
				// Uses prettyDate when pretty formatting is on and one exists; otherwise dateFirst
				// puts the start date before the month, and its absence puts it after.
				if (range.prettyFormatted && range.prettyDate != null) {
					primaryText = range.prettyDate;
				} else {
					primaryText = range.dateFirst
							? String.format("%s, %s %s", range.startWeekDay, range.startDate, range.startMonth)
							: String.format("%s, %s %s", range.startWeekDay, range.startMonth, range.startDate);
				}
				break;
			case 3:
			case 4:
				primaryText = range.formatStartDate();
				break;
			case 5:
				primaryText = (range.prettyFormatted && range.prettyMonth != null)
						? range.prettyMonth
						: range.startMonthLong;
				break;
			case 6:
				primaryText = range.startYear;
				break;
			case 8:
				primaryText = range.formatStart();
				break;
			default:
				// Any ordinal not handled above, such as 0, 1 or 7, shows "ERROR" as the title.
				primaryText = "ERROR";
		}

		titleView.setText(primaryText);

		String caption = range.getStartYear();

		// With no start year both year views are hidden; tertiaryView is shown again only when a
		// start year exists.
		if (caption == null) {
			primaryView.setVisibility(View.GONE);
			tertiaryView.setVisibility(View.GONE);
		} else {
			primaryView.setVisibility(View.VISIBLE);
			tertiaryView.setVisibility(View.VISIBLE);
			primaryView.setText(caption);
		}

		caption = range.formatStop();

		// Without a stop date only the divider is hidden; secondaryView and tertiaryView keep
		// whatever text they had.
		if (caption == null) {
			divider.setVisibility(View.GONE);
		} else {
			divider.setVisibility(View.VISIBLE);
			secondaryView.setText(caption);
			String stopYear = range.getStopYear();
			if (stopYear != null) {
				tertiaryView.setText(stopYear);
			} else {
				tertiaryView.setText("");
			}
		}
	}

	public final void onPageScrolled(int p1, float p2) {
		int fromCategoryItem = adapter != null ? adapter.getCount() : 0;
		// Below half an offset the spinner fades out and the current page is shown; from half on
		// it fades back in and the next page is shown. For example, 0.25 and 0.75 both give alpha
		// 0.5, but for pages p1 and p1+1.
		if (p2 < 0.5F) {
			spinner.setAlpha(Math.max(0.0F, 1.0F - (p2 * 2.0F)));
			setText(p1);
		} else {
			spinner.setAlpha(Math.max(0.0F, (p2 * 2.0F) - 1.0F));
			// The next page is shown only if it exists, so on the last page the text stays
			// unchanged.
			if (p1 + 1 < fromCategoryItem) setText(p1 + 1);
		}
	}

	public void setViewPager(ViewPager v) {
		// Detaches the old pager so it stops driving this header.
		if (viewPager != null) {
			viewPager.setOnPageChangeListener(null);
		}

		viewPager = v;
		// adapter must be set before onPageScrolled, which reads it. The pager's adapter must be a
		// ItemSource.
		adapter = (ItemSource) viewPager.getAdapter();
		// Renders the current page at once with offset 0, which shows that page with the spinner
		// fully opaque.
		onPageScrolled(viewPager.getCurrentItem(), 0.0F);
		viewPager.setOnPageChangeListener(pageChangeListener);
	}

	public DateHeaderView(Context context) {
		super(context);
	}
}
