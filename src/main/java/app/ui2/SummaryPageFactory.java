/*
 * Supplies the summary page item for a position, as a Kotlin one-argument function that takes the
 * position. If the schedule view model's widgetStates already holds an item for that position,
 * that item is returned. Otherwise it computes the page's time range and builds a placeholder
 * header with a single empty-text row. It then starts a background load of the report for that
 * range on the default dispatcher. The placeholder is returned at once, without waiting for the
 * load.
 */
package app.ui2;

import com.sybemex.jiffy.SummaryFragment;

import async.AsyncRunner;
import components.BadgeIcon;
import app.calendar2.RangeUnit;
import app.calendar2.TimeRange;
import ui.item.BaseItem;
import app.model.EmptyTextItem;
import app.model.ItemHeader;
import app.model.TitleItem;
import app.util.Log2;
import actions.ItemTypeRegistry;

import java.time.ZonedDateTime;
import java.util.ArrayList;

public final class SummaryPageFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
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
    public final Object invoke(Object obj) {
        // The argument must be a Number; its int value is the page position.
        int i = ((Number) obj).intValue();
        SummaryFragment fragment = this.fragment;
        ItemHeader item = (ItemHeader) fragment.getScheduleViewModel().widgetStates.get(i);
        if (item == null) {
            SummaryScope selectedScope = this.selectedScope;
            int variant = this.variant;
            Log2.info("CreateWhenNeededAdapter", "pos " + i);
            ZonedDateTime zonedDateTime = fragment.startDate;
            RangeUnit range = this.rangeUnit;
            // The last position, count - 1, starts at startDate. Every lower position moves by
            // another range.amount units of the range's temporal unit. For example, with count 12,
            // amount 1 and unit months, position 9 gives startDate plus 2 months.
            ZonedDateTime start = zonedDateTime.plus(range.amount * ((this.count - 1) - i), range.temporalUnit);
            TimeRange range2;
            // A custom range uses the summary view model's chosen range for every position. When
            // none is set, it falls back to a month range computed from start.
            if (range == RangeUnit.Custom) {
                range2 = fragment.getSummaryViewModel().summary;
                if (range2 == null) {
                    range2 = TimeRange.Companion.rangeFor(RangeUnit.Month, start);
                }
            } else {
                range2 = TimeRange.Companion.rangeFor(range, start);
            }
            // Placeholder ids are "id" followed by the position, so position 3 gives id3 for both
            // the header and its title row.
            item = new ItemHeader("id" + i);
            BaseItem[] rows = new BaseItem[1];
            String titleId = "id" + i;
            BaseItem[] elements = new BaseItem[1];
            elements[0] = new EmptyTextItem();
            TitleItem titleItem = new TitleItem(titleId);
            ArrayList children = titleItem.children;
            kotlin.collections.CollectionsKt.addAll(children, elements);
            rows[0] = titleItem;
            ArrayList rowList = kotlin.collections.CollectionsKt.arrayListOf(rows);
            ItemTypeRegistry registry = ItemTypeRegistry.instance;
            item.menu = new BadgeIcon(registry, rowList, null, true);
            // Signals bound views under property id 4 once the menu is set.
            item.notifyPropertyChanged(4);
            // The loader receives the range, the scope, the variant, the fragment and the
            // placeholder item; launch returns without waiting for it to finish.
            AsyncRunner.launch(AsyncRunner.globalScope(), kotlinx.coroutines.Dispatchers.getDefault(), 0, new SummaryReportLoader(range2, selectedScope, variant, fragment, item, null), 2);
        }
        return item;
    }
}
