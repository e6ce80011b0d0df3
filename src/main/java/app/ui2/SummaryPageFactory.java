package app.ui2;

import com.sybemex.jiffy.SummaryFragment;

import async.AsyncRunner;
import components.BadgeIcon;
import app.calendar2.RangeUnit;
import app.calendar2.TimeRange;
import groups.ChildItem;
import groups.ParentItem;
import app.model.EmptyTextItem;
import app.model.ItemHeader;
import app.model.TitleItem;
import app.util.Log2;
import ranges.RangeFactory;
import actions.ItemTypeRegistry;

import java.time.ZonedDateTime;
import java.util.ArrayList;

/**
 * Builds the summary page header for a list position on demand, returning an existing one from
 * widgetStates when present.
 */
public final class SummaryPageFactory extends vd.j_2 implements ud.c_2 {
    public final SummaryFragment fragment;
    public final RangeUnit rangeUnit;
    public final int count;
    public final SummaryScope selectedScope;
    public final int variant;

    public SummaryPageFactory(SummaryFragment summaryFragment, RangeUnit rangeUnit, int i, SummaryScope summaryScope, int i2) {
        super(1);
        this.fragment = summaryFragment;
        this.rangeUnit = rangeUnit;
        this.count = i;
        this.selectedScope = summaryScope;
        this.variant = i2;
    }

    @Override
    public final Object n(Object obj) {
        // The argument is the page position in the list.
        int i = ((Number) obj).intValue();
        SummaryFragment fragment = this.fragment;
        ItemHeader item = (ItemHeader) ((WidgetStateViewModel) fragment.scheduleViewModel.getValue()).widgetStates.get(i);
        // Only a missing header triggers a build and a load. An existing one is returned as is.
        if (item == null) {
            SummaryScope selectedScope = this.selectedScope;
            int variant = this.variant;
            Log2.info("CreateWhenNeededAdapter", "pos " + i);
            ZonedDateTime zonedDateTime = fragment.startDate;
            RangeUnit range = this.rangeUnit;
            // Position count-1 maps to startDate, and lower positions are offset by (count-1-i)
            // range steps. For example, count 10, amount 1 and i 7 give startDate plus 2
            // calendarPart units.
            ZonedDateTime start = zonedDateTime.plus(range.amount * ((this.count - 1) - i), range.calendarPart);
            TimeRange range2;
            // A Custom range comes from the view model. If none is set, a month range at the
            // computed start is used instead.
            if (range == RangeUnit.Custom) {
                range2 = fragment.getSummaryViewModel().dateRange;
                if (range2 == null) {
                    range2 = RangeFactory.create(TimeRange.Companion, RangeUnit.Month, start);
                }
            } else {
                range2 = RangeFactory.create(TimeRange.Companion, range, start);
            }
            // The placeholder holds one title row with an empty text item until the async load
            // fills it in.
            item = new ItemHeader("id" + i);
            ChildItem[] rows = new ChildItem[1];
            String titleId = "id" + i;
            ChildItem[] elements = new ChildItem[1];
            elements[0] = new EmptyTextItem();
            ParentItem titleItem = new TitleItem(titleId);
            ArrayList children = titleItem.container.children;
            ld.m_2.R(children, elements);
            rows[0] = titleItem;
            ArrayList rowList = ld.j_2.C(rows);
            ItemTypeRegistry registry = ItemTypeRegistry.instance;
            item.menu = new BadgeIcon(registry, rowList, null, true);
            // Fires after `menu` is set so bound views redraw with the placeholder.
            item.notifyPropertyChanged(4);
            // The report loads asynchronously, and the header is returned before it completes.
            AsyncRunner.launch(AsyncRunner.getScope(), ee.i0_2.b, 0, new SummaryReportLoader(range2, selectedScope, variant, fragment, item, null), 2);
        }
        return item;
    }
}
