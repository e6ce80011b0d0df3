/*
 * Builds the summary screen: a chart list of report periods for a chosen grouping, period length
 * and schedule filter, optionally narrowed to one project. onCreateView inflates the binding and
 * reads the first recorded date into startDate, and only then calls updateSummary, which needs
 * both. updateSummary syncs the radio groups and the title texts in the shared SummaryViewState.
 * It then counts how many periods lie between startDate and now, and publishes a new ChartConfig
 * and scroll position. onActivityResult reruns it for a picked custom range, and onPause writes
 * the first visible period's date back into the fragment arguments.
 */
package com.sybemex.jiffy;

import androidx.databinding.DataBindingUtil;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.sybemex.jiffy.mediate.JUID;

import java.io.Serializable;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;

import unnamed.BaseFragment;
import unnamed.ActivityCallbacks;
import unnamed.BaseTimeTreeView;
import unnamed.CrashlyticsWrapper;
import unnamed.CursorCloser;
import unnamed.EmptyContext;
import unnamed.FeatureFlagFactory;
import unnamed.FirstDateQuery;
import unnamed.GroupType;
import unnamed.IndexLogger;
import unnamed.Labels;
import unnamed.Lazy;
import unnamed.LazyDispatch;
import unnamed.ColumnListUtil;
import unnamed.ColorValue;
import unnamed.CoreUtils;
import unnamed.ChartConfig;
import unnamed.MemoryCache;
import unnamed.Pair2;
import unnamed.PeriodType;
import unnamed.Project;
import unnamed.ProjectWrapper;
import unnamed.ReportKind;
import unnamed.ServiceLocator;
import unnamed.SummaryDataSupplier;
import unnamed.SummaryListener;
import unnamed.SummaryRequest;
import unnamed.SummaryViewModel;
import viewstate.SummaryViewState;
import unnamed.SummaryBinding;
import unnamed.AppPreferences;
import unnamed.Theme;
import unnamed.TimeEmitters;
import unnamed.TimeRange2;
import unnamed.ValueObserver;
import unnamed.MapHelper;
import unnamed.DataViewModel;
import unnamed.SummaryCallback;
import unnamed.ClassRef;
import unnamed.LazyValue;
import unnamed.LazyFactory;
import unnamed.ProviderFactory;
import unnamed.ChartValueFactory;
import unnamed.ClickListener;
import unnamed.ArgFactory;
import unnamed.SnapAttacher;

/**
 * Both view models are resolved lazily through Labels. All settings the UI reacts to live in
 * summaryState.
 */
public final class SummaryFragment extends BaseFragment {
  // Report sections shown for each grouping and period
  public static final HashMap presetsByType = new HashMap<>();

  static {
    // For each of the three groupings, Day shows four sections ending in the agenda, and every
    // other period shows the same six sections.
    presetsByType.put(GroupType.WorkGroup, MapHelper.hashMapOf(new Pair2[]{
            new Pair2(PeriodType.Year, new ReportKind[]{ReportKind.overview, ReportKind.balance, ReportKind.worktimes, ReportKind.notes, ReportKind.distribution, ReportKind.summaryGroup}),
            new Pair2(PeriodType.Month, new ReportKind[]{ReportKind.overview, ReportKind.balance, ReportKind.worktimes, ReportKind.notes, ReportKind.distribution, ReportKind.summaryGroup}),
            new Pair2(PeriodType.Week, new ReportKind[]{ReportKind.overview, ReportKind.balance, ReportKind.worktimes, ReportKind.notes, ReportKind.distribution, ReportKind.summaryGroup}),
            new Pair2(PeriodType.Day, new ReportKind[]{ReportKind.overview, ReportKind.balance, ReportKind.worktimes, ReportKind.agenda}),
            new Pair2(PeriodType.Custom, new ReportKind[]{ReportKind.overview, ReportKind.balance, ReportKind.worktimes, ReportKind.notes, ReportKind.distribution, ReportKind.summaryGroup})}));
    presetsByType.put(GroupType.Customer, MapHelper.hashMapOf(new Pair2[]{
            new Pair2(PeriodType.Year, new ReportKind[]{ReportKind.overview, ReportKind.balance, ReportKind.worktimes, ReportKind.notes, ReportKind.distribution, ReportKind.summaryGroup}),
            new Pair2(PeriodType.Month, new ReportKind[]{ReportKind.overview, ReportKind.balance, ReportKind.worktimes, ReportKind.notes, ReportKind.distribution, ReportKind.summaryGroup}),
            new Pair2(PeriodType.Week, new ReportKind[]{ReportKind.overview, ReportKind.balance, ReportKind.worktimes, ReportKind.notes, ReportKind.distribution, ReportKind.summaryGroup}),
            new Pair2(PeriodType.Day, new ReportKind[]{ReportKind.overview, ReportKind.balance, ReportKind.worktimes, ReportKind.agenda}),
            new Pair2(PeriodType.Custom, new ReportKind[]{ReportKind.overview, ReportKind.balance, ReportKind.worktimes, ReportKind.notes, ReportKind.distribution, ReportKind.summaryGroup})}));
    presetsByType.put(GroupType.Project, MapHelper.hashMapOf(new Pair2[]{
            new Pair2(PeriodType.Year, new ReportKind[]{ReportKind.overview, ReportKind.balance, ReportKind.worktimes, ReportKind.notes, ReportKind.distribution, ReportKind.summaryGroup}),
            new Pair2(PeriodType.Month, new ReportKind[]{ReportKind.overview, ReportKind.balance, ReportKind.worktimes, ReportKind.notes, ReportKind.distribution, ReportKind.summaryGroup}),
            new Pair2(PeriodType.Week, new ReportKind[]{ReportKind.overview, ReportKind.balance, ReportKind.worktimes, ReportKind.notes, ReportKind.distribution, ReportKind.summaryGroup}),
            new Pair2(PeriodType.Day, new ReportKind[]{ReportKind.overview, ReportKind.balance, ReportKind.worktimes, ReportKind.agenda}),
            new Pair2(PeriodType.Custom, new ReportKind[]{ReportKind.overview, ReportKind.balance, ReportKind.worktimes, ReportKind.notes, ReportKind.distribution, ReportKind.summaryGroup})}));
  }

  /**
   * Holders that resolve the DataViewModel and SummaryViewModel on first getValue.
   */
  public final Labels dataViewModel;
  public final Labels summaryViewModel;
  public SummaryBinding binding;
  /**
   * Holds the null UUID when no project is selected, in which case updateSummary titles the screen
   * with the grouping name instead of a project.
   */
  public UUID selectedUuid = JUID.nullUUID;
  /**
   * Set in onCreateView before its first updateSummary call; updateSummary throws if it is still
   * null.
   */
  public ZonedDateTime startDate;
  /**
   * Bound to the layout in onCreateView; each change is pushed with notifyPropertyChanged so the
   * bound views refresh.
   */
  public final SummaryViewState summaryState;
  public final Lazy snapHelper;
  public final Lazy chartValue;

  @Override
  public final void onActivityCreated(Bundle savedInstanceState) {
    // Uses the binding, so it relies on onCreateView having run first.
    mCalled = true;
    ((ActivityCallbacks)getActivity()).setSupportActionBar(getBinding().toolbar);
  }

  /**
   * Mask bits pick the inputs: bit 1 takes the period from the view model instead of the period
   * argument, bit 2 takes the grouping from preferences instead of group, and bit 8 forces the
   * offset to 0. For example, mask 14 keeps the given period, reads the grouping from preferences
   * and ignores offset; mask 15 ignores period, group and offset.
   */
  public static void updateSummary(int offset, int mask, PeriodType period, GroupType group, SummaryFragment activity) {
    PeriodType periodValue = ((mask & 1) != 0) ? activity.getSummaryViewModel().period : period;
    GroupType groupType = ((mask & 2) != 0) ? GroupType.fromIndex(AppPreferences.groupingIndex()) : group;
    int scheduleFilter = AppPreferences.prefs.getInt("SummaryScheduleFilter", -1);
    int offset_ = (mask & 8) == 0 ? offset : 0;

    SummaryViewState summaryState = activity.summaryState;
    int periodTypeRes;
    switch (periodValue) {
      case Custom:
        periodTypeRes = R.string.range_custom;
        break;
      case Day:
        periodTypeRes = R.string.day;
        break;
      case Week:
        periodTypeRes = R.string.week;
        break;
      case Month:
        periodTypeRes = R.string.month;
        break;
      default:
      case Year:
        periodTypeRes = R.string.year;
        break;
    }
    String periodName = activity.getString(periodTypeRes);
    // Notifies only when the name changed, so repeated calls do not redraw bound views needlessly.
    if (summaryState.rangeName != periodName) {
      summaryState.rangeName = periodName;
      summaryState.notifyPropertyChanged(76);
    }

    // With no selected project, the title is the grouping name and any subtitle left from an
    // earlier project is cleared.
    if (JUID.isEmpty(activity.selectedUuid)) {
      String name = activity.getString(groupType.nameRes);
      if (summaryState.title != name) {
        summaryState.title = name;
        summaryState.notifyPropertyChanged(114);
      }
      if (summaryState.subtitle != null) {
        summaryState.subtitle = null;
        summaryState.notifyPropertyChanged(106);
        summaryState.notifyPropertyChanged(87);
      }
    } else {
      // With a project selected, the title is its display name and the subtitle its customer name.
      Project project = ServiceLocator.getRepository().findProject(activity.selectedUuid);
      ProjectWrapper projectWrapper = new ProjectWrapper(project);
      String name = projectWrapper.displayName(activity.getContext(), true);
      if (summaryState.title != name) {
        summaryState.title = name;
        summaryState.notifyPropertyChanged(114);
      }
      String customerName = projectWrapper.customerName();
      if (summaryState.subtitle != customerName) {
        summaryState.subtitle = customerName;
        summaryState.notifyPropertyChanged(106);
        summaryState.notifyPropertyChanged(87);
      }
    }

    PeriodType rangeButton = activity.getSummaryViewModel().period;
    PeriodType minimalPeriod = null;
    // Maps the checked range button to a period; anything unrecognised counts as Unset, which
    // never equals a real period and so forces a re-check below.
    int rangeButtonId = activity.getBinding().rangeGroup.getCheckedRadioButtonId();
    if (rangeButtonId == R.id.rangeDay) {
      minimalPeriod = PeriodType.Day;
    } else if (rangeButtonId == R.id.rangeWeek) {
      minimalPeriod = PeriodType.Week;
    } else if (rangeButtonId == R.id.rangeMonth) {
      minimalPeriod = PeriodType.Month;
    } else if (rangeButtonId == R.id.rangeYear) {
      minimalPeriod = PeriodType.Year;
    } else if (rangeButtonId == R.id.rangeCustom) {
      minimalPeriod = PeriodType.Custom;
    } else {
      minimalPeriod = PeriodType.Unset;
    }
    // Checks the button that matches the view model's period, so the radio group follows state
    // changed elsewhere, such as a custom range picked in onActivityResult.
    if (rangeButton != minimalPeriod) {
      switch (rangeButton) {
        case Day:
          activity.getBinding().rangeGroup.check(R.id.rangeDay);
          break;
        case Week:
          activity.getBinding().rangeGroup.check(R.id.rangeWeek);
          break;
        case Month:
          activity.getBinding().rangeGroup.check(R.id.rangeMonth);
          break;
        case Year:
          activity.getBinding().rangeGroup.check(R.id.rangeYear);
          break;
        case Custom:
          activity.getBinding().rangeGroup.check(R.id.rangeCustom);
          break;
        default:
          CrashlyticsWrapper.getInstance().log("Selected range outside summary scope");
          break;
      }
    }

    // Grouping index 0 is Customer, 1 is Project and 2 is WorkGroup; other values leave the group
    // unchanged.
    switch (AppPreferences.groupingIndex()) {
      case 0:
        activity.getBinding().groupingGroup.check(R.id.groupCustomer);
        break;
      case 1:
        activity.getBinding().groupingGroup.check(R.id.groupProject);
        break;
      case 2:
        activity.getBinding().groupingGroup.check(R.id.groupWorkGroup);
        break;
      default:
        break;
    }

    // Filter -1 shows all entries, 0 only non-work time and 1 only work time; other values change
    // nothing.
    switch (AppPreferences.prefs.getInt("SummaryScheduleFilter", -1)) {
      case -1:
        activity.getBinding().scheduleGroup.check(R.id.showAll);
        break;
      case 0:
        activity.getBinding().scheduleGroup.check(R.id.showNonWorkTime);
        break;
      case 1:
        activity.getBinding().scheduleGroup.check(R.id.showWorkTime);
        break;
    }

    ZonedDateTime start = activity.startDate;
    if (start == null) {
      // throwUninitialized is expected to throw; the explicit throw guarantees the method cannot
      // continue with a null start.
      ColumnListUtil.throwUninitialized("startDate");
      throw null;
    }
    ZonedDateTime now = FeatureFlagFactory.nowZoned();
    AppPreferences.getSettings();
    TimeEmitters.current();
    // Logs the whole years from startDate to one year past now.
    IndexLogger.log("WEF", String.valueOf((int)ChronoUnit.YEARS.between(start, now.plusYears(1L))));
    // Index of the current period, counted from the first period that has data
    int itemIndex = -1;
    // Branches on the period's ordinal. Ordinal 2 counts days and 3 or 4 count weeks. Ordinals 5
    // and 6 first truncate both dates to the start of the month or year, so partial periods count
    // as whole ones. For example, the 15th of one month and the 2nd of two months later give 2.
    // Ordinal 8 gives 0, and any other ordinal keeps -1.
    switch (periodValue.ordinal()) {
      case 2:
        itemIndex = BaseTimeTreeView.daysBetween(start, now);
        break;
      case 3:
      case 4:
        itemIndex = BaseTimeTreeView.weeksBetween(start, now);
        break;
      case 5:
        start = ZonedDateTime.of(start.getYear(), start.getMonthValue(), 1, 0, 0, 0, 0, start.getZone());
        now = ZonedDateTime.of(now.getYear(), now.getMonthValue(), 1, 0, 0, 0, 0, now.getZone());
        itemIndex = (int)ChronoUnit.MONTHS.between(start, now);
        break;
      case 6:
        start = ZonedDateTime.of(start.getYear(), 1, 1, 0, 0, 0, 0, start.getZone());
        now = ZonedDateTime.of(now.getYear(), 1, 1, 0, 0, 0, 0, now.getZone());
        itemIndex = (int)ChronoUnit.YEARS.between(start, now);
        break;
      case 8:
        itemIndex = 0;
        break;
      default:
        break;
    }
    // One chart item per period from the first one with data through the current one; -1 yields
    // zero items.
    int itemCount = itemIndex + 1;
    boolean lockLatest = activity.getSummaryViewModel().startAfter;
    ChartConfig chartConfig = new ChartConfig(Theme.DEFAULT, itemCount, lockLatest, (ColorValue)activity.chartValue.getValue(),
            new SummaryCallback(itemCount, scheduleFilter, periodValue, groupType, activity));
    summaryState.chartConfig = chartConfig;
    summaryState.notifyPropertyChanged(4);
    // Clamps the requested offset to the newest item, e.g. itemIndex 3 and offset 10 give position
    // 3.
    summaryState.position = Math.min(itemIndex, offset_);
    summaryState.notifyPropertyChanged(96);
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request 2 with RESULT_OK (-1) carries a custom range; any other result leaves the summary as
    // it is.
    if (requestCode == 2 && resultCode == -1) {
      PeriodType custom = PeriodType.Custom;
      // Stored in both preferences and the view model so later updateSummary calls and
      // firstVisibleDate see Custom.
      AppPreferences.setPeriod(custom);
      getSummaryViewModel().period = custom;
      Serializable rangeStart = data != null ? data.getSerializableExtra("range_start") : null;
      ZonedDateTime start = (ZonedDateTime)rangeStart;
      Serializable rangeStop = data != null ? data.getSerializableExtra("range_stop") : null;
      ZonedDateTime stop = (ZonedDateTime)rangeStop;
      // Both extras are expected. One day is added to stop so the picked last day falls inside the
      // range.
      getSummaryViewModel().range = new TimeRange2(custom, start, Objects.requireNonNull(stop.plusDays(1L)), null, 24);
      // Mask 14: keep Custom, take grouping from preferences and scroll to offset 0.
      updateSummary(0, 14, custom, null, this);
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ((DataViewModel)dataViewModel.getValue()).data.observe(this, new ValueObserver(this, (byte)5));
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Must run before any getBinding call, which throws while binding is null.
    this.binding = (SummaryBinding)DataBindingUtil.inflate(inflater, R.layout.summary_activity, container, false);
    getBinding().setState(this.summaryState);
    getBinding().setFragment(this);
    getBinding().sheetButton.setOnClickListener(new ClickListener(this, (byte)19));
    // 8 is View.GONE, so the sheet button starts hidden.
    getBinding().sheetButton.setVisibility(8);

    BottomSheetBehavior summarySheet = BottomSheetBehavior.from(getBinding().bottomSheet);
    SummaryListener sheetListener = new SummaryListener(this, (byte)1);
    ArrayList callbacks = summarySheet.callbacks;
    // Avoids registering the same listener twice when the view is recreated.
    if (!callbacks.contains(sheetListener)) {
      callbacks.add(sheetListener);
    }

    // Blocks the calling thread until the first date query returns; every period index is counted
    // from this date.
    ZonedDateTime firstDate = (ZonedDateTime)CoreUtils.runBlockingWith(EmptyContext.instance, new FirstDateQuery(2, null, (byte)1));
    HashMap cache = MemoryCache.entries;
    ServiceLocator.init();
    this.startDate = firstDate;
    this.getSummaryViewModel().startAfter = this.startDate.isAfter(firstDate);
    Bundle args = this.arguments;
    // Arguments carry a SummaryRequest; its start date decides how many periods back from now the
    // list should open.
    if (args != null) {
      SummaryRequest summaryRequest = new SummaryRequest(args);
      this.selectedUuid = summaryRequest.projectId;
      ZonedDateTime start = summaryRequest.startDate;
      ZonedDateTime now = FeatureFlagFactory.nowZoned();
      int i = 0;
      switch (this.getSummaryViewModel().period) {
        case Day:
          i = BaseTimeTreeView.daysBetween(start, now);
          updateSummary(i, 6, PeriodType.Day, null, this);
          break;
        case Week:
          i = BaseTimeTreeView.weeksBetween(start, now);
          updateSummary(i, 6, PeriodType.Week, null, this);
          break;
        case Month:
          // Both dates are truncated to the first of the month so only calendar months count, not
          // elapsed days.
          i = (int)ChronoUnit.MONTHS.between(start.toLocalDate().withDayOfMonth(1), now.toLocalDate().withDayOfMonth(1));
          updateSummary(i, 6, PeriodType.Month, null, this);
          break;
        case Year:
          i = (int)ChronoUnit.YEARS.between(start, now);
          updateSummary(i, 6, PeriodType.Year, null, this);
          break;
        default:
          // Custom and any other period open at offset 0.
          updateSummary(i, 6, PeriodType.Custom, null, this);
          break;
      }
    } else {
      // Without arguments, stores a default request for now with the preferred period and grouping
      // and no project, then updates with mask 15, which reads every setting from state and opens
      // at the newest item.
      this.setArguments(new SummaryRequest(FeatureFlagFactory.nowZoned(), null, AppPreferences.period(), GroupType.fromIndex(AppPreferences.groupingIndex()), JUID.nullUUID).toBundle());
      updateSummary(0, 15, null, null, this);
    }

    return getBinding().mRoot;
  }

  @Override
  public final void onPause() {
    mCalled = true;
    // Saves the first visible period's start as epoch milliseconds so the arguments keep the
    // current scroll target.
    Bundle args = this.arguments;
    if (args != null) {
      args.putLong("com.sybemex.jiffy.START_DATE", firstVisibleDate().toInstant().toEpochMilli());
    }
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    ((SnapAttacher)snapHelper.getValue()).attachToRecyclerView(getBinding().list);
    // Orientation 0 with the reverse flag set, so position 0 sits at the far end of the list.
    getBinding().list.setLayoutManager(new LinearLayoutManager(0, true));
  }

  /**
   * Fails through throwUninitialized when called before onCreateView has set the binding.
   */
  public final SummaryBinding getBinding() {
    SummaryBinding binding = this.binding;
    if (binding == null) {
      ColumnListUtil.throwUninitialized("binding");
      throw null;
    }

    return binding;
  }

  public final SummaryViewModel getSummaryViewModel() {
    return (SummaryViewModel)summaryViewModel.getValue();
  }

  /**
   * Turns the first fully visible list position into the start date of that period by stepping
   * back from today.
   */
  public final ZonedDateTime firstVisibleDate() {
    LinearLayoutManager l = (LinearLayoutManager)getBinding().list.getLayoutManager();
    View v = l.findOneVisibleChild(0, l.getChildCount(), true, false);
    // -1 when no child is fully visible.
    long index = v == null ? -1 : RecyclerView.LayoutManager.getPosition(v);
    l = (LinearLayoutManager)getBinding().list.getLayoutManager();
    v = l.findOneVisibleChild(l.getChildCount() - 1, -1, true, false);
    if (v != null) {
      RecyclerView.LayoutManager.getPosition(v);
    }

    ZonedDateTime date = FeatureFlagFactory.nowZoned();
    ZonedDateTime startOfDay = BaseTimeTreeView.startOfDay(date, TimeEmitters.current());
    // Position 0 is the current period, so it starts today.
    if (index == 0L) {
      return startOfDay;
    } else {
      PeriodType selectedPeriod = AppPreferences.period();
      if (selectedPeriod == PeriodType.Day) {
        // Steps back index periods from today, then snaps to the start of that period; for Week
        // with index 2, today minus two weeks is moved to the start of its week.
        ZonedDateTime firstDate = startOfDay.minusDays(index);
        return BaseTimeTreeView.startOfDay(firstDate, TimeEmitters.current());
      } else if (selectedPeriod == PeriodType.Week) {
        ZonedDateTime firstDate = startOfDay.minusWeeks(index);
        return BaseTimeTreeView.startOfWeekInDefaultZone(firstDate);
      } else if (selectedPeriod == PeriodType.Month) {
        ZonedDateTime firstDate = startOfDay.minusMonths(index);
        return BaseTimeTreeView.startOfMonth(firstDate, TimeEmitters.current());
      } else if (selectedPeriod == PeriodType.Year) {
        ZonedDateTime firstDate = startOfDay.minusYears(index);
        return BaseTimeTreeView.startOfYear(firstDate, TimeEmitters.current());
      } else {
        // Periods other than Day, Week, Month and Year are logged and fall back to today.
        CrashlyticsWrapper.getInstance().log("Selected range outside summary scope");
        return startOfDay;
      }
    }
  }

  /**
   * Returns the adapter position of the first fully visible child, or -1 when none is fully
   * visible.
   */
  public final int firstVisiblePosition() {
    LinearLayoutManager l = (LinearLayoutManager)getBinding().list.getLayoutManager();
    View v = l.findOneVisibleChild(0, l.getChildCount(), true, false);
    if (v == null) {
      return -1;
    }
    return RecyclerView.LayoutManager.getPosition(v);
  }

  public SummaryFragment() {
    SummaryDataSupplier supplier = new SummaryDataSupplier(this, (byte)3);
    LazyValue provider = CursorCloser.lazyOf(new ArgFactory(supplier, (byte)15));
    // Both view models share the same lazy provider, built from the supplier for this fragment.
    Labels dataViewModel_ = new Labels(ClassRef.of(DataViewModel.class), new LazyDispatch(provider, (byte)6), new ProviderFactory(this, provider, (byte)4), new LazyDispatch(provider, (byte)7));
    this.dataViewModel = dataViewModel_;
    Labels summaryViewModel_ = new Labels(ClassRef.of(SummaryViewModel.class), new SummaryDataSupplier(this, (byte)0), new SummaryDataSupplier(this, (byte)2), new SummaryDataSupplier(this, (byte)1));
    this.summaryViewModel = summaryViewModel_;

    SummaryViewState state = new SummaryViewState();
    // The state starts inactive and at position 0 until updateSummary publishes a chart config.
    state.active = false;
    state.position = 0;
    this.summaryState = state;

    // Both are created on first getValue: the snap helper in onViewCreated and the chart colour in
    // updateSummary.
    this.snapHelper = new Lazy(new LazyFactory((byte)24));
    this.chartValue = new Lazy(new ChartValueFactory(this, (byte)19));
  }
}
