/*
 * Turns an inflated root view and its R.layout id into the ViewDataBinding for one of 170 layouts.
 * A static SparseIntArray, filled at class load, maps each R.layout id to a local index from 1 to
 * 170. getDataBinder reads that index, requires the root view to carry a tag, and routes by blocks
 * of 50 to three helper switches or to an inline switch for 151 to 170. Each case accepts only its
 * exact tag string, then builds the binding through a constructor taking the view or by gathering
 * the views itself. getDataBinderMappers lists two further mappers, and getDataBinderForViews
 * returns null.
 */
package com.sybemex.jiffy;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.sybemex.jiffy.views.DurationView;
import com.sybemex.jiffy.views.calendar.CalendarTimeBlock;
import com.sybemex.jiffy.widget.InsetFrameLayout;

import java.util.ArrayList;
import java.util.List;

import app.binding.AboutBinding;
import app.binding.ContentBinding;
import app.binding.ChangeWorkGroupInfoBinding;
import app.binding.DeleteOwnerBinding;
import app.binding.EditProjectBinding2;
import app.binding.MarkedItemBinding;
import app.binding.MoreFragmentBinding;
import app.binding.NoteEditBinding;
import app.binding.OnboardingActivitiesBinding;
import app.binding.OnboardingStartBinding;
import app.binding.ProjectItemBinding;
import app.binding.ProjectPageStatsBinding;
import app.binding.ReminderOptionsBinding;
import app.binding.ReportFiltersBinding;
import app.binding.SettingsHeaderBinding;
import app.binding.SettingsPageBinding;

import unnamed.AccountSettingsBinding;
import unnamed.AchievementTitleBinding;
import unnamed.ActionButtonBinding;
import unnamed.ActivityMainBinding;
import unnamed.ActivityMainNewBinding;
import unnamed.ActivityOwnerBinding;
import unnamed.ActivityShowLogBinding;
import unnamed.AgendaCardBinding;
import unnamed.AgendaFragmentBinding;
import unnamed.ArchiveItemBinding;
import unnamed.ArgumentErrors;
import unnamed.BackupNameBinding;
import unnamed.BalanceHeaderBinding;
import unnamed.CardButtonsGenericBinding;
import unnamed.CardDashboardBinding;
import unnamed.CardMiddleBinding;
import unnamed.CardSummaryBinding;
import unnamed.CheckBoxBinding;
import unnamed.ChildAreaBinding;
import unnamed.ClickableCardBinding;
import unnamed.DashboardPreferenceBinding;
import unnamed.DataBinderMapperBase;
import app.binding.DayChartBinding;
import unnamed.DeleteCustomerBinding;
import unnamed.DialogTimepickerBinding;
import unnamed.DurationBreakBinding;
import unnamed.DurationItemBinding;
import unnamed.EditAbsenceBinding;
import unnamed.EditAbsenseInnerBinding;
import unnamed.EditCustomerBinding;
import unnamed.EditTaskBinding;
import unnamed.EmptyCardBinding;
import unnamed.EntryEditBinding;
import unnamed.EntryEditOwnerNotSelectedBinding;
import unnamed.EntryEditTookBreakBinding;
import unnamed.EntryTypePopupBinding;
import unnamed.GreetingBinding;
import unnamed.HistoryFragmentBinding;
import unnamed.HistoryWrapperBinding;
import unnamed.HourlyBalanceListBinding;
import unnamed.HoursMinutesBinding;
import unnamed.InfoExtensionEndOfHistoryBinding;
import unnamed.InfoSummaryEmptyBinding;
import unnamed.ItemBinding;
import unnamed.ItemDateRangeBinding;
import unnamed.ItemDurationBinding2;
import unnamed.ItemDurationF1Binding;
import unnamed.ItemDurationH1Binding;
import unnamed.ItemDurationH4Binding;
import unnamed.ItemDurationSettingTitleBinding;
import unnamed.ItemHeaderBinding;
import unnamed.ItemRowBinding;
import unnamed.LayoutBinding;
import unnamed.ListBinding;
import unnamed.ListItemBackupBinding;
import unnamed.ListItemBinding;
import unnamed.ListItemProjectStopAllBinding;
import unnamed.ListWithEmptyBinding;
import unnamed.LoadingIndicatorBinding;
import unnamed.LogRowBinding;
import unnamed.LunchReminderDialogBinding;
import unnamed.ManageProjectsBinding;
import unnamed.MatchParentBinding;
import unnamed.MessageBinding;
import unnamed.MultiLayoutBinding;
import unnamed.NfcChipItemBinding;
import unnamed.NfcEditBinding;
import unnamed.NfcLinkItemBinding;
import unnamed.NfcMainBinding;
import unnamed.NotificationSettingsBinding;
import unnamed.OnboardingAddActivityBinding;
import unnamed.OnboardingCompanyBinding;
import unnamed.OnboardingCustomerBinding;
import unnamed.OnboardingDialogBinding;
import unnamed.OnboardingFreelanceBinding;
import unnamed.OnboardingInternalEmployeeBinding;
import unnamed.OnboardingView;
import unnamed.OnboardingWorktimeBinding;
import unnamed.OwnerArchiveBinding;
import unnamed.OwnerDeleteBinding;
import unnamed.OwnerIdentifierBinding;
import unnamed.OwnerItemExpandBinding;
import unnamed.OwnerItemSimpleBinding;
import unnamed.PageActionsBinding;
import unnamed.PieChartBinding;
import unnamed.PreferenceListItemBinding;
import unnamed.ProjectListCardBinding;
import unnamed.ProjectListItemTopBinding;
import unnamed.ProjectListItemTopCompBinding;
import unnamed.ProjectListProjectAddBinding;
import unnamed.ProjectListTaskMenuBinding;
import unnamed.ProjectPageListCustomerBinding;
import unnamed.ProjectPageListProjectItemBinding;
import unnamed.ProjectPageLoadingBinding;
import unnamed.ProjectPageLocationBinding;
import unnamed.ProjectPageLocationNoneBinding;
import unnamed.ProjectPageStatsEmptyBinding;
import unnamed.PurchaseFragmentBinding;
import unnamed.RecyclerBinding;
import unnamed.ReminderStartBinding;
import unnamed.RequiredViewErrors;
import unnamed.RunningEntryBinding;
import unnamed.RuntimeErrors;
import unnamed.SearchBinding;
import unnamed.SearchListItemBinding;
import unnamed.SelectProviderBinding;
import unnamed.SettingsBackupBinding;
import unnamed.SettingsBackupSettingsBinding;
import unnamed.SettingsEndOfDayBinding;
import unnamed.SettingsListItemBinding;
import unnamed.SettingsListItemSectionPaddingBinding;
import unnamed.SettingsOtherBinding;
import app.binding.PausedNotificationBinding2;
import unnamed.SettingsWorkhoursBinding;
import unnamed.SharedItemBinding;
import unnamed.StartOfDayNotificationDialogBinding;
import unnamed.StringHelper;
import unnamed.SummaryBinding;
import unnamed.SummaryBinding2;
import unnamed.TaskItemBinding;
import unnamed.TimeOwnerListBinding;
import unnamed.TimerItemBinding;
import unnamed.TitleBinding;
import unnamed.ViewFinder;
import unnamed.WorkTimeCardBinding;
import unnamed.WorkedHoursBinding;

/**
 * Extends DataBinderMapperBase and overrides its three lookup methods. Every layout fact lives in
 * static members, so an instance carries no state of its own and any number of instances behave
 * alike.
 */
public class DataBinderMapperImpl extends DataBinderMapperBase {
  // Local layout indexes; they are grouped in blocks of 50 when dispatching.
  private static final int LAYOUT_ABSENCEFRAGMENT = 1;
  /**
   * The constants follow the alphabetical order of the layout file names, as do the put calls
   * below. A new layout placed in that order shifts every later index, and each index must stay
   * inside the block of 50 whose switch holds its case, or getDataBinder sends it to a switch that
   * returns null.
   */
  private static final int LAYOUT_ABSENCEITEMCOMP = 2;
  private static final int LAYOUT_ACHIEVEMENTTITLECOMP = 3;
  private static final int LAYOUT_ACTIONBUTTONCOMP = 4;
  private static final int LAYOUT_ACTIVITYABOUT = 5;
  private static final int LAYOUT_ACTIVITYMAINWITHNAVIGATION = 6;
  private static final int LAYOUT_ACTIVITYMAINWITHNAVIGATIONNEW = 7;
  private static final int LAYOUT_ACTIVITYSHOWLOG = 8;
  private static final int LAYOUT_AGENDACARD = 9;
  private static final int LAYOUT_AGENDACARDPAUSE = 10;
  private static final int LAYOUT_AGENDACARDTOTALANDEXPECTED = 11;
  private static final int LAYOUT_AGENDAFRAGMENT = 12;
  private static final int LAYOUT_BACKUPITEMCOMPONENT = 13;
  private static final int LAYOUT_BACKUPNAMEDIALOG = 14;
  private static final int LAYOUT_BARPAGEACTIONS = 15;
  private static final int LAYOUT_CARDBOTTOMCOMP = 16;
  private static final int LAYOUT_CARDBUTTONSGENERICCOMP = 17;
  private static final int LAYOUT_CARDDASHBOARDFRAGMENT = 18;
  private static final int LAYOUT_CARDMIDDLECOMP = 19;
  private static final int LAYOUT_CARDSUMMARYWORKTIMEDISTRIBUTIONCOMP = 20;
  private static final int LAYOUT_CARDTOPCOMP = 21;
  private static final int LAYOUT_CARDWITHLIST = 22;
  private static final int LAYOUT_CHANGECHILDRENWORKTIMEGROUPDIALOG = 23;
  private static final int LAYOUT_CUSTOMRANGE = 24;
  private static final int LAYOUT_CUSTOMERDELETEDIALOG = 25;
  private static final int LAYOUT_DASHBOARDACTIONABLEBIGITEM = 26;
  private static final int LAYOUT_DASHBOARDFRAGMENT = 27;
  private static final int LAYOUT_DASHBOARDOWNERLIST = 28;
  private static final int LAYOUT_DASHBOARDPREFERENCEFRAGMENT = 29;
  private static final int LAYOUT_DIALOGTIMEPICKER = 30;
  private static final int LAYOUT_EDITABSENCEFRAGMENT = 31;
  private static final int LAYOUT_EDITABSENSEINNER = 32;
  private static final int LAYOUT_EDITNOTEDIALOG = 33;
  private static final int LAYOUT_EMPTYCARD = 34;
  private static final int LAYOUT_EMPTYCARDHIGHLIGHTED = 35;
  private static final int LAYOUT_ENTRYEDIT = 36;
  private static final int LAYOUT_ENTRYEDITOWNERNOTSELECTED = 37;
  private static final int LAYOUT_ENTRYEDITTOOKBREAK = 38;
  private static final int LAYOUT_EXPANDABLECOMP = 39;
  private static final int LAYOUT_GUIDESELECTOR = 40;
  private static final int LAYOUT_HISTORYFRAGMENTNEW = 41;
  private static final int LAYOUT_HISTORYWRAPPERFRAGMENT = 42;
  private static final int LAYOUT_HORIZONTALSTACK = 43;
  private static final int LAYOUT_HOURLYBALANCELISTFRAGMENT = 44;
  private static final int LAYOUT_ICONTITLECOMP = 45;
  private static final int LAYOUT_INFOEXTENSIONENDOFHISTORYCOMP = 46;
  private static final int LAYOUT_INFOSUMMARYEMPTY = 47;
  private static final int LAYOUT_ITEMDURATIONF1 = 48;
  private static final int LAYOUT_ITEMDURATIONH1 = 49;
  /**
   * Index 50 is the last one handled by createLayoutBindingPart1, because (50 - 1) / 50 is 0 under
   * integer division.
   */
  private static final int LAYOUT_ITEMDURATIONH3 = 50;
  /**
   * Index 51 opens the second block. (51 - 1) / 50 is 1, so getDataBinder sends it to
   * createLayoutBindingPart2.
   */
  private static final int LAYOUT_ITEMDURATIONH4 = 51;
  private static final int LAYOUT_ITEMDURATIONSETTINGTITLE = 52;
  private static final int LAYOUT_LISTITEMBACKUP = 53;
  private static final int LAYOUT_LISTITEMPROJECTSTOPALL = 54;
  private static final int LAYOUT_LOADINGINDICATOR = 55;
  private static final int LAYOUT_LOGROW = 56;
  private static final int LAYOUT_MANAGEPROJECTSFRAGMENT = 57;
  private static final int LAYOUT_MATCHPARENTCOMPONENT = 58;
  private static final int LAYOUT_MESSAGECOMP = 59;
  private static final int LAYOUT_MOREFRAGMENT = 60;
  private static final int LAYOUT_NFCCHIPITEM = 61;
  private static final int LAYOUT_NFCEDITFRAGMENT = 62;
  private static final int LAYOUT_NFCINFO = 63;
  private static final int LAYOUT_NFCLINKITEM = 64;
  private static final int LAYOUT_NFCMAINFRAGMENT = 65;
  private static final int LAYOUT_NFCPROJECTITEM = 66;
  private static final int LAYOUT_ONBOARDINGACTIONBUTTONCOMP = 67;
  private static final int LAYOUT_ONBOARDINGACTIVITIES = 68;
  private static final int LAYOUT_ONBOARDINGADDACTIVITY = 69;
  private static final int LAYOUT_ONBOARDINGCHECKBUTTONCOMP = 70;
  private static final int LAYOUT_ONBOARDINGCHECKBUTTONSMALLCOMP = 71;
  private static final int LAYOUT_ONBOARDINGCOMPANY = 72;
  private static final int LAYOUT_ONBOARDINGCUSTOMER = 73;
  private static final int LAYOUT_ONBOARDINGFREELANCE = 74;
  private static final int LAYOUT_ONBOARDINGINTERNALEMPLOYEE = 75;
  private static final int LAYOUT_ONBOARDINGLIFE = 76;
  private static final int LAYOUT_ONBOARDINGSTART = 77;
  private static final int LAYOUT_ONBOARDINGWORK = 78;
  private static final int LAYOUT_ONBOARDINGWORKTIME = 79;
  private static final int LAYOUT_OWNERCUSTOMEREDITDIALOG = 80;
  private static final int LAYOUT_OWNERIDENTIFIERCOMP = 81;
  private static final int LAYOUT_OWNERITEMCOMP = 82;
  private static final int LAYOUT_OWNERITEMEXPANDTEMPLATECOMP = 83;
  private static final int LAYOUT_OWNERITEMSIMPLE = 84;
  private static final int LAYOUT_OWNERPROJECTEDITDIALOG = 85;
  private static final int LAYOUT_OWNERSELECTDIALOG = 86;
  private static final int LAYOUT_OWNERTASKEDITDIALOG = 87;
  private static final int LAYOUT_PLAINBEHOLDERLISTCOMP = 88;
  private static final int LAYOUT_PLAINTEXTCOMP = 89;
  private static final int LAYOUT_POPUPSELECTTIMEENTRYTYPE = 90;
  private static final int LAYOUT_PREFERENCELISTITEM = 91;
  private static final int LAYOUT_PROJECTDELETEDIALOG = 92;
  private static final int LAYOUT_PROJECTLISTCARDCOMP = 93;
  private static final int LAYOUT_PROJECTLISTITEMTOP = 94;
  private static final int LAYOUT_PROJECTLISTITEMTOPCOMP = 95;
  private static final int LAYOUT_PROJECTLISTPROJECTADD = 96;
  private static final int LAYOUT_PROJECTLISTTASKITEMMENUARCHIVECOMP = 97;
  private static final int LAYOUT_PROJECTLISTTASKITEMTOP = 98;
  private static final int LAYOUT_PROJECTLISTTASKITEMTOPCOMP = 99;
  /**
   * Index 100 closes the second block, since (100 - 1) / 50 is still 1.
   */
  private static final int LAYOUT_PROJECTLISTTASKMENUCOMP = 100;
  /**
   * Index 101 begins the third block, dispatched to createLayoutBindingPart3 because (101 - 1) /
   * 50 is 2.
   */
  private static final int LAYOUT_PROJECTPAGEACTIVITY = 101;
  private static final int LAYOUT_PROJECTPAGELISTCUSTOMER = 102;
  private static final int LAYOUT_PROJECTPAGELISTPROJECTITEM = 103;
  private static final int LAYOUT_PROJECTPAGELISTTASKITEM = 104;
  private static final int LAYOUT_PROJECTPAGELOADINGCOMP = 105;
  private static final int LAYOUT_PROJECTPAGELOCATIONCOMP = 106;
  private static final int LAYOUT_PROJECTPAGELOCATIONNONECOMP = 107;
  private static final int LAYOUT_PROJECTPAGEPERCENTAGESCOMP = 108;
  private static final int LAYOUT_PROJECTPAGESTATSEMPTY = 109;
  private static final int LAYOUT_PROJECTPAGESTATSFRAGMENT2 = 110;
  private static final int LAYOUT_PROJECTPAGETIMESUMCOMP = 111;
  private static final int LAYOUT_PROJECTTOAST = 112;
  private static final int LAYOUT_PURCHASEFRAGMENT = 113;
  private static final int LAYOUT_PURCHASELISTITEMCOMP = 114;
  private static final int LAYOUT_RADIOBUTTONCOMP = 115;
  private static final int LAYOUT_RESTOREFROMINTENTACTIVITY = 116;
  private static final int LAYOUT_RUNNINGCARDCOMP = 117;
  private static final int LAYOUT_RUNNINGCARDTOPINNER = 118;
  private static final int LAYOUT_RUNNINGCONTENTCOMP = 119;
  private static final int LAYOUT_SEARCHCOMP = 120;
  private static final int LAYOUT_SEARCHFIELDCOMP = 121;
  private static final int LAYOUT_SEARCHLISTITEMTWOLINES = 122;
  private static final int LAYOUT_SELECTPROVIDERDIALOG = 123;
  private static final int LAYOUT_SETTINGSBACKUP = 124;
  private static final int LAYOUT_SETTINGSBACKUPLOCATIONDIALOG = 125;
  private static final int LAYOUT_SETTINGSBACKUPSETTINGS = 126;
  private static final int LAYOUT_SETTINGSENDOFDAYDIALOG = 127;
  private static final int LAYOUT_SETTINGSHEADER = 128;
  private static final int LAYOUT_SETTINGSLISTITEM = 129;
  private static final int LAYOUT_SETTINGSLISTITEMBACKUP = 130;
  private static final int LAYOUT_SETTINGSLISTITEMSECTIONPADDING = 131;
  private static final int LAYOUT_SETTINGSLONGBREAKDIALOG = 132;
  private static final int LAYOUT_SETTINGSLONGRUNNINGDIALOG = 133;
  private static final int LAYOUT_SETTINGSLUNCHREMINDERDIALOG = 134;
  private static final int LAYOUT_SETTINGSMYACCOUNTACTIVITY = 135;
  private static final int LAYOUT_SETTINGSMYACCOUNTEMPTY = 136;
  private static final int LAYOUT_SETTINGSNOTIFICATIONS = 137;
  private static final int LAYOUT_SETTINGSOTHER = 138;
  private static final int LAYOUT_SETTINGSPAGE = 139;
  private static final int LAYOUT_SETTINGSPAUSEDNOTIFICATIONDIALOG = 140;
  private static final int LAYOUT_SETTINGSSTARTOFDAYREMINDERDIALOG = 141;
  private static final int LAYOUT_SETTINGSSWITCHCOMP = 142;
  private static final int LAYOUT_SETTINGSWORKHOURS = 143;
  private static final int LAYOUT_SIMPLEOWNER = 144;
  private static final int LAYOUT_SIMPLESUMMARYCOMP = 145;
  private static final int LAYOUT_SMALLICONTITLECOMP = 146;
  private static final int LAYOUT_SUMMARY = 147;
  private static final int LAYOUT_SUMMARYACTIVITY = 148;
  private static final int LAYOUT_SUMMARYBALANCECOMP = 149;
  /**
   * Index 150 is the last case in createLayoutBindingPart3, as (150 - 1) / 50 gives 2.
   */
  private static final int LAYOUT_SUMMARYCARDDETAILSTOTAL = 150;
  /**
   * From 151 on, (index - 1) / 50 is 3. These indexes are matched by the nested switch written
   * inline in getDataBinder rather than by a helper method.
   */
  private static final int LAYOUT_SUMMARYCARDTITLE = 151;
  private static final int LAYOUT_SUMMARYHEADERDESCRIPTIONCOMP = 152;
  private static final int LAYOUT_SUMMARYITEMNAMESUMCOMP = 153;
  private static final int LAYOUT_SUMMARYITEMNOTESCOMP = 154;
  private static final int LAYOUT_SUMMARYOVERVIEWCOMP = 155;
  private static final int LAYOUT_SUMMARYPAGECOMP = 156;
  private static final int LAYOUT_SUMMARYTABLEROWCOMP = 157;
  private static final int LAYOUT_SUMMARYTIMEOWNERHEADERCOMP = 158;
  private static final int LAYOUT_SUMMARYTIMELINECOMP = 159;
  private static final int LAYOUT_SUMMARYTIMELINEICONWITHTEXT = 160;
  private static final int LAYOUT_SUMMARYTIMELINETIMECOMP = 161;
  private static final int LAYOUT_SUMMARYWORKGROUPHEADERCOMP = 162;
  private static final int LAYOUT_TASKDELETEDIALOG = 163;
  private static final int LAYOUT_TEXTTWOLINETITLE = 164;
  private static final int LAYOUT_TEXTTWOLINETITLELEFT = 165;
  private static final int LAYOUT_TIMEBLOCKSINGLEDAY = 166;
  private static final int LAYOUT_TIMEBLOCKSINGLEDAYADD = 167;
  private static final int LAYOUT_TIMEOWNERLISTCOMP = 168;
  private static final int LAYOUT_VERTICALSTACK = 169;
  /**
   * 170 is the highest index, and the same number is passed as the initial capacity of layoutIds.
   */
  private static final int LAYOUT_WEEKGRAPHCOMP = 170;

  /**
   * Maps R.layout resource ids to the LAYOUT_ indexes above. The constructor argument only sizes
   * the backing arrays; once the static block has run, the map holds one entry for each of the 170
   * put calls.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(170);

  static {
    // Runs once while the class initialises, which completes before any instance exists, so
    // getDataBinder never reads a partly filled map. Each key is the layout's resource id and each
    // value is its LAYOUT_ constant.
    layoutIds.put(R.layout.absence_fragment, LAYOUT_ABSENCEFRAGMENT);
    layoutIds.put(R.layout.absence_item_comp, LAYOUT_ABSENCEITEMCOMP);
    layoutIds.put(R.layout.achievement_title_comp, LAYOUT_ACHIEVEMENTTITLECOMP);
    layoutIds.put(R.layout.action_button_comp, LAYOUT_ACTIONBUTTONCOMP);
    layoutIds.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    layoutIds.put(R.layout.activity_main_with_navigation, LAYOUT_ACTIVITYMAINWITHNAVIGATION);
    layoutIds.put(R.layout.activity_main_with_navigation_new, LAYOUT_ACTIVITYMAINWITHNAVIGATIONNEW);
    layoutIds.put(R.layout.activity_show_log, LAYOUT_ACTIVITYSHOWLOG);
    layoutIds.put(R.layout.agenda_card, LAYOUT_AGENDACARD);
    layoutIds.put(R.layout.agenda_card_pause, LAYOUT_AGENDACARDPAUSE);
    layoutIds.put(R.layout.agenda_card_total_and_expected, LAYOUT_AGENDACARDTOTALANDEXPECTED);
    layoutIds.put(R.layout.agenda_fragment, LAYOUT_AGENDAFRAGMENT);
    layoutIds.put(R.layout.backup_item_component, LAYOUT_BACKUPITEMCOMPONENT);
    layoutIds.put(R.layout.backup_name_dialog, LAYOUT_BACKUPNAMEDIALOG);
    layoutIds.put(R.layout.bar_page_actions, LAYOUT_BARPAGEACTIONS);
    layoutIds.put(R.layout.card_bottom_comp, LAYOUT_CARDBOTTOMCOMP);
    layoutIds.put(R.layout.card_buttons_generic_comp, LAYOUT_CARDBUTTONSGENERICCOMP);
    layoutIds.put(R.layout.card_dashboard_fragment, LAYOUT_CARDDASHBOARDFRAGMENT);
    layoutIds.put(R.layout.card_middle_comp, LAYOUT_CARDMIDDLECOMP);
    layoutIds.put(R.layout.card_summary_worktime_distribution_comp, LAYOUT_CARDSUMMARYWORKTIMEDISTRIBUTIONCOMP);
    layoutIds.put(R.layout.card_top_comp, LAYOUT_CARDTOPCOMP);
    layoutIds.put(R.layout.card_with_list, LAYOUT_CARDWITHLIST);
    layoutIds.put(R.layout.change_children_worktime_group_dialog, LAYOUT_CHANGECHILDRENWORKTIMEGROUPDIALOG);
    layoutIds.put(R.layout.custom_range, LAYOUT_CUSTOMRANGE);
    layoutIds.put(R.layout.customer_delete_dialog, LAYOUT_CUSTOMERDELETEDIALOG);
    layoutIds.put(R.layout.dashboard_actionable_big_item, LAYOUT_DASHBOARDACTIONABLEBIGITEM);
    layoutIds.put(R.layout.dashboard_fragment, LAYOUT_DASHBOARDFRAGMENT);
    layoutIds.put(R.layout.dashboard_owner_list, LAYOUT_DASHBOARDOWNERLIST);
    layoutIds.put(R.layout.dashboard_preference_fragment, LAYOUT_DASHBOARDPREFERENCEFRAGMENT);
    layoutIds.put(R.layout.dialog_timepicker, LAYOUT_DIALOGTIMEPICKER);
    layoutIds.put(R.layout.edit_absence_fragment, LAYOUT_EDITABSENCEFRAGMENT);
    layoutIds.put(R.layout.edit_absense_inner, LAYOUT_EDITABSENSEINNER);
    layoutIds.put(R.layout.edit_note_dialog, LAYOUT_EDITNOTEDIALOG);
    layoutIds.put(R.layout.empty_card, LAYOUT_EMPTYCARD);
    layoutIds.put(R.layout.empty_card_highlighted, LAYOUT_EMPTYCARDHIGHLIGHTED);
    layoutIds.put(R.layout.entry_edit, LAYOUT_ENTRYEDIT);
    layoutIds.put(R.layout.entry_edit_owner_not_selected, LAYOUT_ENTRYEDITOWNERNOTSELECTED);
    layoutIds.put(R.layout.entry_edit_took_break, LAYOUT_ENTRYEDITTOOKBREAK);
    layoutIds.put(R.layout.expandable_comp, LAYOUT_EXPANDABLECOMP);
    layoutIds.put(R.layout.guide_selector, LAYOUT_GUIDESELECTOR);
    layoutIds.put(R.layout.history_fragment_new, LAYOUT_HISTORYFRAGMENTNEW);
    layoutIds.put(R.layout.history_wrapper_fragment, LAYOUT_HISTORYWRAPPERFRAGMENT);
    layoutIds.put(R.layout.horizontal_stack, LAYOUT_HORIZONTALSTACK);
    layoutIds.put(R.layout.hourly_balance_list_fragment, LAYOUT_HOURLYBALANCELISTFRAGMENT);
    layoutIds.put(R.layout.icon_title_comp, LAYOUT_ICONTITLECOMP);
    layoutIds.put(R.layout.info_extension_end_of_history_comp, LAYOUT_INFOEXTENSIONENDOFHISTORYCOMP);
    layoutIds.put(R.layout.info_summary_empty, LAYOUT_INFOSUMMARYEMPTY);
    layoutIds.put(R.layout.item_duration_f1, LAYOUT_ITEMDURATIONF1);
    layoutIds.put(R.layout.item_duration_h1, LAYOUT_ITEMDURATIONH1);
    layoutIds.put(R.layout.item_duration_h3, LAYOUT_ITEMDURATIONH3);
    layoutIds.put(R.layout.item_duration_h4, LAYOUT_ITEMDURATIONH4);
    layoutIds.put(R.layout.item_duration_setting_title, LAYOUT_ITEMDURATIONSETTINGTITLE);
    layoutIds.put(R.layout.list_item_backup, LAYOUT_LISTITEMBACKUP);
    layoutIds.put(R.layout.list_item_project_stop_all, LAYOUT_LISTITEMPROJECTSTOPALL);
    layoutIds.put(R.layout.loading_indicator, LAYOUT_LOADINGINDICATOR);
    layoutIds.put(R.layout.log_row, LAYOUT_LOGROW);
    layoutIds.put(R.layout.manage_projects_fragment, LAYOUT_MANAGEPROJECTSFRAGMENT);
    layoutIds.put(R.layout.match_parent_component, LAYOUT_MATCHPARENTCOMPONENT);
    layoutIds.put(R.layout.message_comp, LAYOUT_MESSAGECOMP);
    layoutIds.put(R.layout.more_fragment, LAYOUT_MOREFRAGMENT);
    layoutIds.put(R.layout.nfc_chip_item, LAYOUT_NFCCHIPITEM);
    layoutIds.put(R.layout.nfc_edit_fragment, LAYOUT_NFCEDITFRAGMENT);
    layoutIds.put(R.layout.nfc_info, LAYOUT_NFCINFO);
    layoutIds.put(R.layout.nfc_link_item, LAYOUT_NFCLINKITEM);
    layoutIds.put(R.layout.nfc_main_fragment, LAYOUT_NFCMAINFRAGMENT);
    layoutIds.put(R.layout.nfc_project_item, LAYOUT_NFCPROJECTITEM);
    layoutIds.put(R.layout.onboarding_action_button_comp, LAYOUT_ONBOARDINGACTIONBUTTONCOMP);
    layoutIds.put(R.layout.onboarding_activities, LAYOUT_ONBOARDINGACTIVITIES);
    layoutIds.put(R.layout.onboarding_add_activity, LAYOUT_ONBOARDINGADDACTIVITY);
    layoutIds.put(R.layout.onboarding_check_button_comp, LAYOUT_ONBOARDINGCHECKBUTTONCOMP);
    layoutIds.put(R.layout.onboarding_check_button_small_comp, LAYOUT_ONBOARDINGCHECKBUTTONSMALLCOMP);
    layoutIds.put(R.layout.onboarding_company, LAYOUT_ONBOARDINGCOMPANY);
    layoutIds.put(R.layout.onboarding_customer, LAYOUT_ONBOARDINGCUSTOMER);
    layoutIds.put(R.layout.onboarding_freelance, LAYOUT_ONBOARDINGFREELANCE);
    layoutIds.put(R.layout.onboarding_internal_employee, LAYOUT_ONBOARDINGINTERNALEMPLOYEE);
    layoutIds.put(R.layout.onboarding_life, LAYOUT_ONBOARDINGLIFE);
    layoutIds.put(R.layout.onboarding_start, LAYOUT_ONBOARDINGSTART);
    layoutIds.put(R.layout.onboarding_work, LAYOUT_ONBOARDINGWORK);
    layoutIds.put(R.layout.onboarding_worktime, LAYOUT_ONBOARDINGWORKTIME);
    layoutIds.put(R.layout.owner_customer_edit_dialog, LAYOUT_OWNERCUSTOMEREDITDIALOG);
    layoutIds.put(R.layout.owner_identifier_comp, LAYOUT_OWNERIDENTIFIERCOMP);
    layoutIds.put(R.layout.owner_item_comp, LAYOUT_OWNERITEMCOMP);
    layoutIds.put(R.layout.owner_item_expand_template_comp, LAYOUT_OWNERITEMEXPANDTEMPLATECOMP);
    layoutIds.put(R.layout.owner_item_simple, LAYOUT_OWNERITEMSIMPLE);
    layoutIds.put(R.layout.owner_project_edit_dialog, LAYOUT_OWNERPROJECTEDITDIALOG);
    layoutIds.put(R.layout.owner_select_dialog, LAYOUT_OWNERSELECTDIALOG);
    layoutIds.put(R.layout.owner_task_edit_dialog, LAYOUT_OWNERTASKEDITDIALOG);
    layoutIds.put(R.layout.plain_beholder_list_comp, LAYOUT_PLAINBEHOLDERLISTCOMP);
    layoutIds.put(R.layout.plain_text_comp, LAYOUT_PLAINTEXTCOMP);
    layoutIds.put(R.layout.popup_select_time_entry_type, LAYOUT_POPUPSELECTTIMEENTRYTYPE);
    layoutIds.put(R.layout.preference_list_item, LAYOUT_PREFERENCELISTITEM);
    layoutIds.put(R.layout.project_delete_dialog, LAYOUT_PROJECTDELETEDIALOG);
    layoutIds.put(R.layout.project_list_card_comp, LAYOUT_PROJECTLISTCARDCOMP);
    layoutIds.put(R.layout.project_list_item_top, LAYOUT_PROJECTLISTITEMTOP);
    layoutIds.put(R.layout.project_list_item_top_comp, LAYOUT_PROJECTLISTITEMTOPCOMP);
    layoutIds.put(R.layout.project_list_project_add, LAYOUT_PROJECTLISTPROJECTADD);
    layoutIds.put(R.layout.project_list_task_item_menu_archive_comp, LAYOUT_PROJECTLISTTASKITEMMENUARCHIVECOMP);
    layoutIds.put(R.layout.project_list_task_item_top, LAYOUT_PROJECTLISTTASKITEMTOP);
    layoutIds.put(R.layout.project_list_task_item_top_comp, LAYOUT_PROJECTLISTTASKITEMTOPCOMP);
    layoutIds.put(R.layout.project_list_task_menu_comp, LAYOUT_PROJECTLISTTASKMENUCOMP);
    layoutIds.put(R.layout.project_page_activity, LAYOUT_PROJECTPAGEACTIVITY);
    layoutIds.put(R.layout.project_page_list_customer, LAYOUT_PROJECTPAGELISTCUSTOMER);
    layoutIds.put(R.layout.project_page_list_project_item, LAYOUT_PROJECTPAGELISTPROJECTITEM);
    layoutIds.put(R.layout.project_page_list_task_item, LAYOUT_PROJECTPAGELISTTASKITEM);
    layoutIds.put(R.layout.project_page_loading_comp, LAYOUT_PROJECTPAGELOADINGCOMP);
    layoutIds.put(R.layout.project_page_location_comp, LAYOUT_PROJECTPAGELOCATIONCOMP);
    layoutIds.put(R.layout.project_page_location_none_comp, LAYOUT_PROJECTPAGELOCATIONNONECOMP);
    layoutIds.put(R.layout.project_page_percentages_comp, LAYOUT_PROJECTPAGEPERCENTAGESCOMP);
    layoutIds.put(R.layout.project_page_stats_empty, LAYOUT_PROJECTPAGESTATSEMPTY);
    layoutIds.put(R.layout.project_page_stats_fragment_2, LAYOUT_PROJECTPAGESTATSFRAGMENT2);
    layoutIds.put(R.layout.project_page_timesum_comp, LAYOUT_PROJECTPAGETIMESUMCOMP);
    layoutIds.put(R.layout.project_toast, LAYOUT_PROJECTTOAST);
    layoutIds.put(R.layout.purchase_fragment, LAYOUT_PURCHASEFRAGMENT);
    layoutIds.put(R.layout.purchase_list_item_comp, LAYOUT_PURCHASELISTITEMCOMP);
    layoutIds.put(R.layout.radio_button_comp, LAYOUT_RADIOBUTTONCOMP);
    layoutIds.put(R.layout.restore_from_intent_activity, LAYOUT_RESTOREFROMINTENTACTIVITY);
    layoutIds.put(R.layout.running_card_comp, LAYOUT_RUNNINGCARDCOMP);
    layoutIds.put(R.layout.running_card_top_inner, LAYOUT_RUNNINGCARDTOPINNER);
    layoutIds.put(R.layout.running_content_comp, LAYOUT_RUNNINGCONTENTCOMP);
    layoutIds.put(R.layout.search_comp, LAYOUT_SEARCHCOMP);
    layoutIds.put(R.layout.search_field_comp, LAYOUT_SEARCHFIELDCOMP);
    layoutIds.put(R.layout.search_list_item_two_lines, LAYOUT_SEARCHLISTITEMTWOLINES);
    layoutIds.put(R.layout.select_provider_dialog, LAYOUT_SELECTPROVIDERDIALOG);
    layoutIds.put(R.layout.settings_backup, LAYOUT_SETTINGSBACKUP);
    layoutIds.put(R.layout.settings_backup_location_dialog, LAYOUT_SETTINGSBACKUPLOCATIONDIALOG);
    layoutIds.put(R.layout.settings_backup_settings, LAYOUT_SETTINGSBACKUPSETTINGS);
    layoutIds.put(R.layout.settings_end_of_day_dialog, LAYOUT_SETTINGSENDOFDAYDIALOG);
    layoutIds.put(R.layout.settings_header, LAYOUT_SETTINGSHEADER);
    layoutIds.put(R.layout.settings_list_item, LAYOUT_SETTINGSLISTITEM);
    layoutIds.put(R.layout.settings_list_item_backup, LAYOUT_SETTINGSLISTITEMBACKUP);
    layoutIds.put(R.layout.settings_list_item_section_padding, LAYOUT_SETTINGSLISTITEMSECTIONPADDING);
    layoutIds.put(R.layout.settings_long_break_dialog, LAYOUT_SETTINGSLONGBREAKDIALOG);
    layoutIds.put(R.layout.settings_long_running_dialog, LAYOUT_SETTINGSLONGRUNNINGDIALOG);
    layoutIds.put(R.layout.settings_lunch_reminder_dialog, LAYOUT_SETTINGSLUNCHREMINDERDIALOG);
    layoutIds.put(R.layout.settings_my_account_activity, LAYOUT_SETTINGSMYACCOUNTACTIVITY);
    layoutIds.put(R.layout.settings_my_account_empty, LAYOUT_SETTINGSMYACCOUNTEMPTY);
    layoutIds.put(R.layout.settings_notifications, LAYOUT_SETTINGSNOTIFICATIONS);
    layoutIds.put(R.layout.settings_other, LAYOUT_SETTINGSOTHER);
    layoutIds.put(R.layout.settings_page, LAYOUT_SETTINGSPAGE);
    layoutIds.put(R.layout.settings_paused_notification_dialog, LAYOUT_SETTINGSPAUSEDNOTIFICATIONDIALOG);
    layoutIds.put(R.layout.settings_start_of_day_reminder_dialog, LAYOUT_SETTINGSSTARTOFDAYREMINDERDIALOG);
    layoutIds.put(R.layout.settings_switch_comp, LAYOUT_SETTINGSSWITCHCOMP);
    layoutIds.put(R.layout.settings_workhours, LAYOUT_SETTINGSWORKHOURS);
    layoutIds.put(R.layout.simple_owner, LAYOUT_SIMPLEOWNER);
    layoutIds.put(R.layout.simple_summary_comp, LAYOUT_SIMPLESUMMARYCOMP);
    layoutIds.put(R.layout.small_icon_title_comp, LAYOUT_SMALLICONTITLECOMP);
    layoutIds.put(R.layout.summary, LAYOUT_SUMMARY);
    layoutIds.put(R.layout.summary_activity, LAYOUT_SUMMARYACTIVITY);
    layoutIds.put(R.layout.summary_balance_comp, LAYOUT_SUMMARYBALANCECOMP);
    layoutIds.put(R.layout.summary_card_details_total, LAYOUT_SUMMARYCARDDETAILSTOTAL);
    layoutIds.put(R.layout.summary_card_title, LAYOUT_SUMMARYCARDTITLE);
    layoutIds.put(R.layout.summary_header_description_comp, LAYOUT_SUMMARYHEADERDESCRIPTIONCOMP);
    layoutIds.put(R.layout.summary_item_name_sum_comp, LAYOUT_SUMMARYITEMNAMESUMCOMP);
    layoutIds.put(R.layout.summary_item_notes_comp, LAYOUT_SUMMARYITEMNOTESCOMP);
    layoutIds.put(R.layout.summary_overview_comp, LAYOUT_SUMMARYOVERVIEWCOMP);
    layoutIds.put(R.layout.summary_page_comp, LAYOUT_SUMMARYPAGECOMP);
    layoutIds.put(R.layout.summary_table_row_comp, LAYOUT_SUMMARYTABLEROWCOMP);
    layoutIds.put(R.layout.summary_time_owner_header_comp, LAYOUT_SUMMARYTIMEOWNERHEADERCOMP);
    layoutIds.put(R.layout.summary_timeline_comp, LAYOUT_SUMMARYTIMELINECOMP);
    layoutIds.put(R.layout.summary_timeline_icon_with_text, LAYOUT_SUMMARYTIMELINEICONWITHTEXT);
    layoutIds.put(R.layout.summary_timeline_time_comp, LAYOUT_SUMMARYTIMELINETIMECOMP);
    layoutIds.put(R.layout.summary_workgroup_header_comp, LAYOUT_SUMMARYWORKGROUPHEADERCOMP);
    layoutIds.put(R.layout.task_delete_dialog, LAYOUT_TASKDELETEDIALOG);
    layoutIds.put(R.layout.text_two_line_title, LAYOUT_TEXTTWOLINETITLE);
    layoutIds.put(R.layout.text_two_line_title_left, LAYOUT_TEXTTWOLINETITLELEFT);
    layoutIds.put(R.layout.time_block_single_day, LAYOUT_TIMEBLOCKSINGLEDAY);
    layoutIds.put(R.layout.time_block_single_day_add, LAYOUT_TIMEBLOCKSINGLEDAYADD);
    layoutIds.put(R.layout.time_owner_list_comp, LAYOUT_TIMEOWNERLISTCOMP);
    layoutIds.put(R.layout.vertical_stack, LAYOUT_VERTICALSTACK);
    // Last entry. Any layout id not put here reads back as 0 in getDataBinder and yields null,
    // whether or not a switch case exists for its index.
    layoutIds.put(R.layout.week_graph_comp, LAYOUT_WEEKGRAPHCOMP);
  }

  /**
   * Handles indexes 1 to 50. For the given index it compares the root view's tag with the one
   * string expected for that layout; on a match it returns a new binding for the view, and on a
   * mismatch it reports through ArgumentErrors.raise and returns null. Indexes outside this block
   * reach the default branch and return null. Being public and static, it can be called without
   * going through getDataBinder's index lookup and null-tag check.
   */
  public static ViewDataBinding createLayoutBindingPart1(
      final int localizedLayoutId, final View view, final Object tag) {

    // Each case body is wrapped in braces so locals named bindings, binding or rootView can be
    // declared again in later cases without clashing in the shared switch scope.
    switch (localizedLayoutId) {
      case LAYOUT_ABSENCEFRAGMENT: {
        // Calling equals on the literal rather than on tag means a tag of another type, such as an
        // Integer, is just a mismatch, and a null tag compares false instead of throwing
        // NullPointerException.
        if ("layout/absence_fragment_0".equals(tag)) {
          return new app.binding.AppBarListBinding(view);
        }
        // The message is built from the received tag and the layout's name, so a report shows
        // which layout was inflated and which tag it actually carried.
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for absence_fragment is invalid. Received: "));
        // This null is what the caller gets if ArgumentErrors.raise returns instead of throwing.
        // The same report-then-null ending closes each case in the helpers and in the inline
        // switch.
        return null;}
      case LAYOUT_ABSENCEITEMCOMP: {
        if ("layout/absence_item_comp_0".equals(tag)) {
          // TitleBinding is shared between layouts and told apart by its byte argument: 0 here, 3
          // for summary_header_description_comp in getDataBinder's inline switch.
          return new TitleBinding(view, (byte) 0);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for absence_item_comp is invalid. Received: "));
        return null;}
      case LAYOUT_ACHIEVEMENTTITLECOMP: {
        if ("layout/achievement_title_comp_0".equals(tag)) {
          // AchievementTitleBinding takes byte 0 here and byte 1 for radio_button_comp, so two
          // layouts share one class separated only by that value.
          return new AchievementTitleBinding(view, (byte) 0);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for achievement_title_comp is invalid. Received: "));
        return null;}
      case LAYOUT_ACTIONBUTTONCOMP: {
        if ("layout/action_button_comp_0".equals(tag)) {
          // ActionButtonBinding is shared by six layouts, using bytes 0 to 5. This is 0;
          // onboarding_action_button_comp is 1, onboarding_check_button_small_comp is 2,
          // summary_item_notes_comp is 3, summary_table_row_comp is 4 and
          // summary_timeline_icon_with_text is 5.
          // The byte-0 form is written out in full as OnboardingButtonBinding.
          return new app.binding.OnboardingButtonBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for action_button_comp is invalid. Received: "));
        return null;}
      case LAYOUT_ACTIVITYABOUT: {
        if ("layout/activity_about_0".equals(tag)) {
          return new AboutBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for activity_about is invalid. Received: "));
        return null;}
      case LAYOUT_ACTIVITYMAINWITHNAVIGATION: {
        if ("layout/activity_main_with_navigation_0".equals(tag)) {
          return new app.binding.MainBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for activity_main_with_navigation is invalid. Received: "));
        return null;}
      case LAYOUT_ACTIVITYMAINWITHNAVIGATIONNEW: {
        if ("layout/activity_main_with_navigation_new_0".equals(tag)) {
          return new ActivityMainNewBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for activity_main_with_navigation_new is invalid. Received: "));
        return null;}
      case LAYOUT_ACTIVITYSHOWLOG: {
        if ("layout/activity_show_log_0".equals(tag)) {
          return new ActivityShowLogBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for activity_show_log is invalid. Received: "));
        return null;}
      case LAYOUT_AGENDACARD: {
        if ("layout/agenda_card_0".equals(tag)) {
          return new AgendaCardBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for agenda_card is invalid. Received: "));
        return null;}
      case LAYOUT_AGENDACARDPAUSE: {
        if ("layout/agenda_card_pause_0".equals(tag)) {
          return new DurationBreakBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for agenda_card_pause is invalid. Received: "));
        return null;}
      case LAYOUT_AGENDACARDTOTALANDEXPECTED: {
        if ("layout/agenda_card_total_and_expected_0".equals(tag)) {
          // This case builds its binding by hand. mapBindings returns an array of 5 view slots
          // laid out by BalanceHeaderBinding.sViewsWithIds, and the fixed indexes read below must
          // agree with that table.
          final Object[] bindings = ViewDataBinding.mapBindings(view, 5, null, BalanceHeaderBinding.sViewsWithIds);
          // Each cast runs whenever this case runs, so a layout whose slot holds a different view
          // class fails here with ClassCastException before the binding is created.
          final  android.widget.TextView textView2 = (android.widget.TextView) bindings[3];
          final  android.widget.TextView textView3 = (android.widget.TextView) bindings[1];
          final  com.google.android.material.card.MaterialCardView androidXMaterialCardView4 = (com.google.android.material.card.MaterialCardView) bindings[0];
          final  com.sybemex.jiffy.views.DurationView workedContainer = (com.sybemex.jiffy.views.DurationView) bindings[4];
          final  com.sybemex.jiffy.views.DurationView expectedContainer = (com.sybemex.jiffy.views.DurationView) bindings[2];
          final BalanceHeaderBinding binding = new BalanceHeaderBinding(0, view, null);
          // -1L sets all 64 bits of the dirty-flag word.
          binding.mDirtyFlags = -1L;
          // Clears the tag string from the card in slot 0 once it has been matched, so the string
          // is not left on the view.
          androidXMaterialCardView4.setTag(null);
          // setRootTag stores the binding on the root view under the data-binding tag key, so
          // DataBindingUtil.getBinding on that view returns this object.
          binding.setRootTag(view);
          binding.I();
          return binding;
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for agenda_card_total_and_expected is invalid. Received: "));
        return null;}
      case LAYOUT_AGENDAFRAGMENT: {
        if ("layout/agenda_fragment_0".equals(tag)) {
          return new AgendaFragmentBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for agenda_fragment is invalid. Received: "));
        return null;}
      case LAYOUT_BACKUPITEMCOMPONENT: {
        if ("layout/backup_item_component_0".equals(tag)) {
          return new ItemRowBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for backup_item_component is invalid. Received: "));
        return null;}
      case LAYOUT_BACKUPNAMEDIALOG: {
        if ("layout/backup_name_dialog_0".equals(tag)) {
          return new BackupNameBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for backup_name_dialog is invalid. Received: "));
        return null;}
      case LAYOUT_BARPAGEACTIONS: {
        if ("layout/bar_page_actions_0".equals(tag)) {
          return new app.binding.ConfirmDialogBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for bar_page_actions is invalid. Received: "));
        return null;}
      case LAYOUT_CARDBOTTOMCOMP: {
        if ("layout/card_bottom_comp_0".equals(tag)) {
          // MultiLayoutBinding serves nine layouts here, told apart by bytes 0 to 8:
          // card_bottom_comp 0, card_top_comp 1, dashboard_owner_list 2, guide_selector 3 and
          // restore_from_intent_activity 6 use this two-argument form, while bytes 4, 5, 7 and 8
          // go through the four-argument constructor with hand-mapped views.
          return new MultiLayoutBinding(view, (byte) 0);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for card_bottom_comp is invalid. Received: "));
        return null;}
      case LAYOUT_CARDBUTTONSGENERICCOMP: {
        if ("layout/card_buttons_generic_comp_0".equals(tag)) {
          return new CardButtonsGenericBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for card_buttons_generic_comp is invalid. Received: "));
        return null;}
      case LAYOUT_CARDDASHBOARDFRAGMENT: {
        if ("layout/card_dashboard_fragment_0".equals(tag)) {
          return new CardDashboardBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for card_dashboard_fragment is invalid. Received: "));
        return null;}
      case LAYOUT_CARDMIDDLECOMP: {
        if ("layout/card_middle_comp_0".equals(tag)) {
          return new CardMiddleBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for card_middle_comp is invalid. Received: "));
        return null;}
      case LAYOUT_CARDSUMMARYWORKTIMEDISTRIBUTIONCOMP: {
        if ("layout/card_summary_worktime_distribution_comp_0".equals(tag)) {
          return new CardSummaryBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for card_summary_worktime_distribution_comp is invalid. Received: "));
        return null;}
      case LAYOUT_CARDTOPCOMP: {
        if ("layout/card_top_comp_0".equals(tag)) {
          // Byte 1 marks card_top_comp among the MultiLayoutBinding layouts.
          return new MultiLayoutBinding(view, (byte) 1);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for card_top_comp is invalid. Received: "));
        return null;}
      case LAYOUT_CARDWITHLIST: {
        if ("layout/card_with_list_0".equals(tag)) {
          return new app.binding.RecyclerBinding2(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for card_with_list is invalid. Received: "));
        return null;}
      case LAYOUT_CHANGECHILDRENWORKTIMEGROUPDIALOG: {
        if ("layout/change_children_worktime_group_dialog_0".equals(tag)) {
          return new ChangeWorkGroupInfoBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for change_children_worktime_group_dialog is invalid. Received: "));
        return null;}
      case LAYOUT_CUSTOMRANGE: {
        if ("layout/custom_range_0".equals(tag)) {
          return new ItemDateRangeBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for custom_range is invalid. Received: "));
        return null;}
      case LAYOUT_CUSTOMERDELETEDIALOG: {
        if ("layout/customer_delete_dialog_0".equals(tag)) {
          return new DeleteCustomerBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for customer_delete_dialog is invalid. Received: "));
        return null;}
      case LAYOUT_DASHBOARDACTIONABLEBIGITEM: {
        if ("layout/dashboard_actionable_big_item_0".equals(tag)) {
          return new WorkTimeCardBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for dashboard_actionable_big_item is invalid. Received: "));
        return null;}
      case LAYOUT_DASHBOARDFRAGMENT: {
        if ("layout/dashboard_fragment_0".equals(tag)) {
          // SharedItemBinding appears three times: byte 0 here, 1 for project_page_list_task_item
          // and 2 for summary_card_title.
          return new SharedItemBinding(view, (byte) 0);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for dashboard_fragment is invalid. Received: "));
        return null;}
      case LAYOUT_DASHBOARDOWNERLIST: {
        if ("layout/dashboard_owner_list_0".equals(tag)) {
          // Byte 2 of MultiLayoutBinding, for dashboard_owner_list.
          return new MultiLayoutBinding(view, (byte) 2);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for dashboard_owner_list is invalid. Received: "));
        return null;}
      case LAYOUT_DASHBOARDPREFERENCEFRAGMENT: {
        if ("layout/dashboard_preference_fragment_0".equals(tag)) {
          return new DashboardPreferenceBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for dashboard_preference_fragment is invalid. Received: "));
        return null;}
      case LAYOUT_DIALOGTIMEPICKER: {
        if ("layout/dialog_timepicker_0".equals(tag)) {
          return new DialogTimepickerBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for dialog_timepicker is invalid. Received: "));
        return null;}
      case LAYOUT_EDITABSENCEFRAGMENT: {
        if ("layout/edit_absence_fragment_0".equals(tag)) {
          // Unlike every other mapBindings call here, this one passes an includes table,
          // EditAbsenceBinding.INCLUDES, so slots 2 and 3 come back as bindings of included
          // layouts and are cast to those binding classes rather than to views.
          final Object[] bindings = ViewDataBinding.mapBindings(view, 6, EditAbsenceBinding.INCLUDES, EditAbsenceBinding.sViewsWithIds);
          final AppBarLayout appBarLayout = (AppBarLayout) bindings[4];
          final ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
          final app.binding.SwitchCardBinding innerBinding = (app.binding.SwitchCardBinding) bindings[2];
          final app.binding.ThreeButtonLayoutBindingBase actionsBinding = (app.binding.ThreeButtonLayoutBindingBase) bindings[3];
          final NestedScrollView scrollView = (NestedScrollView) bindings[1];
          final MaterialToolbar toolbar = (MaterialToolbar) bindings[5];
          // AbsenceEditBinding receives slot 0 as its root layout, the included bindings from
          // slots 2 and 3, and the scroll view from slot 1, with null as the first argument; slots
          // 4 and 5 are still cast to AppBarLayout and MaterialToolbar, so their types are
          // checked.
          final app.binding.AbsenceEditBinding binding = new app.binding.AbsenceEditBinding(null, view, rootLayout, innerBinding, actionsBinding, scrollView);
          binding.mDirtyFlags = -1L;
          // Clears the tag on the binding's container view before the included bindings are
          // linked.
          binding.container.setTag(null);
          // Included layouts point back to the binding that contains them.
          final ViewDataBinding includedInner = binding.header;
          // Each included binding is tested for null before the back-link is written, so a slot
          // holding no included binding does not throw NullPointerException here.
          if (includedInner != null) {
            includedInner.u = binding;
          }
          final ViewDataBinding includedActions = binding.footer;
          if (includedActions != null) {
            includedActions.u = binding;
          }
          // The scroll view's tag is cleared after both includes are linked and before setRootTag
          // records the binding on the root.
          binding.scrollView.setTag(null);
          binding.setRootTag(view);
          binding.I();
          return binding;
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for edit_absence_fragment is invalid. Received: "));
        return null;}
      case LAYOUT_EDITABSENSEINNER: {
        if ("layout/edit_absense_inner_0".equals(tag)) {
          // Of the 20 slots mapped through TimeEntryFormBinding.viewIdMap, the constructor takes
          // slots 19, 16, 1, 8, 9, 5 and 18 in its parameter order: Group, ConstraintLayout, card,
          // MaterialTextView, card, Switch, TextView. A view type changed in the layout must be
          // changed in the matching cast.
          final Object[] bindings = ViewDataBinding.mapBindings(view, 20, null, app.binding.TimeEntryFormBinding.viewIdMap);
          final app.binding.TimeEntryFormBinding binding = new app.binding.TimeEntryFormBinding(null, view, (androidx.constraintlayout.widget.Group) bindings[19], (ConstraintLayout) bindings[16], (com.google.android.material.card.MaterialCardView) bindings[1], (com.google.android.material.textview.MaterialTextView) bindings[8], (com.google.android.material.card.MaterialCardView) bindings[9], (android.widget.Switch) bindings[5], (android.widget.TextView) bindings[18]);
          binding.setRootTag(view);
          binding.I();
          return binding;
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for edit_absense_inner is invalid. Received: "));
        return null;}
      case LAYOUT_EDITNOTEDIALOG: {
        if ("layout/edit_note_dialog_0".equals(tag)) {
          return new NoteEditBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for edit_note_dialog is invalid. Received: "));
        return null;}
      case LAYOUT_EMPTYCARD: {
        if ("layout/empty_card_0".equals(tag)) {
          return new EmptyCardBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for empty_card is invalid. Received: "));
        return null;}
      case LAYOUT_EMPTYCARDHIGHLIGHTED: {
        if ("layout/empty_card_highlighted_0".equals(tag)) {
          return new ChildAreaBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for empty_card_highlighted is invalid. Received: "));
        return null;}
      case LAYOUT_ENTRYEDIT: {
        if ("layout/entry_edit_0".equals(tag)) {
          return new EntryEditBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for entry_edit is invalid. Received: "));
        return null;}
      case LAYOUT_ENTRYEDITOWNERNOTSELECTED: {
        if ("layout/entry_edit_owner_not_selected_0".equals(tag)) {
          // Two slots from EntryEditOwnerNotSelectedBinding.sViewsWithIds: the FrameLayout root at
          // 0, whose tag is cleared below, and a TextView at 1.
          final Object[] bindings = ViewDataBinding.mapBindings(view, 2, null, EntryEditOwnerNotSelectedBinding.sViewsWithIds);
          final  android.widget.FrameLayout frameLayout2 = (android.widget.FrameLayout) bindings[0];
          final  android.widget.TextView textView3 = (android.widget.TextView) bindings[1];
          final EntryEditOwnerNotSelectedBinding binding = new EntryEditOwnerNotSelectedBinding(1, view, null);
          binding.mDirtyFlags = -1L;
          frameLayout2.setTag(null);
          binding.setRootTag(view);
          binding.I();
          return binding;
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for entry_edit_owner_not_selected is invalid. Received: "));
        return null;}
      case LAYOUT_ENTRYEDITTOOKBREAK: {
        if ("layout/entry_edit_took_break_0".equals(tag)) {
          // Three slots from EntryEditTookBreakBinding.sViewsWithIds: the card at 0, a TextView at
          // 1 and an ImageView at 2; only the card's tag is cleared.
          final Object[] bindings = ViewDataBinding.mapBindings(view, 3, null, EntryEditTookBreakBinding.sViewsWithIds);
          final  com.google.android.material.card.MaterialCardView androidXMaterialCardView2 = (com.google.android.material.card.MaterialCardView) bindings[0];
          final  android.widget.ImageView imageView3 = (android.widget.ImageView) bindings[2];
          final  android.widget.TextView textView4 = (android.widget.TextView) bindings[1];
          final EntryEditTookBreakBinding binding = new EntryEditTookBreakBinding(1, view, null);
          binding.mDirtyFlags = -1L;
          androidXMaterialCardView2.setTag(null);
          binding.setRootTag(view);
          binding.I();
          return binding;
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for entry_edit_took_break is invalid. Received: "));
        return null;}
      case LAYOUT_EXPANDABLECOMP: {
        if ("layout/expandable_comp_0".equals(tag)) {
          // Slot 0 is the card, 1 its expand icon, 3 and 4 the two content areas (by id).
          final Object[] views = ViewDataBinding.mapBindings(view, 5, null, app.binding.StaticContentBinding.viewIds);
          // The constructor's view parameters run root, frame, icon, frame, so the slots go in as
          // 0, 3, 1 and 4 rather than in index order.
          final app.binding.StaticContentBinding binding = new app.binding.StaticContentBinding(null, view, (ConstraintLayout) views[0],
              (FrameLayout) views[3], (ImageView) views[1], (FrameLayout) views[4]);
          // Stores the binding on the root under R.id.dataBinding directly instead of calling
          // setRootTag.
          view.setTag(R.id.dataBinding, binding);
          binding.v();
          return binding;
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for expandable_comp is invalid. Received: "));
        return null;}
      case LAYOUT_GUIDESELECTOR: {
        if ("layout/guide_selector_0".equals(tag)) {
          // Byte 3 of MultiLayoutBinding, for guide_selector.
          return new MultiLayoutBinding(view, (byte) 3);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for guide_selector is invalid. Received: "));
        return null;}
      case LAYOUT_HISTORYFRAGMENTNEW: {
        if ("layout/history_fragment_new_0".equals(tag)) {
          return new HistoryFragmentBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for history_fragment_new is invalid. Received: "));
        return null;}
      case LAYOUT_HISTORYWRAPPERFRAGMENT: {
        if ("layout/history_wrapper_fragment_0".equals(tag)) {
          // Four slots from HistoryWrapperBinding.sViewsWithIds: an InsetFrameLayout root at 0,
          // the MaterialToolbar at 1, a Spinner at 2 and a FrameLayout at 3.
          final Object[] bindings = ViewDataBinding.mapBindings(view, 4, null, HistoryWrapperBinding.sViewsWithIds);
          final FrameLayout frameLayout3 = (FrameLayout) bindings[3];
          final Spinner spinner2 = (Spinner) bindings[2];
          final MaterialToolbar toolbar1 = (MaterialToolbar) bindings[1];
          final HistoryWrapperBinding binding = new HistoryWrapperBinding(0, view, null);
          // The flag word is first set to -1L, then rewritten to 1L under the binding's lock
          // below; only tag work runs in between.
          binding.mDirtyFlags = -1L;
          ((InsetFrameLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          // The write of 1L is made while holding the binding's own monitor, so any thread that
          // also locks on the binding sees the complete value.
          synchronized (binding) {
            // 1L leaves only the lowest bit set, replacing the all-ones value assigned a few steps
            // earlier.
            binding.mDirtyFlags = 1L;
          }
          binding.x();
          return binding;
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for history_wrapper_fragment is invalid. Received: "));
        return null;}
      case LAYOUT_HORIZONTALSTACK: {
        if ("layout/horizontal_stack_0".equals(tag)) {
          // A one-slot layout: mapBindings gets no id table, and the LinearLayout cast confirms
          // the root's class before the binding is built.
          final View rootView = (LinearLayout) ViewDataBinding.mapBindings(view, 1, null, null)[0];
          // The four-argument MultiLayoutBinding constructor takes null, the root view, 0 and the
          // variant byte, which is 4 for horizontal_stack; the same form serves nfc_info, summary
          // and time_block_single_day_add.
          final MultiLayoutBinding binding = new MultiLayoutBinding(null, view, 0, (byte) 4);
          binding.mDirtyFlags = -1L;
          rootView.setTag(null);
          binding.setRootTag(view);
          synchronized (binding) {
            binding.mDirtyFlags = 1L;
          }
          binding.x();
          return binding;
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for horizontal_stack is invalid. Received: "));
        return null;}
      case LAYOUT_HOURLYBALANCELISTFRAGMENT: {
        if ("layout/hourly_balance_list_fragment_0".equals(tag)) {
          // Thirteen slots from HourlyBalanceListBinding.sViewsWithIds. Slot 2 is kept as a plain
          // Object because it may be null, and it is only cast after the null test.
          final Object[] bindings = ViewDataBinding.mapBindings(view, 13, null, HourlyBalanceListBinding.sViewsWithIds);
          final TextView textView7 = (TextView) bindings[7];
          final View view8 = (View) bindings[8];
          final LinearLayout linearLayout11 = (LinearLayout) bindings[11];
          final AppBarLayout appBarLayout3 = (AppBarLayout) bindings[3];
          final TextView textView9 = (TextView) bindings[9];
          final FrameLayout frameLayout12 = (FrameLayout) bindings[12];
          final Switch switch5 = (Switch) bindings[5];
          final Button button6 = (Button) bindings[6];
          final Toolbar toolbar4 = (Toolbar) bindings[4];
          final View view10 = (View) bindings[10];
          final Object durationObject = bindings[2];
          // The included duration layout must contain all of its required children.
          if (durationObject != null) {
            final View durationView = (View) durationObject;
            final LinearLayout durationLayout = (LinearLayout) durationView;
            // missingId is set before each lookup so the report names the id that was searched
            // for. Example: if hours and hoursSymbol are found but minutes is not, the third check
            // fails and getResourceName yields the full name in package:type/entry form, ending in
            // id/minutes.
            int missingId = R.id.hours;
            // Each check looks for one id among the included view's descendants and stops the case
            // at the first id not found; later ids are not tried.
            if ((TextView) ViewFinder.findChildViewById(durationView, R.id.hours) == null) {
              RequiredViewErrors.raise("Missing required view with ID: ".concat(durationView.getResources().getResourceName(missingId)));
              // Returning null here means no binding is created when the included duration block
              // lacks a child. The order of checks is hours, hoursSymbol, minutes, minutesSymbol.
              return null;
            }
            missingId = R.id.hoursSymbol;
            if ((TextView) ViewFinder.findChildViewById(durationView, R.id.hoursSymbol) == null) {
              RequiredViewErrors.raise("Missing required view with ID: ".concat(durationView.getResources().getResourceName(missingId)));
              return null;
            }
            missingId = R.id.minutes;
            if ((TextView) ViewFinder.findChildViewById(durationView, R.id.minutes) == null) {
              RequiredViewErrors.raise("Missing required view with ID: ".concat(durationView.getResources().getResourceName(missingId)));
              return null;
            }
            missingId = R.id.minutesSymbol;
            if ((TextView) ViewFinder.findChildViewById(durationView, R.id.minutesSymbol) == null) {
              RequiredViewErrors.raise("Missing required view with ID: ".concat(durationView.getResources().getResourceName(missingId)));
              return null;
            }
          }
          // Reached when slot 2 is null or all four children were found.
          final HourlyBalanceListBinding binding = new HourlyBalanceListBinding(0, view, null);
          binding.mDirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          ((LinearLayout) bindings[1]).setTag(null);
          // Slots 0 and 1, both LinearLayouts, have just had their tags cleared; this then stores
          // the binding on the root.
          binding.setRootTag(view);
          synchronized (binding) {
            binding.mDirtyFlags = 1L;
          }
          binding.x();
          return binding;
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for hourly_balance_list_fragment is invalid. Received: "));
        return null;}
      case LAYOUT_ICONTITLECOMP: {
        if ("layout/icon_title_comp_0".equals(tag)) {
          // A RowKey's icon and title, tapped through its holder.
          return new app.binding.ClickableImageBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for icon_title_comp is invalid. Received: "));
        return null;}
      case LAYOUT_INFOEXTENSIONENDOFHISTORYCOMP: {
        if ("layout/info_extension_end_of_history_comp_0".equals(tag)) {
          return new InfoExtensionEndOfHistoryBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for info_extension_end_of_history_comp is invalid. Received: "));
        return null;}
      case LAYOUT_INFOSUMMARYEMPTY: {
        if ("layout/info_summary_empty_0".equals(tag)) {
          return new InfoSummaryEmptyBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for info_summary_empty is invalid. Received: "));
        return null;}
      case LAYOUT_ITEMDURATIONF1: {
        if ("layout/item_duration_f1_0".equals(tag)) {
          return new ItemDurationF1Binding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for item_duration_f1 is invalid. Received: "));
        return null;}
      case LAYOUT_ITEMDURATIONH1: {
        if ("layout/item_duration_h1_0".equals(tag)) {
          // Seven slots from ItemDurationH1Binding.sViewsWithIds: a LinearLayout root and six
          // TextViews at 1 to 6.
          final Object[] bindings = ViewDataBinding.mapBindings(view, 7, null, ItemDurationH1Binding.sViewsWithIds);
          final View rootView = (LinearLayout) bindings[0];
          final TextView textView1 = (TextView) bindings[1];
          final TextView textView2 = (TextView) bindings[2];
          final TextView textView3 = (TextView) bindings[3];
          final TextView textView4 = (TextView) bindings[4];
          final TextView textView5 = (TextView) bindings[5];
          final TextView textView6 = (TextView) bindings[6];
          final ItemDurationH1Binding binding = new ItemDurationH1Binding(0, view, null);
          binding.mDirtyFlags = -1L;
          rootView.setTag(null);
          binding.setRootTag(view);
          synchronized (binding) {
            binding.mDirtyFlags = 1L;
          }
          binding.x();
          return binding;
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for item_duration_h1 is invalid. Received: "));
        return null;}
      case LAYOUT_ITEMDURATIONH3: {
        if ("layout/item_duration_h3_0".equals(tag)) {
          // This class uses its own table name, idToIndex, and its flag field is dirtyFlags rather
          // than mDirtyFlags, so code copied from neighbouring cases must be renamed to compile.
          final Object[] bindings = ViewDataBinding.mapBindings(view, 5, null, HoursMinutesBinding.idToIndex);
          final View rootView = (LinearLayout) bindings[0];
          final TextView textView1 = (TextView) bindings[1];
          final TextView textView2 = (TextView) bindings[2];
          final TextView textView3 = (TextView) bindings[3];
          final TextView textView4 = (TextView) bindings[4];
          final HoursMinutesBinding binding = new HoursMinutesBinding(0, view, null);
          binding.dirtyFlags = -1L;
          rootView.setTag(null);
          binding.setRootTag(view);
          binding.I();
          return binding;
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for item_duration_h3 is invalid. Received: "));
        return null;}
      // An index outside 1 to 50 falls here and returns null without any tag check or report.
      default: {
        return null;}}
  }

  /**
   * Handles indexes 51 to 100 the same way as createLayoutBindingPart1: exact tag match, a new
   * binding on success, ArgumentErrors.raise and null on mismatch, and null for any other index.
   * It is also public and static, so a direct caller skips getDataBinder's index lookup and
   * null-tag check.
   */
  public static ViewDataBinding createLayoutBindingPart2(
      final int localizedLayoutId, final View view, final Object tag) {

    // Cases follow the LAYOUT_ constants from ITEMDURATIONH4 (51) to PROJECTLISTTASKMENUCOMP
    // (100).
    switch (localizedLayoutId) {
      case LAYOUT_ITEMDURATIONH4: {
        if ("layout/item_duration_h4_0".equals(tag)) {
          return new ItemDurationH4Binding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for item_duration_h4 is invalid. Received: "));
        return null;}
      case LAYOUT_ITEMDURATIONSETTINGTITLE: {
        if ("layout/item_duration_setting_title_0".equals(tag)) {
          return new ItemDurationSettingTitleBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for item_duration_setting_title is invalid. Received: "));
        return null;}
      case LAYOUT_LISTITEMBACKUP: {
        if ("layout/list_item_backup_0".equals(tag)) {
          return new ListItemBackupBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for list_item_backup is invalid. Received: "));
        return null;}
      case LAYOUT_LISTITEMPROJECTSTOPALL: {
        if ("layout/list_item_project_stop_all_0".equals(tag)) {
          return new ListItemProjectStopAllBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for list_item_project_stop_all is invalid. Received: "));
        return null;}
      case LAYOUT_LOADINGINDICATOR: {
        if ("layout/loading_indicator_0".equals(tag)) {
          return new LoadingIndicatorBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for loading_indicator is invalid. Received: "));
        return null;}
      case LAYOUT_LOGROW: {
        if ("layout/log_row_0".equals(tag)) {
          return new LogRowBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for log_row is invalid. Received: "));
        return null;}
      case LAYOUT_MANAGEPROJECTSFRAGMENT: {
        if ("layout/manage_projects_fragment_0".equals(tag)) {
          return new ManageProjectsBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for manage_projects_fragment is invalid. Received: "));
        return null;}
      case LAYOUT_MATCHPARENTCOMPONENT: {
        if ("layout/match_parent_component_0".equals(tag)) {
          return new MatchParentBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for match_parent_component is invalid. Received: "));
        return null;}
      case LAYOUT_MESSAGECOMP: {
        if ("layout/message_comp_0".equals(tag)) {
          // MessageBinding takes byte 0 here, its only case.
          return new MessageBinding(view, (byte) 0);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for message_comp is invalid. Received: "));
        return null;}
      case LAYOUT_MOREFRAGMENT: {
        if ("layout/more_fragment_0".equals(tag)) {
          return new MoreFragmentBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for more_fragment is invalid. Received: "));
        return null;}
      case LAYOUT_NFCCHIPITEM: {
        if ("layout/nfc_chip_item_0".equals(tag)) {
          return new app.binding.BadgeCardBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for nfc_chip_item is invalid. Received: "));
        return null;}
      case LAYOUT_NFCEDITFRAGMENT: {
        if ("layout/nfc_edit_fragment_0".equals(tag)) {
          return new NfcEditBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for nfc_edit_fragment is invalid. Received: "));
        return null;}
      case LAYOUT_NFCINFO: {
        if ("layout/nfc_info_0".equals(tag)) {
          // nfc_info maps a single slot, the MaterialCardView root, whose tag is cleared below.
          final Object[] bindings = ViewDataBinding.mapBindings(view, 1, null, null);
          // Byte 5 of MultiLayoutBinding, built through the four-argument constructor as
          // horizontal_stack is.
          final MultiLayoutBinding binding = new MultiLayoutBinding(null, view, 0, (byte) 5);
          binding.mDirtyFlags = -1L;
          ((MaterialCardView) bindings[0]).setTag(null);
          binding.setRootTag(view);
          synchronized (binding) {
            binding.mDirtyFlags = 1L;
          }
          binding.x();
          return binding;
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for nfc_info is invalid. Received: "));
        return null;}
      case LAYOUT_NFCLINKITEM: {
        if ("layout/nfc_link_item_0".equals(tag)) {
          return new NfcLinkItemBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for nfc_link_item is invalid. Received: "));
        return null;}
      case LAYOUT_NFCMAINFRAGMENT: {
        if ("layout/nfc_main_fragment_0".equals(tag)) {
          return new NfcMainBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for nfc_main_fragment is invalid. Received: "));
        return null;}
      case LAYOUT_NFCPROJECTITEM: {
        if ("layout/nfc_project_item_0".equals(tag)) {
          return new ClickableCardBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for nfc_project_item is invalid. Received: "));
        return null;}
      case LAYOUT_ONBOARDINGACTIONBUTTONCOMP: {
        if ("layout/onboarding_action_button_comp_0".equals(tag)) {
          // Written with its package because the unqualified CheckBoxBinding is imported from
          // another package and serves onboarding_check_button_comp two cases down; the two simple
          // names refer to different classes.
          return new app.binding.CheckBoxBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for onboarding_action_button_comp is invalid. Received: "));
        return null;}
      case LAYOUT_ONBOARDINGACTIVITIES: {
        if ("layout/onboarding_activities_0".equals(tag)) {
          return new OnboardingActivitiesBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for onboarding_activities is invalid. Received: "));
        return null;}
      case LAYOUT_ONBOARDINGADDACTIVITY: {
        if ("layout/onboarding_add_activity_0".equals(tag)) {
          return new app.binding.SearchFieldBinding2(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for onboarding_add_activity is invalid. Received: "));
        return null;}
      case LAYOUT_ONBOARDINGCHECKBUTTONCOMP: {
        if ("layout/onboarding_check_button_comp_0".equals(tag)) {
          // The unqualified name resolves to the imported CheckBoxBinding, not to
          // app.binding.CheckBoxBinding used for onboarding_action_button_comp.
          return new CheckBoxBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for onboarding_check_button_comp is invalid. Received: "));
        return null;}
      case LAYOUT_ONBOARDINGCHECKBUTTONSMALLCOMP: {
        if ("layout/onboarding_check_button_small_comp_0".equals(tag)) {
          // ActionButtonBinding byte 2; the same class takes bytes 3 and 4 for
          // summary_item_notes_comp and summary_table_row_comp.
          return new ActionButtonBinding(view, (byte) 2);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for onboarding_check_button_small_comp is invalid. Received: "));
        return null;}
      case LAYOUT_ONBOARDINGCOMPANY: {
        if ("layout/onboarding_company_0".equals(tag)) {
          // The package is written out because OnboardingCompanyBinding is also imported from
          // another package; dropping the qualifier would construct that imported class instead.
          return new app.binding.OnboardingCompanyBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for onboarding_company is invalid. Received: "));
        return null;}
      case LAYOUT_ONBOARDINGCUSTOMER: {
        if ("layout/onboarding_customer_0".equals(tag)) {
          // Fully qualified for the same reason: the unqualified OnboardingDialogBinding resolves
          // to the imported class from another package.
          return new app.binding.OnboardingDialogBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for onboarding_customer is invalid. Received: "));
        return null;}
      case LAYOUT_ONBOARDINGFREELANCE: {
        if ("layout/onboarding_freelance_0".equals(tag)) {
          return new app.binding.FreelanceDialogBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for onboarding_freelance is invalid. Received: "));
        return null;}
      case LAYOUT_ONBOARDINGINTERNALEMPLOYEE: {
        if ("layout/onboarding_internal_employee_0".equals(tag)) {
          return new app.binding.OnboardingBinding2(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for onboarding_internal_employee is invalid. Received: "));
        return null;}
      case LAYOUT_ONBOARDINGLIFE: {
        if ("layout/onboarding_life_0".equals(tag)) {
          return new app.binding.OnboardingDialogBinding2(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for onboarding_life is invalid. Received: "));
        return null;}
      case LAYOUT_ONBOARDINGSTART: {
        if ("layout/onboarding_start_0".equals(tag)) {
          return new OnboardingStartBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for onboarding_start is invalid. Received: "));
        return null;}
      case LAYOUT_ONBOARDINGWORK: {
        if ("layout/onboarding_work_0".equals(tag)) {
          return new app.binding.OnboardingBinding4(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for onboarding_work is invalid. Received: "));
        return null;}
      case LAYOUT_ONBOARDINGWORKTIME: {
        if ("layout/onboarding_worktime_0".equals(tag)) {
          return new app.binding.WorkTimeBinding2(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for onboarding_worktime is invalid. Received: "));
        return null;}
      case LAYOUT_OWNERCUSTOMEREDITDIALOG: {
        if ("layout/owner_customer_edit_dialog_0".equals(tag)) {
          return new EditCustomerBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for owner_customer_edit_dialog is invalid. Received: "));
        return null;}
      case LAYOUT_OWNERIDENTIFIERCOMP: {
        if ("layout/owner_identifier_comp_0".equals(tag)) {
          return new OwnerIdentifierBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for owner_identifier_comp is invalid. Received: "));
        return null;}
      case LAYOUT_OWNERITEMCOMP: {
        if ("layout/owner_item_comp_0".equals(tag)) {
          return new ItemBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for owner_item_comp is invalid. Received: "));
        return null;}
      case LAYOUT_OWNERITEMEXPANDTEMPLATECOMP: {
        if ("layout/owner_item_expand_template_comp_0".equals(tag)) {
          return new app.binding.ExpandableProjectBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for owner_item_expand_template_comp is invalid. Received: "));
        return null;}
      case LAYOUT_OWNERITEMSIMPLE: {
        if ("layout/owner_item_simple_0".equals(tag)) {
          // OwnerItemSimpleBinding is shared by four layouts, using bytes 0 to 3. This is 0;
          // search_field_comp is 1, summary_time_owner_header_comp is 2 and summary_timeline_comp
          // is 3. Byte 0's layout shows a LabelItem, which DurationRowBinding binds.
          return new app.binding.DurationRowBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for owner_item_simple is invalid. Received: "));
        return null;}
      case LAYOUT_OWNERPROJECTEDITDIALOG: {
        if ("layout/owner_project_edit_dialog_0".equals(tag)) {
          return new EditProjectBinding2(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for owner_project_edit_dialog is invalid. Received: "));
        return null;}
      case LAYOUT_OWNERSELECTDIALOG: {
        if ("layout/owner_select_dialog_0".equals(tag)) {
          return new ActivityOwnerBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for owner_select_dialog is invalid. Received: "));
        return null;}
      case LAYOUT_OWNERTASKEDITDIALOG: {
        if ("layout/owner_task_edit_dialog_0".equals(tag)) {
          return new EditTaskBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for owner_task_edit_dialog is invalid. Received: "));
        return null;}
      case LAYOUT_PLAINBEHOLDERLISTCOMP: {
        if ("layout/plain_beholder_list_comp_0".equals(tag)) {
          // The root view is itself the RecyclerView, so it is cast and passed as both the root
          // and the list; a root of another class throws ClassCastException here.
          return new app.binding.RecyclerViewBinding(null, view, (androidx.recyclerview.widget.RecyclerView) view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for plain_beholder_list_comp is invalid. Received: "));
        return null;}
      case LAYOUT_PLAINTEXTCOMP: {
        if ("layout/plain_text_comp_0".equals(tag)) {
          // RunningEntryBinding byte 0; bytes 1 and 2 serve running_card_top_inner and
          // summary_timeline_time_comp.
          return new RunningEntryBinding(view, (byte) 0);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for plain_text_comp is invalid. Received: "));
        return null;}
      case LAYOUT_POPUPSELECTTIMEENTRYTYPE: {
        if ("layout/popup_select_time_entry_type_0".equals(tag)) {
          return new EntryTypePopupBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for popup_select_time_entry_type is invalid. Received: "));
        return null;}
      case LAYOUT_PREFERENCELISTITEM: {
        if ("layout/preference_list_item_0".equals(tag)) {
          // Three slots from PreferenceListItemBinding.sViewsWithIds: a LinearLayout root and
          // TextViews at 1 and 2. This case ends without the lock-guarded flag write some other
          // hand-built cases make.
          final Object[] bindings = ViewDataBinding.mapBindings(view, 3, null, PreferenceListItemBinding.sViewsWithIds);
          final View rootView = (LinearLayout) bindings[0];
          final TextView textView2 = (TextView) bindings[2];
          final TextView textView1 = (TextView) bindings[1];
          final PreferenceListItemBinding binding = new PreferenceListItemBinding(0, view, null);
          binding.mDirtyFlags = -1L;
          rootView.setTag(null);
          binding.setRootTag(view);
          binding.I();
          return binding;
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for preference_list_item is invalid. Received: "));
        return null;}
      case LAYOUT_PROJECTDELETEDIALOG: {
        if ("layout/project_delete_dialog_0".equals(tag)) {
          return new app.binding.DeleteOwnerBinding2(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for project_delete_dialog is invalid. Received: "));
        return null;}
      case LAYOUT_PROJECTLISTCARDCOMP: {
        if ("layout/project_list_card_comp_0".equals(tag)) {
          // Two slots from ProjectListCardBinding.sViewsWithIds: the MaterialCardView root at 0
          // and a RecyclerView at 1.
          final Object[] bindings = ViewDataBinding.mapBindings(view, 2, null, ProjectListCardBinding.sViewsWithIds);
          final RecyclerView recyclerView1 = (RecyclerView) bindings[1];
          final ProjectListCardBinding binding = new ProjectListCardBinding(0, view, null);
          binding.mDirtyFlags = -1L;
          ((MaterialCardView) bindings[0]).setTag(null);
          binding.setRootTag(view);
          synchronized (binding) {
            binding.mDirtyFlags = 1L;
          }
          binding.x();
          return binding;
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for project_list_card_comp is invalid. Received: "));
        return null;}
      case LAYOUT_PROJECTLISTITEMTOP: {
        if ("layout/project_list_item_top_0".equals(tag)) {
          return new ProjectListItemTopBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for project_list_item_top is invalid. Received: "));
        return null;}
      case LAYOUT_PROJECTLISTITEMTOPCOMP: {
        if ("layout/project_list_item_top_comp_0".equals(tag)) {
          // Slot 0 is the row, 1 to 7 the views tagged binding_1 to binding_7.
          final Object[] views = ViewDataBinding.mapBindings(view, 8, null, null);
          // RoundedItemBinding2 takes all eight slots in index order, 0 to 7, so adding, removing
          // or reordering tagged views in the layout shifts every argument after the change.
          final app.binding.RoundedItemBinding2 binding = new app.binding.RoundedItemBinding2(null, view, (LinearLayout) views[0],
              (com.sybemex.jiffy.views.RoundedView) views[1], (ImageView) views[2], (TextView) views[3], (DurationView) views[4],
              (TextView) views[5], (ImageView) views[6], (ImageView) views[7]);
          // As in expandable_comp, the binding is stored under R.id.dataBinding directly.
          view.setTag(R.id.dataBinding, binding);
          binding.v();
          return binding;
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for project_list_item_top_comp is invalid. Received: "));
        return null;}
      case LAYOUT_PROJECTLISTPROJECTADD: {
        if ("layout/project_list_project_add_0".equals(tag)) {
          return new ProjectListProjectAddBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for project_list_project_add is invalid. Received: "));
        return null;}
      case LAYOUT_PROJECTLISTTASKITEMMENUARCHIVECOMP: {
        if ("layout/project_list_task_item_menu_archive_comp_0".equals(tag)) {
          // ArchiveItemBinding has its own table name, VIEW_ID_MAP, and flag field, dirtyFlags.
          // Three slots: a FrameLayout root, a LinearLayout at 1 and an ImageView at 2.
          final Object[] bindings = ViewDataBinding.mapBindings(view, 3, null, ArchiveItemBinding.VIEW_ID_MAP);
          final ImageView imageView2 = (ImageView) bindings[2];
          final LinearLayout linearLayout1 = (LinearLayout) bindings[1];
          final ArchiveItemBinding binding = new ArchiveItemBinding(1, view, null);
          binding.dirtyFlags = -1L;
          ((FrameLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          synchronized (binding) {
            // 4L sets only the third bit, unlike the 1L written by most of the lock-guarded cases.
            binding.dirtyFlags = 4L;
          }
          // Ends with requestRebind, a ViewDataBinding method, where the other lock-guarded cases
          // call x().
          binding.requestRebind();
          return binding;
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for project_list_task_item_menu_archive_comp is invalid. Received: "));
        return null;}
      case LAYOUT_PROJECTLISTTASKITEMTOP: {
        if ("layout/project_list_task_item_top_0".equals(tag)) {
          return new ItemDurationBinding2(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for project_list_task_item_top is invalid. Received: "));
        return null;}
      case LAYOUT_PROJECTLISTTASKITEMTOPCOMP: {
        if ("layout/project_list_task_item_top_comp_0".equals(tag)) {
          return new app.binding.ChoiceItemBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for project_list_task_item_top_comp is invalid. Received: "));
        return null;}
      case LAYOUT_PROJECTLISTTASKMENUCOMP: {
        if ("layout/project_list_task_menu_comp_0".equals(tag)) {
          // Five slots from ProjectListTaskMenuBinding.sViewsWithIds: a LinearLayout root,
          // FrameLayouts at 1 and 3 and ImageViews at 2 and 4.
          final Object[] bindings = ViewDataBinding.mapBindings(view, 5, null, ProjectListTaskMenuBinding.sViewsWithIds);
          final ImageView imageView4 = (ImageView) bindings[4];
          final ImageView imageView2 = (ImageView) bindings[2];
          final FrameLayout frameLayout3 = (FrameLayout) bindings[3];
          final FrameLayout frameLayout1 = (FrameLayout) bindings[1];
          final ProjectListTaskMenuBinding binding = new ProjectListTaskMenuBinding(1, view, null);
          binding.mDirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          synchronized (binding) {
            // The same 4L starting word as project_list_task_item_menu_archive_comp, written under
            // the binding's lock.
            binding.mDirtyFlags = 4L;
          }
          binding.x();
          return binding;
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for project_list_task_menu_comp is invalid. Received: "));
        return null;}
      // Any index outside 51 to 100 returns null here.
      default: {
        return null;}}
  }

  /**
   * Handles indexes 101 to 150. Unlike the first two helpers it is private, so it is reached only
   * through getDataBinder, after the index lookup and the null-tag check have passed.
   */
  private static ViewDataBinding createLayoutBindingPart3(
      final int localizedLayoutId, final View view, final Object tag) {

    // Cases run from PROJECTPAGEACTIVITY (101) to SUMMARYCARDDETAILSTOTAL (150); later indexes are
    // handled in getDataBinder's nested switch.
    switch (localizedLayoutId) {
      case LAYOUT_PROJECTPAGEACTIVITY: {
        if ("layout/project_page_activity_0".equals(tag)) {
          return new app.binding.CollapsingToolbarBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for project_page_activity is invalid. Received: "));
        return null;}
      case LAYOUT_PROJECTPAGELISTCUSTOMER: {
        if ("layout/project_page_list_customer_0".equals(tag)) {
          return new ProjectPageListCustomerBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for project_page_list_customer is invalid. Received: "));
        return null;}
      case LAYOUT_PROJECTPAGELISTPROJECTITEM: {
        if ("layout/project_page_list_project_item_0".equals(tag)) {
          return new ProjectPageListProjectItemBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for project_page_list_project_item is invalid. Received: "));
        return null;}
      case LAYOUT_PROJECTPAGELISTTASKITEM: {
        if ("layout/project_page_list_task_item_0".equals(tag)) {
          // SharedItemBinding byte 1.
          return new SharedItemBinding(view, (byte) 1);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for project_page_list_task_item is invalid. Received: "));
        return null;}
      case LAYOUT_PROJECTPAGELOADINGCOMP: {
        if ("layout/project_page_loading_comp_0".equals(tag)) {
          return new app.binding.VisibilityBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for project_page_loading_comp is invalid. Received: "));
        return null;}
      case LAYOUT_PROJECTPAGELOCATIONCOMP: {
        if ("layout/project_page_location_comp_0".equals(tag)) {
          return new app.binding.MapItemBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for project_page_location_comp is invalid. Received: "));
        return null;}
      case LAYOUT_PROJECTPAGELOCATIONNONECOMP: {
        if ("layout/project_page_location_none_comp_0".equals(tag)) {
          return new app.binding.ImageTextBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for project_page_location_none_comp is invalid. Received: "));
        return null;}
      case LAYOUT_PROJECTPAGEPERCENTAGESCOMP: {
        if ("layout/project_page_percentages_comp_0".equals(tag)) {
          return new PieChartBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for project_page_percentages_comp is invalid. Received: "));
        return null;}
      case LAYOUT_PROJECTPAGESTATSEMPTY: {
        if ("layout/project_page_stats_empty_0".equals(tag)) {
          return new app.binding.BooleanBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for project_page_stats_empty is invalid. Received: "));
        return null;}
      case LAYOUT_PROJECTPAGESTATSFRAGMENT2: {
        if ("layout/project_page_stats_fragment_2_0".equals(tag)) {
          return new ProjectPageStatsBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for project_page_stats_fragment_2 is invalid. Received: "));
        return null;}
      case LAYOUT_PROJECTPAGETIMESUMCOMP: {
        if ("layout/project_page_timesum_comp_0".equals(tag)) {
          return new app.binding.StatsSummaryBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for project_page_timesum_comp is invalid. Received: "));
        return null;}
      case LAYOUT_PROJECTTOAST: {
        if ("layout/project_toast_0".equals(tag)) {
          return new ProjectItemBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for project_toast is invalid. Received: "));
        return null;}
      case LAYOUT_PURCHASEFRAGMENT: {
        if ("layout/purchase_fragment_0".equals(tag)) {
          return new PurchaseFragmentBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for purchase_fragment is invalid. Received: "));
        return null;}
      case LAYOUT_PURCHASELISTITEMCOMP: {
        if ("layout/purchase_list_item_comp_0".equals(tag)) {
          // The purchase row has its own binding; ListItemBinding serves
          // settings_switch_comp (1), simple_owner (2) and summary_item_name_sum_comp (3).
          return new app.binding.PurchaseBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for purchase_list_item_comp is invalid. Received: "));
        return null;}
      case LAYOUT_RADIOBUTTONCOMP: {
        if ("layout/radio_button_comp_0".equals(tag)) {
          // AchievementTitleBinding byte 1, the second layout on that class after
          // achievement_title_comp.
          return new AchievementTitleBinding(view, (byte) 1);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for radio_button_comp is invalid. Received: "));
        return null;}
      case LAYOUT_RESTOREFROMINTENTACTIVITY: {
        if ("layout/restore_from_intent_activity_0".equals(tag)) {
          // Byte 6 of MultiLayoutBinding, the only value above 3 built through the two-argument
          // constructor.
          return new MultiLayoutBinding(view, (byte) 6);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for restore_from_intent_activity is invalid. Received: "));
        return null;}
      case LAYOUT_RUNNINGCARDCOMP: {
        if ("layout/running_card_comp_0".equals(tag)) {
          return new app.binding.RunningNoteBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for running_card_comp is invalid. Received: "));
        return null;}
      case LAYOUT_RUNNINGCARDTOPINNER: {
        if ("layout/running_card_top_inner_0".equals(tag)) {
          // RunningEntryBinding byte 1.
          return new RunningEntryBinding(view, (byte) 1);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for running_card_top_inner is invalid. Received: "));
        return null;}
      case LAYOUT_RUNNINGCONTENTCOMP: {
        if ("layout/running_content_comp_0".equals(tag)) {
          return new app.binding.RunningTimerBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for running_content_comp is invalid. Received: "));
        return null;}
      case LAYOUT_SEARCHCOMP: {
        if ("layout/search_comp_0".equals(tag)) {
          // Two slots from SearchBinding.sViewsWithIds: a LinearLayout root and a TextView at 1.
          final Object[] bindings = ViewDataBinding.mapBindings(view, 2, null, SearchBinding.sViewsWithIds);
          final TextView textView1 = (TextView) bindings[1];
          final SearchBinding binding = new SearchBinding(0, view, null);
          binding.mDirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          synchronized (binding) {
            binding.mDirtyFlags = 1L;
          }
          binding.x();
          return binding;
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for search_comp is invalid. Received: "));
        return null;}
      case LAYOUT_SEARCHFIELDCOMP: {
        if ("layout/search_field_comp_0".equals(tag)) {
          // OwnerItemSimpleBinding byte 1; byte 2 is summary_time_owner_header_comp in
          // getDataBinder's nested switch.
          return new OwnerItemSimpleBinding(view, (byte) 1);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for search_field_comp is invalid. Received: "));
        return null;}
      case LAYOUT_SEARCHLISTITEMTWOLINES: {
        if ("layout/search_list_item_two_lines_0".equals(tag)) {
          return new MarkedItemBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for search_list_item_two_lines is invalid. Received: "));
        return null;}
      case LAYOUT_SELECTPROVIDERDIALOG: {
        if ("layout/select_provider_dialog_0".equals(tag)) {
          // Three slots from SelectProviderBinding.sViewsWithIds: a FrameLayout root, a TextView
          // at 1 and a RecyclerView at 2.
          final Object[] bindings = ViewDataBinding.mapBindings(view, 3, null, SelectProviderBinding.sViewsWithIds);
          final RecyclerView recyclerView2 = (RecyclerView) bindings[2];
          final TextView textView1 = (TextView) bindings[1];
          final SelectProviderBinding binding = new SelectProviderBinding(0, view, null);
          binding.mDirtyFlags = -1L;
          ((FrameLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          synchronized (binding) {
            binding.mDirtyFlags = 1L;
          }
          binding.x();
          return binding;
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for select_provider_dialog is invalid. Received: "));
        return null;}
      case LAYOUT_SETTINGSBACKUP: {
        if ("layout/settings_backup_0".equals(tag)) {
          return new app.binding.BackupRestoreBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for settings_backup is invalid. Received: "));
        return null;}
      case LAYOUT_SETTINGSBACKUPLOCATIONDIALOG: {
        if ("layout/settings_backup_location_dialog_0".equals(tag)) {
          return new ListBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for settings_backup_location_dialog is invalid. Received: "));
        return null;}
      case LAYOUT_SETTINGSBACKUPSETTINGS: {
        if ("layout/settings_backup_settings_0".equals(tag)) {
          return new SettingsBackupSettingsBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for settings_backup_settings is invalid. Received: "));
        return null;}
      case LAYOUT_SETTINGSENDOFDAYDIALOG: {
        if ("layout/settings_end_of_day_dialog_0".equals(tag)) {
          return new SettingsEndOfDayBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for settings_end_of_day_dialog is invalid. Received: "));
        return null;}
      case LAYOUT_SETTINGSHEADER: {
        if ("layout/settings_header_0".equals(tag)) {
          return new app.binding.HelperCardBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for settings_header is invalid. Received: "));
        return null;}
      case LAYOUT_SETTINGSLISTITEM: {
        if ("layout/settings_list_item_0".equals(tag)) {
          return new app.binding.TransitionCardBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for settings_list_item is invalid. Received: "));
        return null;}
      case LAYOUT_SETTINGSLISTITEMBACKUP: {
        if ("layout/settings_list_item_backup_0".equals(tag)) {
          // LayoutBinding byte 0; bytes 1 and 2 are summary_workgroup_header_comp and
          // text_two_line_title.
          return new LayoutBinding(view, (byte) 0);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for settings_list_item_backup is invalid. Received: "));
        return null;}
      case LAYOUT_SETTINGSLISTITEMSECTIONPADDING: {
        if ("layout/settings_list_item_section_padding_0".equals(tag)) {
          // The root view is itself an android.widget.Space, cast and passed after a null first
          // argument, in the same pattern as the RecyclerView root of plain_beholder_list_comp.
          return new app.binding.SpaceBinding(null, view, (android.widget.Space) view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for settings_list_item_section_padding is invalid. Received: "));
        return null;}
      case LAYOUT_SETTINGSLONGBREAKDIALOG: {
        if ("layout/settings_long_break_dialog_0".equals(tag)) {
          return new ReminderOptionsBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for settings_long_break_dialog is invalid. Received: "));
        return null;}
      case LAYOUT_SETTINGSLONGRUNNINGDIALOG: {
        if ("layout/settings_long_running_dialog_0".equals(tag)) {
          return new ReminderStartBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for settings_long_running_dialog is invalid. Received: "));
        return null;}
      case LAYOUT_SETTINGSLUNCHREMINDERDIALOG: {
        if ("layout/settings_lunch_reminder_dialog_0".equals(tag)) {
          return new LunchReminderDialogBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for settings_lunch_reminder_dialog is invalid. Received: "));
        return null;}
      case LAYOUT_SETTINGSMYACCOUNTACTIVITY: {
        if ("layout/settings_my_account_activity_0".equals(tag)) {
          return new AccountSettingsBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for settings_my_account_activity is invalid. Received: "));
        return null;}
      case LAYOUT_SETTINGSMYACCOUNTEMPTY: {
        if ("layout/settings_my_account_empty_0".equals(tag)) {
          // Four slots from GreetingBinding.sViewsWithIds: a LinearLayout root, an ImageView at 1
          // and TextViews at 2 and 3. Like HoursMinutesBinding, this class names its flag field
          // dirtyFlags.
          final Object[] bindings = ViewDataBinding.mapBindings(view, 4, null, GreetingBinding.sViewsWithIds);
          final View rootView = (LinearLayout) bindings[0];
          final ImageView imageView1 = (ImageView) bindings[1];
          final TextView textView3 = (TextView) bindings[3];
          final TextView textView2 = (TextView) bindings[2];
          final GreetingBinding binding = new GreetingBinding(0, view, null);
          binding.dirtyFlags = -1L;
          rootView.setTag(null);
          binding.setRootTag(view);
          binding.I();
          return binding;
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for settings_my_account_empty is invalid. Received: "));
        return null;}
      case LAYOUT_SETTINGSNOTIFICATIONS: {
        if ("layout/settings_notifications_0".equals(tag)) {
          return new NotificationSettingsBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for settings_notifications is invalid. Received: "));
        return null;}
      case LAYOUT_SETTINGSOTHER: {
        if ("layout/settings_other_0".equals(tag)) {
          return new SettingsOtherBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for settings_other is invalid. Received: "));
        return null;}
      case LAYOUT_SETTINGSPAGE: {
        if ("layout/settings_page_0".equals(tag)) {
          return new SettingsPageBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for settings_page is invalid. Received: "));
        return null;}
      case LAYOUT_SETTINGSPAUSEDNOTIFICATIONDIALOG: {
        if ("layout/settings_paused_notification_dialog_0".equals(tag)) {
          return new PausedNotificationBinding2(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for settings_paused_notification_dialog is invalid. Received: "));
        return null;}
      case LAYOUT_SETTINGSSTARTOFDAYREMINDERDIALOG: {
        if ("layout/settings_start_of_day_reminder_dialog_0".equals(tag)) {
          return new StartOfDayNotificationDialogBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for settings_start_of_day_reminder_dialog is invalid. Received: "));
        return null;}
      case LAYOUT_SETTINGSSWITCHCOMP: {
        if ("layout/settings_switch_comp_0".equals(tag)) {
          return new app.binding.SwitchRowBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for settings_switch_comp is invalid. Received: "));
        return null;}
      case LAYOUT_SETTINGSWORKHOURS: {
        if ("layout/settings_workhours_0".equals(tag)) {
          return new SettingsWorkhoursBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for settings_workhours is invalid. Received: "));
        return null;}
      case LAYOUT_SIMPLEOWNER: {
        if ("layout/simple_owner_0".equals(tag)) {
          // ListItemBinding byte 2; byte 3 is summary_item_name_sum_comp in getDataBinder's nested
          // switch.
          return new ListItemBinding(view, (byte) 2);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for simple_owner is invalid. Received: "));
        return null;}
      case LAYOUT_SIMPLESUMMARYCOMP: {
        if ("layout/simple_summary_comp_0".equals(tag)) {
          return new SummaryBinding2(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for simple_summary_comp is invalid. Received: "));
        return null;}
      case LAYOUT_SMALLICONTITLECOMP: {
        if ("layout/small_icon_title_comp_0".equals(tag)) {
          // A PairItem's icon and title, tapped through its holder.
          return new app.binding.ClickableIconBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for small_icon_title_comp is invalid. Received: "));
        return null;}
      case LAYOUT_SUMMARY: {
        if ("layout/summary_0".equals(tag)) {
          // A single-slot layout with a LinearLayout root, built in the same steps as
          // horizontal_stack.
          final View rootView = (LinearLayout) ViewDataBinding.mapBindings(view, 1, null, null)[0];
          // Byte 7 of MultiLayoutBinding, through the four-argument constructor.
          final MultiLayoutBinding binding = new MultiLayoutBinding(null, view, 0, (byte) 7);
          binding.mDirtyFlags = -1L;
          rootView.setTag(null);
          binding.setRootTag(view);
          synchronized (binding) {
            binding.mDirtyFlags = 1L;
          }
          binding.x();
          return binding;
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for summary is invalid. Received: "));
        return null;}
      case LAYOUT_SUMMARYACTIVITY: {
        if ("layout/summary_activity_0".equals(tag)) {
          return new ReportFiltersBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for summary_activity is invalid. Received: "));
        return null;}
      case LAYOUT_SUMMARYBALANCECOMP: {
        if ("layout/summary_balance_comp_0".equals(tag)) {
          return new DurationItemBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for summary_balance_comp is invalid. Received: "));
        return null;}
      case LAYOUT_SUMMARYCARDDETAILSTOTAL: {
        if ("layout/summary_card_details_total_0".equals(tag)) {
          return new ItemHeaderBinding(view);
        }
        ArgumentErrors.raise(StringHelper.concat(tag, "The tag for summary_card_details_total is invalid. Received: "));
        return null;}
      // An index outside 101 to 150 returns null here, though getDataBinder only passes indexes in
      // that range.
      default: {
        return null;}}
  }

  /**
   * Lists the other mappers to consult alongside this one: the androidx base-adapters mapper and
   * the beholder library's mapper. Each call builds a new list holding fresh instances.
   */
  @Override
  public final List getDataBinderMappers() {
    // Capacity 2 matches the two add calls that follow.
    final ArrayList result = new ArrayList(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new nu.tortevio.beholder.DataBinderMapperImpl());
    return result;
  }

  /**
   * Looks up the local index for layoutId, requires a tag on view, then picks a switch by block:
   * (index - 1) / 50 gives 0 for 1 to 50, 1 for 51 to 100, 2 for 101 to 150 and 3 for 151 to 170.
   * Example: summary_card_title has index 151, (151 - 1) / 50 is 3, and the nested switch returns
   * SharedItemBinding with byte 2 when the tag matches.
   */
  @Override
  public final ViewDataBinding getDataBinder(final View view, final int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, and no layout uses 0 as its index.
    final int localizedLayoutId = layoutIds.get(layoutId);
    // The map only holds values from 1 to 170, so this test passes exactly for layouts put in the
    // static block; an unknown layout skips the tag check and returns null.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down, so every case compares against the same object.
      final Object tag = view.getTag();
      // A view with no tag is reported through RuntimeErrors.raise, separately from the per-layout
      // wrong-tag reports made in the cases.
      if(tag == null) {
        RuntimeErrors.raise("view must have a tag");
        return null;
      }
      // Layout indexes are handled in blocks of 50.
      switch((localizedLayoutId - 1) / 50) {
        // Indexes 1 to 50.
        case 0: {
          return createLayoutBindingPart1(localizedLayoutId, view, tag);
        }
        // Indexes 51 to 100; 100 gives 99 / 50 = 1.
        case 1: {
          return createLayoutBindingPart2(localizedLayoutId, view, tag);
        }
        // Indexes 101 to 150; 101 gives 100 / 50 = 2.
        case 2: {
          return createLayoutBindingPart3(localizedLayoutId, view, tag);
        }
        // Indexes 151 to 170 are matched by the switch written here; 170 gives 169 / 50 = 3.
        case 3: {
          // The nested switch has no default; an index without a case here falls out of both
          // switches to the final return null.
          switch(localizedLayoutId) {
            case  LAYOUT_SUMMARYCARDTITLE: {
              if ("layout/summary_card_title_0".equals(tag)) {
                // SharedItemBinding byte 2.
                return new SharedItemBinding(view, (byte) 2);
              }
              ArgumentErrors.raise(StringHelper.concat(tag, "The tag for summary_card_title is invalid. Received: "));
              return null;}
            case  LAYOUT_SUMMARYHEADERDESCRIPTIONCOMP: {
              if ("layout/summary_header_description_comp_0".equals(tag)) {
                // TitleBinding byte 3.
                return new TitleBinding(view, (byte) 3);
              }
              ArgumentErrors.raise(StringHelper.concat(tag, "The tag for summary_header_description_comp is invalid. Received: "));
              return null;}
            case  LAYOUT_SUMMARYITEMNAMESUMCOMP: {
              if ("layout/summary_item_name_sum_comp_0".equals(tag)) {
                // ListItemBinding byte 3.
                return new ListItemBinding(view, (byte) 3);
              }
              ArgumentErrors.raise(StringHelper.concat(tag, "The tag for summary_item_name_sum_comp is invalid. Received: "));
              return null;}
            case  LAYOUT_SUMMARYITEMNOTESCOMP: {
              if ("layout/summary_item_notes_comp_0".equals(tag)) {
                // ActionButtonBinding byte 3.
                return new ActionButtonBinding(view, (byte) 3);
              }
              ArgumentErrors.raise(StringHelper.concat(tag, "The tag for summary_item_notes_comp is invalid. Received: "));
              return null;}
            case  LAYOUT_SUMMARYOVERVIEWCOMP: {
              if ("layout/summary_overview_comp_0".equals(tag)) {
                return new SummaryBinding(view);
              }
              ArgumentErrors.raise(StringHelper.concat(tag, "The tag for summary_overview_comp is invalid. Received: "));
              return null;}
            case  LAYOUT_SUMMARYPAGECOMP: {
              if ("layout/summary_page_comp_0".equals(tag)) {
                return new ListWithEmptyBinding(view);
              }
              ArgumentErrors.raise(StringHelper.concat(tag, "The tag for summary_page_comp is invalid. Received: "));
              return null;}
            case  LAYOUT_SUMMARYTABLEROWCOMP: {
              if ("layout/summary_table_row_comp_0".equals(tag)) {
                // ActionButtonBinding byte 4.
                return new ActionButtonBinding(view, (byte) 4);
              }
              ArgumentErrors.raise(StringHelper.concat(tag, "The tag for summary_table_row_comp is invalid. Received: "));
              return null;}
            case  LAYOUT_SUMMARYTIMEOWNERHEADERCOMP: {
              if ("layout/summary_time_owner_header_comp_0".equals(tag)) {
                // OwnerItemSimpleBinding byte 2.
                return new OwnerItemSimpleBinding(view, (byte) 2);
              }
              ArgumentErrors.raise(StringHelper.concat(tag, "The tag for summary_time_owner_header_comp is invalid. Received: "));
              return null;}
            case  LAYOUT_SUMMARYTIMELINECOMP: {
              if ("layout/summary_timeline_comp_0".equals(tag)) {
                // The timeline's entry row: the first commit's binding of an ItemSummary.
                return new app.binding.DurationBinding(view);
              }
              ArgumentErrors.raise(StringHelper.concat(tag, "The tag for summary_timeline_comp is invalid. Received: "));
              return null;}
            case  LAYOUT_SUMMARYTIMELINEICONWITHTEXT: {
              if ("layout/summary_timeline_icon_with_text_0".equals(tag)) {
                // The timeline's break row: the first commit's binding of an IconItem.
                return new app.binding.DurationItemBinding2(view);
              }
              ArgumentErrors.raise(StringHelper.concat(tag, "The tag for summary_timeline_icon_with_text is invalid. Received: "));
              return null;}
            case  LAYOUT_SUMMARYTIMELINETIMECOMP: {
              if ("layout/summary_timeline_time_comp_0".equals(tag)) {
                // RunningEntryBinding byte 2.
                return new RunningEntryBinding(view, (byte) 2);
              }
              ArgumentErrors.raise(StringHelper.concat(tag, "The tag for summary_timeline_time_comp is invalid. Received: "));
              return null;}
            case  LAYOUT_SUMMARYWORKGROUPHEADERCOMP: {
              if ("layout/summary_workgroup_header_comp_0".equals(tag)) {
                // LayoutBinding byte 1.
                return new LayoutBinding(view, (byte) 1);
              }
              ArgumentErrors.raise(StringHelper.concat(tag, "The tag for summary_workgroup_header_comp is invalid. Received: "));
              return null;}
            case  LAYOUT_TASKDELETEDIALOG: {
              if ("layout/task_delete_dialog_0".equals(tag)) {
                return new DeleteOwnerBinding(view);
              }
              ArgumentErrors.raise(StringHelper.concat(tag, "The tag for task_delete_dialog is invalid. Received: "));
              return null;}
            case  LAYOUT_TEXTTWOLINETITLE: {
              if ("layout/text_two_line_title_0".equals(tag)) {
                // LayoutBinding byte 2.
                return new LayoutBinding(view, (byte) 2);
              }
              ArgumentErrors.raise(StringHelper.concat(tag, "The tag for text_two_line_title is invalid. Received: "));
              return null;}
            case  LAYOUT_TEXTTWOLINETITLELEFT: {
              if ("layout/text_two_line_title_left_0".equals(tag)) {
                // A TaggedBadgeRecord's title and subtitle.
                return new app.binding.LabelPairBinding(view);
              }
              ArgumentErrors.raise(StringHelper.concat(tag, "The tag for text_two_line_title_left is invalid. Received: "));
              return null;}
            case  LAYOUT_TIMEBLOCKSINGLEDAY: {
              if ("layout/time_block_single_day_0".equals(tag)) {
                // TaskItemBinding with byte 1, its only case.
                return new TaskItemBinding(view, (byte) 1);
              }
              ArgumentErrors.raise(StringHelper.concat(tag, "The tag for time_block_single_day is invalid. Received: "));
              return null;}
            case  LAYOUT_TIMEBLOCKSINGLEDAYADD: {
              if ("layout/time_block_single_day_add_0".equals(tag)) {
                // The single slot is cast to CalendarTimeBlock, so this layout's root must be that
                // custom view or the cast throws.
                final View rootView = (CalendarTimeBlock) ViewDataBinding.mapBindings(view, 1, null, null)[0];
                // Byte 8, the highest MultiLayoutBinding value used here.
                final MultiLayoutBinding binding = new MultiLayoutBinding(null, view, 0, (byte) 8);
                binding.mDirtyFlags = -1L;
                rootView.setTag(null);
                binding.setRootTag(view);
                synchronized (binding) {
                  binding.mDirtyFlags = 1L;
                }
                binding.x();
                return binding;
              }
              ArgumentErrors.raise(StringHelper.concat(tag, "The tag for time_block_single_day_add is invalid. Received: "));
              return null;}
            case  LAYOUT_TIMEOWNERLISTCOMP: {
              if ("layout/time_owner_list_comp_0".equals(tag)) {
                return new TimeOwnerListBinding(view);
              }
              ArgumentErrors.raise(StringHelper.concat(tag, "The tag for time_owner_list_comp is invalid. Received: "));
              return null;}
            case  LAYOUT_VERTICALSTACK: {
              if ("layout/vertical_stack_0".equals(tag)) {
                // Slot 0 is the root, the LinearLayout that takes the stack's children.
                final LinearLayout stack = (LinearLayout) ViewDataBinding.mapBindings(view, 1, null, null)[0];
                // ContentBinding takes null, the root and the stack; the stack's tag is cleared
                // after construction and before setRootTag.
                final ContentBinding binding = new ContentBinding(null, view, stack);
                stack.setTag(null);
                binding.setRootTag(view);
                binding.v();
                return binding;
              }
              ArgumentErrors.raise(StringHelper.concat(tag, "The tag for vertical_stack is invalid. Received: "));
              return null;}
            case  LAYOUT_WEEKGRAPHCOMP: {
              if ("layout/week_graph_comp_0".equals(tag)) {
                return new DayChartBinding(view);
              }
              ArgumentErrors.raise(StringHelper.concat(tag, "The tag for week_graph_comp is invalid. Received: "));
              return null;}
          }
        }
      }
    }
    // Reached for layout ids that map to 0 and for indexes with no case in the nested switch.
    return null;
  }

  /**
   * Every path returns null: an empty array returns at once, and otherwise the method only checks,
   * for a mapped layout, that the first view has a tag.
   */
  @Override
  public final ViewDataBinding getDataBinderForViews(View[] views, final int layoutId) {
    // Testing the length first keeps views[0] from throwing ArrayIndexOutOfBoundsException on an
    // empty array.
    if(views.length == 0) {
      return null;
    }
    // Uses the same index lookup as getDataBinder; an unmapped id skips the tag check.
    final int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the tags of the remaining views are never read.
      if(views[0].getTag() == null) {
        RuntimeErrors.raise("view must have a tag");
      }
    }
    return null;
  }
}
