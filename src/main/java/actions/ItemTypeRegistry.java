/*
 * Builds one shared adapter that maps item classes to how they are shown. Each binding pairs a
 * class with a factory and a layout resource. The bindings are added once, in a static block, when
 * the class is first initialised, so any code that reaches instance sees the full table. Three
 * kinds of factory appear: IndexedFactory and ComponentDispatcher, each chosen by an integer, and
 * SwitchedFactory, whose create method turns its kind into a presenter object.
 */
package actions;

import app.animation.ActionButton;
import app.animation.BadgeActionBase;
import app.animation.BadgeBaseItem;
import app.animation.BadgeBaseModel;
import app.animation.BadgeCard;
import app.animation.BadgeEditor;
import app.animation.BadgeEventBase;
import app.animation.BadgeHeader;
import app.animation.BadgeLinksModel;
import app.animation.BadgeRecord;
import app.animation.LinkItem;
import app.animation.RowKey;
import app.animation.TaggedBadgeRecord;

import app.model.BackupFileItem;
import model.BaseItem;
import app.model.BaseRowItem;
import app.model.BaseSectionItem;
import app.model.BaseViewHolder;
import app.model.ChartStyleItem;
import app.model.ChildrenItem;
import app.model.EmptyItem;
import app.model.EmptyPlaceholderItem;
import app.model.EmptyTextItem;
import app.model.ExtendedHistoryItem;
import app.model.GroupItem;
import app.model.IconHeaderItem;
import app.model.ItemHeader;
import model.KeyedItem;
import app.model.LabelItem;
import app.model.PairItem;
import app.model.SelectableItem;
import app.model.SizedItem;
import app.model.TimeOwnerItem;
import app.model.TimeRangeItem;
import app.model.TitleItem;
import app.model.ToggleItem;

import app.projects.AbstractGroup;
import app.projects.AbstractNode;
import app.projects.AbstractPanel;
import app.projects.ChildrenGroup;
import app.projects.CurrentDayItem;
import app.projects.DefaultEntry;
import app.projects.EntryLookup;
import app.projects.ErrorItem;
import app.projects.FormattedItem;
import app.projects.IconItem;
import app.projects.ItemGroup;
import app.projects.ItemSummary;
import app.projects.LabelledItem;
import app.projects.NamedGroup;
import app.projects.NamedRecord;
import app.projects.NamedValue;
import app.projects.NewsItem;
import app.projects.ProjectItem;
import app.projects.ScheduledItem;
import app.projects.StableItem;
import app.projects.TitledItem;
import app.projects.UsageEntry;
import app.projects.TotalsItem;

import app.registry.ComponentDispatcher;

import factory.IndexedFactory;

import components.ComponentAdapter;
import components.ComponentBinding;

import com.sybemex.jiffy.R;

public final class ItemTypeRegistry extends ComponentAdapter {
    /**
     * This must stay above the static block. The block reads it, and Java runs static initialisers
     * in textual order, so moving it below the block would be an illegal forward reference.
     */
    public static final ItemTypeRegistry instance = new ItemTypeRegistry();

    static {
        // In this table the IndexedFactory indices run from 7 to 29, and each is used once. The
        // order of the add calls does not follow the indices.
        instance.add(new ComponentBinding(BaseViewHolder.class, new IndexedFactory(7), R.layout.achievement_title_comp));
        instance.add(new ComponentBinding(BadgeEditor.class, new IndexedFactory(18), R.layout.running_card_comp));
        instance.add(new ComponentBinding(ProjectItem.class, new IndexedFactory(29), R.layout.owner_item_expand_template_comp));
        // ComponentDispatcher indices are not unique to one class. For example, 4 and 6 each
        // appear in two bindings below, each binding with its own layout or class.
        instance.add(new ComponentBinding(ChartStyleItem.class, new ComponentDispatcher(10), R.layout.simple_summary_comp));
        instance.add(new ComponentBinding(LabelItem.class, new ComponentDispatcher(21), R.layout.owner_item_simple));
        // SwitchedFactory kinds 0 to 4 go to five badge classes. Its create method turns 0 into an
        // ItemPresenter, 3 into a TextModel and 4 into a ButtonModel.
        instance.add(new ComponentBinding(BadgeCard.class, new SwitchedFactory(0), R.layout.project_list_task_item_top_comp));
        // Kinds 1 and 2 both build a ClickAction. So BadgeRecord and TaggedBadgeRecord get the
        // same presenter type and differ only in layout: text_two_line_title versus its _left
        // variant.
        instance.add(new ComponentBinding(BadgeRecord.class, new SwitchedFactory(1), R.layout.text_two_line_title));
        instance.add(new ComponentBinding(TaggedBadgeRecord.class, new SwitchedFactory(2), R.layout.text_two_line_title_left));
        instance.add(new ComponentBinding(BadgeBaseModel.class, new SwitchedFactory(3), R.layout.guide_selector));
        instance.add(new ComponentBinding(ActionButton.class, new SwitchedFactory(4), R.layout.action_button_comp));
        // ItemGroup and NamedGroup share the empty_card layout but use different factories,
        // IndexedFactory 8 and ComponentDispatcher 11. The layout alone does not decide which
        // presenter is built.
        instance.add(new ComponentBinding(ItemGroup.class, new IndexedFactory(8), R.layout.empty_card));
        instance.add(new ComponentBinding(ChildrenGroup.class, new IndexedFactory(9), R.layout.empty_card_highlighted));
        instance.add(new ComponentBinding(LabelledItem.class, new IndexedFactory(10), R.layout.summary_card_title));
        instance.add(new ComponentBinding(StableItem.class, new IndexedFactory(11), R.layout.card_with_list));
        instance.add(new ComponentBinding(AbstractPanel.class, new IndexedFactory(12), R.layout.card_top_comp));
        instance.add(new ComponentBinding(AbstractGroup.class, new IndexedFactory(13), R.layout.card_middle_comp));
        instance.add(new ComponentBinding(AbstractNode.class, new IndexedFactory(14), R.layout.card_bottom_comp));
        instance.add(new ComponentBinding(BadgeLinksModel.class, new IndexedFactory(15), R.layout.nfc_chip_item));
        instance.add(new ComponentBinding(LinkItem.class, new IndexedFactory(16), R.layout.nfc_link_item));
        instance.add(new ComponentBinding(BadgeBaseItem.class, new IndexedFactory(17), R.layout.time_owner_list_comp));
        // BadgeEventBase and BadgeActionBase share owner_item_comp but use IndexedFactory 19 and
        // 20.
        instance.add(new ComponentBinding(BadgeEventBase.class, new IndexedFactory(19), R.layout.owner_item_comp));
        instance.add(new ComponentBinding(BadgeActionBase.class, new IndexedFactory(20), R.layout.owner_item_comp));
        instance.add(new ComponentBinding(RowKey.class, new IndexedFactory(21), R.layout.icon_title_comp));
        instance.add(new ComponentBinding(PairItem.class, new IndexedFactory(22), R.layout.small_icon_title_comp));
        instance.add(new ComponentBinding(GroupItem.class, new IndexedFactory(23), R.layout.dashboard_actionable_big_item));
        instance.add(new ComponentBinding(BadgeHeader.class, new IndexedFactory(24), R.layout.search_list_item_two_lines));
        instance.add(new ComponentBinding(BaseRowItem.class, new IndexedFactory(25), R.layout.search_field_comp));
        instance.add(new ComponentBinding(BackupFileItem.class, new IndexedFactory(26), R.layout.settings_list_item_backup));
        instance.add(new ComponentBinding(BaseSectionItem.class, new IndexedFactory(27), R.layout.settings_backup_location_dialog));
        instance.add(new ComponentBinding(SizedItem.class, new IndexedFactory(28), R.layout.settings_list_item_section_padding));
        // Every binding from here to the end of the block uses a ComponentDispatcher.
        instance.add(new ComponentBinding(SelectableItem.class, new ComponentDispatcher(0), R.layout.settings_list_item));
        // The week chart: its presenter (2, DayChartPresenter) loads the week's entries into it.
        instance.add(new ComponentBinding(EmptyItem.class, new ComponentDispatcher(2), R.layout.week_graph_comp));
        instance.add(new ComponentBinding(IconHeaderItem.class, new ComponentDispatcher(28), R.layout.settings_header));
        instance.add(new ComponentBinding(ItemHeader.class, new ComponentDispatcher(3), R.layout.plain_beholder_list_comp));
        // UsageEntry, ScheduledItem and DayUsageItem all use summary_item_name_sum_comp.
        // UsageEntry goes through dispatcher 4, and the other two go through 6.
        instance.add(new ComponentBinding(UsageEntry.class, new ComponentDispatcher(4), R.layout.summary_item_name_sum_comp));
        // The overview card's item: summary_overview_comp's binding reads a TotalsItem.
        instance.add(new ComponentBinding(TotalsItem.class, new ComponentDispatcher(4), R.layout.summary_overview_comp));
        instance.add(new ComponentBinding(DefaultEntry.class, new ComponentDispatcher(5), R.layout.summary_workgroup_header_comp));
        instance.add(new ComponentBinding(ScheduledItem.class, new ComponentDispatcher(6), R.layout.summary_item_name_sum_comp));
        // A period row of the work-time card: a label and its sum, like the project rows.
        instance.add(new ComponentBinding(app.projects.DayUsageItem.class, new ComponentDispatcher(6), R.layout.summary_item_name_sum_comp));
        instance.add(new ComponentBinding(NamedRecord.class, new ComponentDispatcher(7), R.layout.summary_header_description_comp));
        instance.add(new ComponentBinding(FormattedItem.class, new ComponentDispatcher(8), R.layout.summary_item_notes_comp));
        instance.add(new ComponentBinding(EntryLookup.class, new ComponentDispatcher(9), R.layout.card_summary_worktime_distribution_comp));
        instance.add(new ComponentBinding(NamedGroup.class, new ComponentDispatcher(11), R.layout.empty_card));
        instance.add(new ComponentBinding(TitledItem.class, new ComponentDispatcher(12), R.layout.summary_table_row_comp));
        // The summary balance and the three timeline bindings after it use consecutive
        // dispatchers, 13 to 16, each with its own layout.
        instance.add(new ComponentBinding(CurrentDayItem.class, new ComponentDispatcher(13), R.layout.summary_balance_comp));
        instance.add(new ComponentBinding(NamedValue.class, new ComponentDispatcher(14), R.layout.summary_timeline_time_comp));
        instance.add(new ComponentBinding(ItemSummary.class, new ComponentDispatcher(15), R.layout.summary_timeline_comp));
        instance.add(new ComponentBinding(IconItem.class, new ComponentDispatcher(16), R.layout.summary_timeline_icon_with_text));
        instance.add(new ComponentBinding(EmptyPlaceholderItem.class, new ComponentDispatcher(17), R.layout.info_summary_empty));
        // A stack holds its children in a LinearLayout: the holder of 27 (ChildAreaLinearViewHolder).
        instance.add(new ComponentBinding(ChildrenItem.class, new ComponentDispatcher(27), R.layout.vertical_stack));
        instance.add(new ComponentBinding(TitleItem.class, new ComponentDispatcher(19), R.layout.match_parent_component));
        instance.add(new ComponentBinding(EmptyTextItem.class, new ComponentDispatcher(20), R.layout.loading_indicator));
        instance.add(new ComponentBinding(ToggleItem.class, new ComponentDispatcher(22), R.layout.expandable_comp));
        // BaseItem here and KeyedItem below are imported from the model package, unlike the other
        // model item classes, which come from app.model.
        instance.add(new ComponentBinding(BaseItem.class, new ComponentDispatcher(23), R.layout.radio_button_comp));
        instance.add(new ComponentBinding(ErrorItem.class, new ComponentDispatcher(24), R.layout.plain_text_comp));
        instance.add(new ComponentBinding(NewsItem.class, new ComponentDispatcher(25), R.layout.message_comp));
        instance.add(new ComponentBinding(ExtendedHistoryItem.class, new ComponentDispatcher(26), R.layout.info_extension_end_of_history_comp));
        instance.add(new ComponentBinding(TimeRangeItem.class, new ComponentDispatcher(19), R.layout.purchase_list_item_comp));
        // KeyedItem and TitledActionItem both use settings_switch_comp, through dispatchers 28 and
        // 18.
        instance.add(new ComponentBinding(KeyedItem.class, new ComponentDispatcher(28), R.layout.settings_switch_comp));
        // The class is written with its full package name because it is not among the imports, as
        // DayUsageItem also is.
        instance.add(new ComponentBinding(app.model.TitledActionItem.class, new ComponentDispatcher(18), R.layout.settings_switch_comp));
        // TimeOwnerItem is the only binding using dispatcher 29. The number 29 is also
        // ProjectItem's index, but that belongs to IndexedFactory, a different factory class.
        instance.add(new ComponentBinding(TimeOwnerItem.class, new ComponentDispatcher(29), R.layout.absence_item_comp));
    }
}
