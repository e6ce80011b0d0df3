/*
 * Shows a paged summary of tracked time, with a bottom sheet for choosing the range, grouping and
 * schedule filter. onCreateView loads the start date, then reads the fragment arguments (or builds
 * them from saved settings) and calls updateSummary. updateSummary refreshes the SummaryViewState
 * text, syncs the radio groups and builds an ItemAdapter with one page per unit from startDate to
 * now. Page 0 is the current period and higher positions go back in time, which
 * getFirstVisibleDate relies on and onViewCreated lays out in reverse. The range lives in the
 * activity-scoped SummaryViewModel2, while grouping and schedule filter are read from
 * SettingsHelper.
 */
package com.sybemex.jiffy

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.args.ReportRangeArgs
import app.data.query.ClockFlows
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.sybemex.jiffy.mediate.JUID
import kotlinx.coroutines.runBlocking
import app.model2.DataQueries
import app.binding.ToolbarRecyclerBinding3
import app.util2.ProjectPath
import app.di.AppContainer
import actions.ItemTypeRegistry
import unnamed.IndexLogger
import eventbus.EventBus
import app.calendar2.RangeUnit
import app.calendar2.TimeRange
import shared.RangeFactory
import crash.CrashReporter
import api.client.SettingsHelper
import androidx.recyclerview.widget.PagerSnapHelper
import app.sort.SwitchTask
import app.time.Clock
import app.ui2.AnalyticsFragment
import app.ui2.loadCurrentTimerOther
import app.ui2.Labeled
import app.ui2.ItemAdapter
import ui.SummaryCard
import app.ui2.SummaryPageFactory
import app.ui2.SummaryScope
import app.ui2.SummaryViewModel2
import app.ui2.WidgetStateViewModel
import app.jiffy.util.JiffyUtils
import viewstate.SummaryViewState
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.UUID

class SummaryFragment : AnalyticsFragment(), Labeled {

    companion object {
        // Cards shown for each grouping and range type
        @JvmField
        val filtersByGroup = HashMap<SummaryScope, Map<RangeUnit, Array<SummaryCard>>>()

        init {
            // The three scopes get identical tables, and Day swaps notes, distribution and
            // summaryGroup for agenda. A scope or unit not listed here, such as RangeUnit.Unset,
            // gives null from the lookups.
            filtersByGroup[SummaryScope.WorkGroup] = mapOf(
                RangeUnit.Year to arrayOf(
                    SummaryCard.overview,
                    SummaryCard.balance,
                    SummaryCard.worktimes,
                    SummaryCard.notes,
                    SummaryCard.distribution,
                    SummaryCard.summaryGroup
                ),
                RangeUnit.Month to arrayOf(
                    SummaryCard.overview,
                    SummaryCard.balance,
                    SummaryCard.worktimes,
                    SummaryCard.notes,
                    SummaryCard.distribution,
                    SummaryCard.summaryGroup
                ),
                RangeUnit.Week to arrayOf(
                    SummaryCard.overview,
                    SummaryCard.balance,
                    SummaryCard.worktimes,
                    SummaryCard.notes,
                    SummaryCard.distribution,
                    SummaryCard.summaryGroup
                ),
                RangeUnit.Day to arrayOf(
                    SummaryCard.overview,
                    SummaryCard.balance,
                    SummaryCard.worktimes,
                    SummaryCard.agenda
                ),
                RangeUnit.Custom to arrayOf(
                    SummaryCard.overview,
                    SummaryCard.balance,
                    SummaryCard.worktimes,
                    SummaryCard.notes,
                    SummaryCard.distribution,
                    SummaryCard.summaryGroup
                )
            )
            filtersByGroup[SummaryScope.Customer] = mapOf(
                RangeUnit.Year to arrayOf(
                    SummaryCard.overview,
                    SummaryCard.balance,
                    SummaryCard.worktimes,
                    SummaryCard.notes,
                    SummaryCard.distribution,
                    SummaryCard.summaryGroup
                ),
                RangeUnit.Month to arrayOf(
                    SummaryCard.overview,
                    SummaryCard.balance,
                    SummaryCard.worktimes,
                    SummaryCard.notes,
                    SummaryCard.distribution,
                    SummaryCard.summaryGroup
                ),
                RangeUnit.Week to arrayOf(
                    SummaryCard.overview,
                    SummaryCard.balance,
                    SummaryCard.worktimes,
                    SummaryCard.notes,
                    SummaryCard.distribution,
                    SummaryCard.summaryGroup
                ),
                RangeUnit.Day to arrayOf(
                    SummaryCard.overview,
                    SummaryCard.balance,
                    SummaryCard.worktimes,
                    SummaryCard.agenda
                ),
                RangeUnit.Custom to arrayOf(
                    SummaryCard.overview,
                    SummaryCard.balance,
                    SummaryCard.worktimes,
                    SummaryCard.notes,
                    SummaryCard.distribution,
                    SummaryCard.summaryGroup
                )
            )
            filtersByGroup[SummaryScope.Project] = mapOf(
                RangeUnit.Year to arrayOf(
                    SummaryCard.overview,
                    SummaryCard.balance,
                    SummaryCard.worktimes,
                    SummaryCard.notes,
                    SummaryCard.distribution,
                    SummaryCard.summaryGroup
                ),
                RangeUnit.Month to arrayOf(
                    SummaryCard.overview,
                    SummaryCard.balance,
                    SummaryCard.worktimes,
                    SummaryCard.notes,
                    SummaryCard.distribution,
                    SummaryCard.summaryGroup
                ),
                RangeUnit.Week to arrayOf(
                    SummaryCard.overview,
                    SummaryCard.balance,
                    SummaryCard.worktimes,
                    SummaryCard.notes,
                    SummaryCard.distribution,
                    SummaryCard.summaryGroup
                ),
                RangeUnit.Day to arrayOf(
                    SummaryCard.overview,
                    SummaryCard.balance,
                    SummaryCard.worktimes,
                    SummaryCard.agenda
                ),
                RangeUnit.Custom to arrayOf(
                    SummaryCard.overview,
                    SummaryCard.balance,
                    SummaryCard.worktimes,
                    SummaryCard.notes,
                    SummaryCard.distribution,
                    SummaryCard.summaryGroup
                )
            )
        }
    }

    /**
     * Assigned in onCreateView. Every method that touches views assumes that has already run, or
     * the lateinit read throws.
     */
    lateinit var binding: ToolbarRecyclerBinding3

    /**
     * Scoped to this fragment. Each emission of its liveState refreshes the whole view state (see
     * onCreate).
     */
    val scheduleViewModel: WidgetStateViewModel by viewModels()
    /**
     * Scoped to the host activity, so the chosen range and summary outlive this fragment's view
     * and are shared with anything else using that activity's model.
     */
    val summaryViewModel: SummaryViewModel2 by activityViewModels()

    /**
     * Replaced from the arguments in onCreateView. While it is the null UUID, updateSummary titles
     * the page by grouping rather than by a timer.
     */
    private var filterId: UUID = JUID.nullUUID
    /**
     * Start of the paging range. It must be assigned before updateSummary, which builds its
     * TimeRange from it.
     */
    lateinit var startDate: ZonedDateTime
    /**
     * Bound into the layout in onCreateView. Its fields are changed here and announced by explicit
     * notifyPropertyChanged calls, so each assignment must be paired with its notification.
     */
    val viewState: SummaryViewState
    private val pagerSnapHelper by lazy { PagerSnapHelper() }
    /**
     * Its value is cast to EventBus when the adapter is built, so whatever SwitchTask yields must
     * be one.
     */
    @JvmField
    val userSettings: Lazy<Any?> = lazy(SwitchTask(16, this))

    /**
     * The owner that the summary is filtered to, the null UUID for none: filterId under the name
     * that the report loader reads.
     */
    @JvmField
    var noProjectId: UUID = JUID.nullUUID

    /**
     * Starts on page 0 and not loading, before any summary has been built.
     */
    init {
        val state = SummaryViewState()
        state.loading = false
        state.currentPage = 0
        viewState = state
    }

    /**
     * Each default is read at call time, so callers that pass only the range still pick up the
     * current grouping and schedule filter from settings.
     */
    fun updateSummary(
        rangeUnit: RangeUnit = summaryViewModel.summaryRange,
        groupBy: SummaryScope = SummaryScope.fromOrdinal(SettingsHelper.getSummaryGroup()),
        scheduleFilter: Int = SettingsHelper.preferences.getInt("SummaryScheduleFilter", -1),
        page: Int = 0
    ) {
        // Year and any unit not listed, such as Unset, fall back to the year label.
        val rangeName = getString(
            when (rangeUnit) {
                RangeUnit.Day -> R.string.day
                RangeUnit.Week -> R.string.week
                RangeUnit.Month -> R.string.month
                RangeUnit.Custom -> R.string.range_custom
                else -> R.string.year
            }
        )
        // Comparison is by reference, so a different String instance with equal text still
        // triggers a notification.
        if (viewState.rangeName !== rangeName) {
            viewState.rangeName = rangeName
            viewState.notifyPropertyChanged(76)
        }
        // Without a filter the title names the grouping and any subtitle is cleared. With a filter
        // the title and subtitle come from the timer's path.
        if (JUID.isEmpty(filterId)) {
            val title = getString(groupBy.titleRes)
            if (viewState.title !== title) {
                viewState.title = title
                viewState.notifyPropertyChanged(114)
            }
            if (viewState.subtitle != null) {
                viewState.subtitle = null
                viewState.notifyPropertyChanged(106)
                viewState.notifyPropertyChanged(87)
            }
        } else {
            val label = ProjectPath(AppContainer.getSettingsViewModel().findTimer(filterId))
            val title = label.getName(requireContext(), true)
            if (viewState.title !== title) {
                viewState.title = title
                viewState.notifyPropertyChanged(114)
            }
            requireContext()
            val subtitle = label.parentNames
            if (viewState.subtitle !== subtitle) {
                viewState.subtitle = subtitle
                viewState.notifyPropertyChanged(106)
                viewState.notifyPropertyChanged(87)
            }
        }

        // The radio group follows the view model's range, not the rangeUnit argument. It is only
        // re-checked when it disagrees, so a matching button is left alone.
        val currentRange = summaryViewModel.summaryRange
        val selectedRange = when (binding.rangeGroup.checkedRadioButtonId) {
            R.id.rangeCustom -> RangeUnit.Custom
            R.id.rangeDay -> RangeUnit.Day
            R.id.rangeMonth -> RangeUnit.Month
            R.id.rangeWeek -> RangeUnit.Week
            R.id.rangeYear -> RangeUnit.Year
            else -> RangeUnit.Unset
        }
        if (currentRange != selectedRange) {
            when (currentRange) {
                RangeUnit.Day -> binding.rangeGroup.check(R.id.rangeDay)
                RangeUnit.Week -> binding.rangeGroup.check(R.id.rangeWeek)
                RangeUnit.Month -> binding.rangeGroup.check(R.id.rangeMonth)
                RangeUnit.Year -> binding.rangeGroup.check(R.id.rangeYear)
                RangeUnit.Custom -> binding.rangeGroup.check(R.id.rangeCustom)
                else -> CrashReporter.getInstance().log("Selected range outside summary scope")
            }
        }

        // Grouping values other than 0, 1 and 2 leave the grouping buttons as they are. The same
        // holds below for schedule values other than -1, 0 and 1.
        when (SettingsHelper.getSummaryGroup()) {
            0 -> binding.groupingGroup.check(R.id.groupCustomer)
            1 -> binding.groupingGroup.check(R.id.groupProject)
            2 -> binding.groupingGroup.check(R.id.groupWorkGroup)
        }

        when (SettingsHelper.preferences.getInt("SummaryScheduleFilter", -1)) {
            -1 -> binding.scheduleGroup.check(R.id.showAll)
            0 -> binding.scheduleGroup.check(R.id.showNonWorkTime)
            1 -> binding.scheduleGroup.check(R.id.showWorkTime)
        }

        // The paging span runs from startDate up to the current clock time.
        val range = TimeRange(ClockFlows.defaultState(), RangeUnit.Custom, startDate, Clock.getZonedDateTime())
        IndexLogger.log("WEF", JiffyUtils.yearsBetween(range.start, range.stop.plusYears(1)).toString())

        // Index of the last page; the range type that follows Week is paged by weeks too
        val lastPage = when (rangeUnit.ordinal) {
            RangeUnit.Day.ordinal -> JiffyUtils.daysBetween(range.start, range.stop)
            RangeUnit.Week.ordinal, 4 -> JiffyUtils.weeksBetween(range.start, range.stop)
            // Both ends are floored to the first of their month before counting. For example, a
            // start on the 31st and a stop on the 1st two months later give 2, so pageCount is 3.
            RangeUnit.Month.ordinal -> {
                val firstMonth = ZonedDateTime.of(
                    range.start.year, range.start.monthValue, 1, 0, 0, 0, 0, range.start.zone
                )
                val lastMonth = ZonedDateTime.of(
                    range.stop.year, range.stop.monthValue, 1, 0, 0, 0, 0, range.stop.zone
                )
                ChronoUnit.MONTHS.between(firstMonth, lastMonth).toInt()
            }
            // Both ends are floored to the first of January, so only the calendar years are
            // counted.
            RangeUnit.Year.ordinal -> {
                val firstYear = ZonedDateTime.of(range.start.year, 1, 1, 0, 0, 0, 0, range.start.zone)
                val lastYear = ZonedDateTime.of(range.stop.year, 1, 1, 0, 0, 0, 0, range.stop.zone)
                JiffyUtils.yearsBetween(firstYear, lastYear)
            }
            // A custom range is a single page. Any other unit gives -1, so pageCount is 0.
            RangeUnit.Custom.ordinal -> 0
            else -> -1
        }
        val pageCount = lastPage + 1
        // The adapter is rebuilt on every call, and the page count is also handed to
        // SummaryPageFactory, so both agree on how many pages exist.
        viewState.adapter = ItemAdapter(
            ItemTypeRegistry.instance,
            pageCount,
            summaryViewModel.summaryFlag,
            userSettings.value as EventBus,
            SummaryPageFactory(this, rangeUnit, pageCount, groupBy, scheduleFilter)
        )
        viewState.notifyPropertyChanged(4)
        // Only the upper end is clamped. For example, page 10 with lastPage 3 opens page 3. The
        // page is set after the adapter is announced, so it is measured against the new count.
        viewState.currentPage = Math.min(lastPage, page)
        viewState.notifyPropertyChanged(96)
    }

    /**
     * Converts the first fully visible position into a date. Position n means n units before today
     * in the range stored in settings. For example, Week at position 2 gives the start of the week
     * two weeks before today.
     */
    fun getFirstVisibleDate(): ZonedDateTime {
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        val firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition().toLong()
        val lastLayoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        lastLayoutManager.findLastCompletelyVisibleItemPosition()
        var cal = JiffyUtils.startOfDefaultDay(Clock.getZonedDateTime())
        // Position 0 is the current period, so the start of today is returned unchanged.
        if (firstVisible == 0L) {
            return cal
        }
        when (SettingsHelper.getSummaryRange()) {
            RangeUnit.Day -> cal = JiffyUtils.startOfDefaultDay(cal.minusDays(firstVisible))
            RangeUnit.Week -> cal = JiffyUtils.startOfDefaultWeek(cal.minusWeeks(firstVisible))
            RangeUnit.Month -> cal = JiffyUtils.startOfMonth(cal.minusMonths(firstVisible), ClockFlows.defaultState())
            RangeUnit.Year -> cal = JiffyUtils.startOfYear(cal.minusYears(firstVisible), ClockFlows.defaultState())
            else -> CrashReporter.getInstance().log("Selected range outside summary scope")
        }
        return cal
    }

    fun getFirstVisiblePosition(): Int {
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        return layoutManager.findFirstCompletelyVisibleItemPosition()
    }

    /**
     * binding already exists here, because onCreateView runs before this callback. The cast throws
     * if the host is not an AppCompatActivity.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request 2 returns a custom range. The result must carry both range_start and range_stop
        // as ZonedDateTime, or the non-null casts throw.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            val rangeUnit = RangeUnit.Custom
            // The range is stored both in settings and in the view model. updateSummary syncs the
            // radio group from the view model, and getFirstVisibleDate reads settings.
            SettingsHelper.saveSummaryRange(rangeUnit)
            summaryViewModel.summaryRange = rangeUnit
            val rangeStart = data?.getSerializableExtra("range_start") as ZonedDateTime
            val rangeStop = data?.getSerializableExtra("range_stop") as ZonedDateTime
            summaryViewModel.summary = RangeFactory.of(rangeUnit, rangeStart, rangeStop)
            // Only the range is passed, so grouping and schedule filter come from settings and the
            // summary opens on page 0.
            updateSummary(rangeUnit)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // notifyChange refreshes every bound property of the view state, not one id. The fragment
        // is the lifecycle owner, so observation stops when it is destroyed.
        scheduleViewModel.liveState.observe(this) { viewState.notifyChange() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.summary_activity, container, false)

        // The layout's viewModel variable takes the view state, and its viewState variable takes
        // this fragment.
        binding.setViewModel(viewState)
        binding.setViewState(this)

        // The divider is the sheet's handle: a tap opens a collapsed sheet and collapses an open one.
        binding.divider.setOnClickListener {
            val sheet = BottomSheetBehavior.from(binding.rootLayout)
            sheet.state = if (sheet.state == BottomSheetBehavior.STATE_EXPANDED) BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_EXPANDED
        }
        // The divider starts hidden and is shown only while the sheet has slid above its collapsed
        // position.
        binding.divider.visibility = View.GONE
        BottomSheetBehavior.from(binding.rootLayout).addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(sheet: View, offset: Float) {
                binding.divider.visibility = if (offset > 0f) View.VISIBLE else View.GONE
            }

            // Collapsing the sheet confirms the choice, which is reported with the range, grouping
            // and schedule filter.
            override fun onStateChanged(sheet: View, newState: Int) {
                if (newState != BottomSheetBehavior.STATE_COLLAPSED) return
                val timeType = when (SettingsHelper.preferences.getInt("SummaryScheduleFilter", -1)) {
                    0 -> "non_work_time"
                    1 -> "work_time"
                    else -> "all_time"
                }
                val params = Bundle()
                // The selection is one comma-separated string of range name, scope name and time
                // type, for example "Week, Project, work_time".
                params.putString("selection", "${summaryViewModel.summaryRange.name}, ${SummaryScope.fromOrdinal(SettingsHelper.getSummaryGroup()).name}, $timeType")
                AppContainer.getFirebaseAnalytics().logEvent(params, "summary_choice")
            }
        })

        // runBlocking holds the calling thread until the start date is loaded, so the view is not
        // returned before that.
        val realStartDate = runBlocking { loadCurrentTimerOther() }
        AppContainer.getSettingsViewModel().prepareData()
        // Must be assigned before any updateSummary call below, since updateSummary reads
        // startDate.
        this.startDate = realStartDate
        summaryViewModel.summaryFlag = startDate.isAfter(realStartDate)

        val arguments = this.arguments
        if (arguments != null) {
            // The filter is copied to noProjectId as well, so both names carry the same owner.
            val reportArgs = ReportRangeArgs(arguments)

            filterId = reportArgs.filter
            noProjectId = filterId
            val argsStartDate = reportArgs.startDate
            val now = Clock.getZonedDateTime()

            // The starting page counts whole units between the argument's start date and now. The
            // range chosen is the view model's, not one read from the arguments. For example, for
            // Month, a start on the 20th and now on the 5th two months later both floor to day 1,
            // giving page 2.
            when (summaryViewModel.summaryRange) {
                RangeUnit.Day -> updateSummary(RangeUnit.Day, page = JiffyUtils.daysBetween(argsStartDate, now))
                RangeUnit.Week -> updateSummary(RangeUnit.Week, page = JiffyUtils.weeksBetween(argsStartDate, now))
                RangeUnit.Month -> updateSummary(
                    RangeUnit.Month,
                    page = ChronoUnit.MONTHS.between(argsStartDate.toLocalDate().withDayOfMonth(1), now.toLocalDate().withDayOfMonth(1)).toInt()
                )
                RangeUnit.Year -> updateSummary(RangeUnit.Year, page = JiffyUtils.yearsBetween(argsStartDate, now))
                else -> updateSummary(RangeUnit.Custom, page = 0)
            }
        } else {
            // With no arguments, a bundle is built from now, the saved range and grouping, and the
            // null UUID. This means later code, such as onPause, always finds arguments to write
            // into.
            this.arguments = ReportRangeArgs(
                Clock.getZonedDateTime(),
                null,
                SettingsHelper.getSummaryRange(),
                SummaryScope.fromOrdinal(SettingsHelper.getSummaryGroup()),
                JUID.nullUUID
            ).fillBundle(Bundle())
            // filterId is still the null UUID here, so the title names the grouping.
            updateSummary()
        }

        return binding.root
    }

    override fun onPause() {
        super.onPause()

        // The first visible date is stored as epoch milliseconds in the same arguments bundle that
        // onCreateView parses with ReportRangeArgs when the view is recreated.
        arguments?.putLong("com.sybemex.jiffy.START_DATE", getFirstVisibleDate().toInstant().toEpochMilli())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The snap helper settles swipes on whole pages.
        pagerSnapHelper.attachToRecyclerView(binding.recyclerView)

        // reverseLayout puts position 0, the current period, at the start edge, with older pages
        // beyond it. getFirstVisibleDate and getFirstVisiblePosition depend on this being a
        // LinearLayoutManager.
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, true)
    }
}
