/*
 * Builds the summary report for one date range on a coroutine and publishes it to a SummaryModel.
 * invoke makes a fresh copy bound to the given completion and runs invokeSuspend on it directly.
 * invokeSuspend loads the range's entries and wraps them in a ReportBuilder. With no entries it
 * publishes a single range label; otherwise it walks the ReportKind presets for the current group
 * and period type and builds one section per kind. Null sections are dropped, and the rest, with
 * the fragment's current chart value, replace summaryModel.summaryState before
 * notifyPropertyChanged(4) fires.
 */
package unnamed;

import android.text.TextUtils;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.SummaryFragment;
import com.sybemex.jiffy.mediate.JUID;

import java.text.DateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.UUID;
import java.util.stream.Collectors;

import kotlinx.coroutines.CoroutineScope;

/**
 * Holds the report inputs in final fields so create can copy them into a new instance for each
 * run. The class serves both as the coroutine body and as the two-argument function the caller
 * invokes.
 */
public final class SummaryInvokeCoroutine extends CoroutineBlock implements TwoArgFunction {
    /**
     * The period whose entries are loaded. It is also passed to ReportBuilder, which exposes its
     * own range used for labels, buckets and clamping.
     */
    public final DateRange range;
    /**
     * Passed to ReportBuilder, whose groupType selects the preset table and the owner lists used
     * by the projects and notes sections.
     */
    public final GroupType groupType;
    /**
     * Only forwarded to ReportBuilder. The switch below uses the preset ReportKind values, not
     * this field.
     */
    public final int reportKind;
    /**
     * Source of selectedUuid, the chart value, string resources and the Context for formatted
     * texts.
     */
    public final SummaryFragment summaryFragment;
    /**
     * Receives the finished SummaryState. Every path that reaches the end overwrites summaryState
     * and then notifies.
     */
    public final SummaryModel summaryModel;

    /**
     * Stores the inputs unchanged and hands completion to CoroutineBlock.
     */
    public SummaryInvokeCoroutine(DateRange range, GroupType groupType, int reportKind, SummaryFragment summaryFragment,
            SummaryModel summaryModel, SuspendCallback completion) {
        super(2, completion);
        this.range = range;
        this.groupType = groupType;
        this.reportKind = reportKind;
        this.summaryFragment = summaryFragment;
        this.summaryModel = summaryModel;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        var scope = (CoroutineScope) o;
        var coroutine = (SummaryInvokeCoroutine) create((SuspendCallback) o2, scope);
        var unit = UnitValue.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final SuspendCallback create(SuspendCallback completion, Object value) {
        var summaryFragment = this.summaryFragment;
        var summaryModel = this.summaryModel;
        return new SummaryInvokeCoroutine(range, groupType, reportKind, summaryFragment, summaryModel, completion);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        // Checks the resume value first, so a failure result passed in stops the run before any
        // repository access.
        CoreUtils.throwOnFailure(o);
        Collection loaded = (Collection) ServiceLocator.entryRepo().loadEntries(range);
        // selectedUuid is read once here. Later comparisons against summaryFragment.selectedUuid
        // read the field again, so they can disagree if it changes mid-run.
        var reportBuilder = new ReportBuilder(this.range, loaded, groupType, reportKind, summaryFragment.selectedUuid);
        var chartValue = summaryFragment.chartValue;
        var reportRange = reportBuilder.range;
        // No entries: publish one DateRangeSpecLabel for the range with the current chart value,
        // and skip every preset section.
        if (reportBuilder.entryCount == 0L) {
            var mode = DisplayMode.DEFAULT;
            var rangeName = DateRangeFormatter2.formatRange(reportRange);
            var labels = CollectionsHelper.listOf(new DateRangeSpecLabel(rangeName));
            var chart = (ChartValue) chartValue.getValue();
            // Both paths build SummaryState with DEFAULT mode and true as the last argument. Only
            // the item list differs.
            summaryModel.summaryState = new SummaryState(mode, labels, chart, true);
            summaryModel.notifyPropertyChanged(4);
        } else {
            // Two-level lookup: group type to a map keyed by period type, then to the ordered
            // ReportKind array. That array order becomes the section order on screen.
            var entityHashMap = SummaryFragment.presetsByType;
            var kType = reportBuilder.groupType;
            Object obj = entityHashMap.get(kType);
            // getClass() forces a NullPointerException here when presetsByType has no entry for
            // this group type, rather than a later cast failure.
            obj.getClass();
            var mapz = (HashMap) obj;
            var lType = reportRange.periodType;
            var mStart = reportRange.start;
            var nEnd = reportRange.end;
            var obj2 = mapz.get(lType);
            // Same guard for a period type with no preset array.
            obj2.getClass();
            var kinds = (ReportKind[]) obj2;
            // One slot per preset kind. Kinds that produce nothing add null and are filtered out
            // after the loop, except kind 2 when it continues.
            var listz = new ArrayList(kinds.length);
            var entries = reportBuilder.entries;
            for (var i = 0; i < kinds.length; i++) {
                // This local shadows the reportKind field. The switch works on the preset's
                // ordinal.
                var reportKind = kinds[i];
                ReportCard x;
                switch (reportKind.ordinal()) {
                    // Filter section: a single ProjectFilterItem built from the builder and group
                    // type.
                    case 0: {
                        var gws = new ReportItem[] {
                                new ProjectFilterItem(reportBuilder, kType)
                        };
                        x = new ArgumentQuery(gws);
                        break;
                    }
                    // Compensation section, added only when the SummaryScheduleFilter preference
                    // is not 0 and the useCompensationHours session value reads true. A missing
                    // preference defaults to -1, which passes the first test. Otherwise x stays
                    // null.
                    case 1: {
                        x = null;
                        if (AppSettings.preferences.getInt("SummaryScheduleFilter", -1) != 0) {
                            if (SessionHolder.getOrCreate("useCompensationHours", "false").asBoolean()) {
                                var gws = new ReportItem[] {
                                        new CompensationItem(reportBuilder)
                                };
                                x = new ArgumentQuery(gws);
                            }
                        }
                        break;
                    }
                    // Projects breakdown. A non-empty selection yields that owner followed by its
                    // children. Otherwise it yields all customers or all projects for the group
                    // type. Any other group type falls back to the empty list.
                    case 2: {
                        List list = null;
                        var selected = reportBuilder.selectedUuid;
                        if (!JUID.isEmpty(selected)) {
                            var parent = ServiceLocator.projectRepo().find(selected);
                            list = ServiceLocator.projectRepo().childrenOf(parent);
                            // The parent is inserted at index 0 so the selected owner is
                            // considered alongside its children.
                            list.add(0, parent);
                        } else {
                            if (kType == GroupType.Customer) {
                                list = ServiceLocator.projectRepo().customers(false);
                            } else if (kType == GroupType.Project) {
                                list = ServiceLocator.projectRepo().projects(false);
                            }
                        }
                        if (list == null) {
                            list = EmptyLists.EMPTY;
                        }
                        boolean completePrevious = false;
                        // The section is skipped only when the list holds exactly one owner and it
                        // is the selected one. An empty list still proceeds and later yields x =
                        // null.
                        if (list.size() == 1) {
                            if (!(CollectionsHelper.areEqual(((Owner) IterableUtils.firstItem(list)).getUuid(), summaryFragment.selectedUuid)))
                                completePrevious = true;
                        } else {
                            completePrevious = true;
                        }
                        // Only the "no project" entry is selected: nothing to break down
                        if (!completePrevious) continue;
                        var list1 = (Iterable) list;
                        var list2 = new ArrayList(SizeUtils.sizeOrDefault(list1, 10));
                        var iterator = list1.iterator();
                        while (iterator.hasNext()) {
                            var project = (Owner) iterator.next();
                            Long l;
                            // The selected owner takes its own entry in reportBuilder.durations.
                            // Every other owner goes through durationOf.
                            if (CollectionsHelper.areEqual(project.getUuid(), summaryFragment.selectedUuid)) {
                                var key = project.getUuid();
                                l = reportBuilder.durations.get(key);
                            } else {
                                l = reportBuilder.durationOf(project.getUuid());
                            }
                            list2.add(new Pair2(l, project));
                        }
                        var list3 = new ArrayList();
                        var size = list2.size();
                        for (var i5 = 0; i5 < size; i5++) {
                            var element = list2.get(i5);
                            // Owners with zero or negative time are dropped. For example,
                            // durations 0, 3600000 and 600000 leave two rows.
                            if (((Number) ((Pair2) element).duration).longValue() > 0L) {
                                list3.add(element);
                            }
                        }
                        // The sort runs on the already-filtered pairs, so the row order is the
                        // comparator's order over owners with time.
                        var list4 = (Iterable) IterableUtils.sortedWith(list3, new RecordComparator((byte) 24));
                        var list5 = new ArrayList(SizeUtils.sizeOrDefault(list4, 10));
                        for (var it = list4.iterator(); it.hasNext(); ) {
                            var pair = (Pair2) it.next();
                            var m = pair.project;
                            var duration = pair.duration;
                            var owner = (Owner) m;
                            // The selected owner is shown under the fixed label "no project/task"
                            // with a constant color and no EntryRecord. Other owners get their
                            // name, resolved color and an EntryRecord built from their non-null
                            // uuid.
                            var projectRow = CollectionsHelper.areEqual(owner.getUuid(), summaryFragment.selectedUuid) ?
                                    new ProjectRow(owner.getUuidString(), -7829368, "no project/task", ((Number) duration).longValue(), null) :
                                    new ProjectRow(owner.getUuidString(), owner.resolveColor(), owner.name, ((Number) duration).longValue(),
                                            new EntryRecord(Objects.requireNonNull(owner.getUuid())));
                            list5.add(projectRow);
                        }
                        // With no rows left the slot is null and is removed before publishing.
                        x = !list5.isEmpty() ? new ArgumentQuery("projects", list5) : null;
                        break;
                    }
                    // Notes section. It opens with a header showing what share of all entries the
                    // builder's filtered entries make up, followed by one joined line of distinct
                    // notes per owner.
                    case 3: {
                        x = new ArgumentQuery("notes", new ReportItem[0]);
                        var reportSection = x.section;
                        var arrayList = reportSection.items;
                        var objArray1 = new Object[1];
                        var string1 = summaryFragment.getString(R.string.notes_title);
                        // Float division times 100. For example, 3 filtered of 12 entries gives
                        // 0.25 * 100 = 25.0 before roundPercent.
                        objArray1[0] = CheckedBinder.roundPercent((float) reportBuilder.filteredEntries.size()
                                / Collections.unmodifiableCollection(entries).size() * 100.0f);
                        var string2 = summaryFragment.requireContext().getString(R.string.notes_information, objArray1);
                        arrayList.add(new NoteHeader(string1, string2));
                        List list6;
                        // A null group type falls back to all projects. Any non-null type other
                        // than Customer or Project makes invokeSuspend return null without
                        // publishing any state.
                        if (kType == null) {
                            list6 = ServiceLocator.projectRepo().projects(false);
                        } else {
                            if (kType == GroupType.Customer) {
                                list6 = ServiceLocator.projectRepo().customers(false);
                            } else if (kType == GroupType.Project) {
                                list6 = ServiceLocator.projectRepo().projects(false);
                            } else {
                                LogPreconditions.unreachable();
                                return null;
                            }
                        }
                        for (var it2 = list6.iterator(); it2.hasNext(); ) {
                            var entry = (Owner) it2.next();
                            // The owner's ids come from findOwner and collectIds. Entries whose
                            // ownerId is in that set are grouped here.
                            var list7 = ReportBuilder.findOwner(entry.getUuid());
                            var arrayMap = new TypedHashMap((byte) 1);
                            var list8 = ReportBuilder.collectIds(list7);
                            // Group the owner's entries by their trimmed note
                            for (var it3 = reportBuilder.filteredEntries.iterator(); it3.hasNext(); ) {
                                var st = (TimeEntry) it3.next();
                                if (list8.contains(st.ownerId)) {
                                    // Grouping uses the trimmed note, so "fix bug" and " fix
                                    // bug\n" fall into the same group.
                                    var trim = st.note.trim();
                                    var arrayList2 = arrayMap.getList(trim);
                                    // getList hands back the shared Collections.EMPTY_LIST for an
                                    // absent key. That sentinel is never added to; a new list is
                                    // stored in its place.
                                    if (arrayList2 == Collections.EMPTY_LIST) {
                                        arrayList2 = new ArrayList();
                                        arrayMap.put(trim, arrayList2);
                                    }
                                    arrayList2.add(st);
                                }
                            }
                            var values = arrayMap.values();
                            var arrayList4 = new ArrayList(values);
                            // Groups are ordered by the comparator, and each contributes only the
                            // note of its first entry.
                            Collections.sort(arrayList4, new ListComparator((byte) 11));
                            var arrayList5 = new ArrayList();
                            for (var it4 = arrayList4.iterator(); it4.hasNext(); ) {
                                var note = ((TimeEntry) ((List) it4.next()).get(0)).note;
                                // Embedded line breaks are removed, so every note stays on one
                                // line of the joined text.
                                arrayList5.add(note.trim().replace("\n", "").replace("\r", ""));
                            }
                            if (arrayList5.size() > 0) {
                                // Owners with no matching notes add no line.
                                reportSection.items.add(new NoteLine(entry, TextUtils.join(", ", arrayList5)));
                            }
                        }
                        break;
                    }
                    // Distribution section: per-bucket durations for each group key, turned into
                    // one chart series per key.
                    case 4: {
                        var distributionEntry = new DistributionEntry();
                        distributionEntry.rangeValues = new TypedHashMap((byte) 2);
                        var now = CalendarFactory.nowZoned();
                        // Ranges longer than 360 days are split into monthly buckets, shorter ones
                        // into daily buckets. For example, a 400-day range gives about 14 monthly
                        // points instead of 400 daily ones.
                        var iterable2 = BaseTimeTreeView.daysBetween(mStart, nEnd) > 360 ?
                                reportRange.monthlyRanges() : reportRange.dailyRanges();
                        var arrayList7 = new ArrayList<DateRange>(iterable2.size());
                        for (var it5 = iterable2.iterator(); it5.hasNext(); ) {
                            var range = (DateRange) it5.next();
                            arrayList7.add(range);
                        }
                        var allEntries = Collections.unmodifiableCollection(entries);
                        // For each entry and bucket, the entry's duration inside that bucket is
                        // stored under its group key. now lets running entries count up to the
                        // present.
                        for (var it6 = allEntries.iterator(); it6.hasNext(); ) {
                            var st = (TimeEntry) it6.next();
                            for (var it7 = arrayList7.iterator(); it7.hasNext(); ) {
                                var range = it7.next();
                                var resultHolder = distributionEntry.rangeValues;
                                Object arrayMap2 = resultHolder.get(range);
                                if (arrayMap2 == null) {
                                    var created = new ValueMap();
                                    resultHolder.put(range, created);
                                    arrayMap2 = created;
                                }
                                var valueMap = (ValueMap) arrayMap2;
                                var millis = st.durationMillis(range, now);
                                // put replaces any value already stored for the same group key in
                                // that bucket.
                                valueMap.put(DistributionEntry.groupKey(reportBuilder, st), millis);
                            }
                        }
                        for (var it8 = arrayList7.iterator(); it8.hasNext(); ) {
                            var range = it8.next();
                            var resultHolder = distributionEntry.rangeValues;
                            Object arrayMap3 = resultHolder.get(range);
                            if (arrayMap3 == null) {
                                arrayMap3 = new ValueMap();
                                resultHolder.put(range, arrayMap3);
                            }
                            var entrySet = ((ValueMap) arrayMap3).entrySet();
                            var arraySet = new ArrayList(entrySet);
                            Collections.sort(arraySet, new ListComparator((byte) 14));
                        }
                        var set = new HashSet();
                        // Distinct group keys, one per future series. HashSet iteration decides
                        // the series order.
                        for (var it9 = allEntries.iterator(); it9.hasNext(); ) {
                            var st = (TimeEntry) it9.next();
                            var key = DistributionEntry.groupKey(reportBuilder, st);
                            set.add(key);
                        }
                        var list9 = new ArrayList();
                        for (var it10 = set.iterator(); it10.hasNext(); ) {
                            var uuid = (UUID) it10.next();
                            var list10 = new ArrayList();
                            arrayList7.size();
                            // Each bucket adds one point, in bucket order, holding the summed
                            // milliseconds of that key's entries within the bucket. A key with no
                            // time in a bucket gets a 0.0 point.
                            for (var it11 = arrayList7.iterator(); it11.hasNext(); ) {
                                var range = it11.next();
                                var duration2 = 0.0;
                                for (var it12 = allEntries.iterator(); it12.hasNext(); ) {
                                    var st = (TimeEntry) it12.next();
                                    var key = DistributionEntry.groupKey(reportBuilder, st);
                                    if (uuid.equals(key)) {
                                        duration2 += (double) st.durationMillis(range, now);
                                    }
                                }
                                if (range.periodType.ordinal() == 2) {
                                    reportRange.dailyRanges().size();
                                }
                                var point = new Options();
                                point.scale = duration2;
                                list10.add(point);
                            }
                            var owner = ReportBuilder.findOwner(uuid);
                            var ownerName = owner.name;
                            var color = owner.resolveColor();
                            // The series takes the color of the owner found for the key.
                            var series = new Series(color, list10);
                            list9.add(series);
                        }
                        // Chart data is attached, and property 17 is notified, only when at least
                        // one series exists. The section itself is always added.
                        if (list9.size() > 0) {
                            distributionEntry.chartData = new ResultHolder2();
                            var resultHolder = distributionEntry.chartData;
                            resultHolder.items = list9;
                            distributionEntry.notifyPropertyChanged(17);
                        }
                        var gws = new ReportItem[] {
                                distributionEntry
                        };
                        x = new ArgumentQuery("distribution", gws);
                        break;
                    }
                    // Time-per-bucket section. It uses the same 360-day rule for buckets, keeps
                    // only buckets with positive totals, and labels them.
                    case 5: {
                        var chartEntry = new ChartEntry(null);
                        var iterable3 = BaseTimeTreeView.daysBetween(mStart, nEnd) > 360 ?
                                reportRange.monthlyRanges() : reportRange.dailyRanges();
                        var list12 = new ArrayList(SizeUtils.sizeOrDefault(iterable3, 10));
                        for (var it13 = iterable3.iterator(); it13.hasNext(); ) {
                            var range2 = (DateRange) it13.next();
                            var dateRangeSpec = new DateRangeSpec(range2);
                            list12.add(dateRangeSpec);
                        }
                        var list13 = IterableUtils.toList(list12);
                        var now2 = CalendarFactory.nowZoned();
                        var entryFilterItem = new TypedHashMap((byte) 0);
                        for (var it14 = ((Iterable) list13).iterator(); it14.hasNext(); ) {
                            var range3 = (DateRangeSpec) it14.next();
                            Collection filterSelected;
                            // With no filters every entry counts. Otherwise NameMatcher selects
                            // the entries. The selection is rebuilt for every bucket.
                            if (reportBuilder.filters.isEmpty()) {
                                filterSelected = Collections.unmodifiableCollection(entries);
                            } else {
                                var predicate = new NameMatcher(reportBuilder, (byte) 2);
                                filterSelected = Collections.unmodifiableCollection(
                                        (Collection) entries.stream().filter(predicate).collect(Collectors.toList()));
                            }
                            var list15 = (Iterable) filterSelected;
                            var arrayList9 = new ArrayList();
                            // Keep entries that overlap the bucket
                            for (var it15 = list15.iterator(); it15.hasNext(); ) {
                                var st = it15.next();
                                var range3a = new DateRange(range3);
                                var startMillis = ((TimeEntry) st).startTime.instant.toEpochMilli();
                                var stopMillis = TimeEntry.effectiveStopTimeNow((TimeEntry) st).instant.toEpochMilli();
                                // Overlap test: the entry starts no later than the bucket end and
                                // either stops no earlier than the bucket start or has a stop of
                                // zero or less. For example, an entry from 23:30 to 00:30 lands in
                                // both adjoining daily buckets.
                                if (startMillis <= BaseInsetsController.toEpochMillis(range3a.end)
                                        && (stopMillis <= 0L || stopMillis >= BaseInsetsController.toEpochMillis(range3a.start))) {
                                    arrayList9.add(st);
                                }
                            }
                            var it16 = ((Iterable) arrayList9).iterator();
                            while (it16.hasNext()) {
                                var seconds = it16.next();
                                var range3a = new DateRange(range3);
                                now2.getClass();
                                var calculation = ((TimeEntry) seconds).durationMillis(range3a, now2);
                                // Adds the entry's milliseconds within this bucket to the running
                                // total for the bucket.
                                entryFilterItem.put(range3, ((Number) entryFilterItem.get(range3)).longValue() + calculation);
                            }
                        }
                        var desiredComparator = new RecordComparator((byte) 26);
                        // The TreeMap orders buckets by the comparator. The LinkedHashMap below
                        // keeps that order while dropping buckets whose total is zero.
                        var values2 = new TreeMap(desiredComparator);
                        values2.putAll(entryFilterItem);
                        var entry2 = new LinkedHashMap();
                        for (var set2 : values2.entrySet()) {
                            var duration3 = ((Number) ((Map.Entry) set2).getValue()).longValue();
                            if (duration3 > 0L) {
                                entry2.put(((Map.Entry) set2).getKey(), ((Map.Entry) set2).getValue());
                            }
                        }
                        var entryFilterItems = new ArrayList(entry2.size());
                        for (var it17 = entry2.entrySet().iterator(); it17.hasNext(); ) {
                            var set3 = (Map.Entry) it17.next();
                            var label = DateRangeFormatter2.formatSpec((DateRangeSpec) set3.getKey(), false).toString();
                            var dayName = "";
                            // Only bucket types ordered before Month get a day name. These use
                            // Calendar.DAY_OF_WEEK in SHORT form for the default locale; all other
                            // types keep an empty name.
                            if (((DateRangeSpec) set3.getKey()).type.compareTo(DateRangeType.Month) < 0) {
                                var calendar = CalendarUtils.calendarOf(((DateRangeSpec) set3.getKey()).start);
                                var locale = Locale.getDefault();
                                dayName = calendar.getDisplayName(7, 1, locale);
                            }
                            dayName.getClass();
                            var longValue2 = ((Number) set3.getValue()).longValue();
                            var expiringValue = new ExpiringValue(label, dayName, longValue2);
                            entryFilterItems.add(expiringValue);
                        }
                        var reportSection = chartEntry.section;
                        reportSection.items.addAll(entryFilterItems);
                        x = chartEntry;
                        break;
                    }
                    // Timeline section: entries in comparator order, clamped to the report range,
                    // shown as start time, row and stop time, with break rows between gaps.
                    case 6: {
                        // SHORT time style, so times are compared and shown at the precision of
                        // that format.
                        var instance = DateFormat.getTimeInstance(3);
                        var reportSection = new ReportSection();
                        var timeText = new TitleItem("Timeline");
                        var items = reportSection.items;
                        items.add(timeText);
                        var allEntries = Collections.unmodifiableCollection(entries);
                        var sorted = IterableUtils.sortedWith((Iterable) IterableUtils.toList((Iterable) allEntries),
                                new RecordComparator((byte) 25));
                        var lastStop = "";
                        ZonedTimestamp previousStop = null;
                        for (var it18 = sorted.iterator(); it18.hasNext(); ) {
                            var st = (TimeEntry) it18.next();
                            var nowzoned2 = CalendarFactory.nowZoned();
                            nowzoned2.getClass();
                            // Clamping to reportRange keeps times outside the report period out of
                            // the start, stop and break values.
                            var clampedTimeEntry = st.clampToRange(reportRange, nowzoned2);
                            var ownerId = clampedTimeEntry.ownerId;
                            var moment = clampedTimeEntry.startTime;
                            var calendar2 = moment.toCalendar();
                            // When this start formats the same as the previous entry's stop, the
                            // entries are treated as back to back. Only the row and its stop time
                            // are added.
                            if (lastStop.equals(instance.format(calendar2.getTime()))) {
                                // Starts where the previous entry stopped: no start time or break row
                                var owner = ReportBuilder.findOwner(ownerId);
                                items.add(new EntryRow(reportRange, clampedTimeEntry, owner));
                                var nowzoned3 = CalendarFactory.nowZoned();
                                nowzoned3.getClass();
                                var stopText = instance.format(clampedTimeEntry
                                        .effectiveStopTime((ZonedDateTime) CoreUtils.maxOf(nEnd, nowzoned3))
                                        .toCalendar().getTime());
                                items.add(new EntryItem(stopText));
                            } else {
                                // No break row before the first entry, since the list then holds
                                // only the title.
                                if (items.size() > 1) {
                                    var nullUUIDx = JUID.nullUUID;
                                    nullUUIDx.getClass();
                                    ZonedTimestamp breakStart;
                                    // previousStop is set at the end of every iteration, so after
                                    // the first entry the previous clamped stop is used and the
                                    // current time is only a fallback.
                                    if (previousStop == null) {
                                        var date2 = Instant.now();
                                        var zone = ZoneId.systemDefault();
                                        breakStart = new ZonedTimestamp(date2, zone);
                                    } else {
                                        breakStart = previousStop;
                                    }
                                    var moment3 = clampedTimeEntry.startTime;
                                    // A temporary entry spanning the gap, from the previous stop
                                    // to this start, whose elapsed time becomes the break length.
                                    // For example, 11:30 to 12:00 gives 1800000 ms.
                                    var timeEntry2 = new TimeEntry(nullUUIDx, 0, null, breakStart, moment3, null, null, 926);
                                    var obj5 = summaryFragment.requireContext().getText(R.string.break_label).toString();
                                    var timeRecordedEntries = TimeEntry.elapsedNow(timeEntry2);
                                    var longMilliseconds = timeRecordedEntries.toMillis();
                                    var reportItem = new BreakItem(longMilliseconds, obj5);
                                    items.add(reportItem);
                                }
                                // The start time is shown before the row, followed by the stop
                                // time, which is computed against the later of the range end and
                                // now.
                                var date = instance.format(moment.toCalendar().getTime());
                                var entryItem = new EntryItem(date);
                                items.add(entryItem);
                                var owner = ReportBuilder.findOwner(ownerId);
                                var entryRow = new EntryRow(reportRange, clampedTimeEntry, owner);
                                items.add(entryRow);
                                var nowzoned = CalendarFactory.nowZoned();
                                nowzoned.getClass();
                                var string7 = instance.format(clampedTimeEntry
                                        .effectiveStopTime((ZonedDateTime) CoreUtils.maxOf(nEnd, nowzoned))
                                        .toCalendar().getTime());
                                items.add(new EntryItem(string7));
                            }
                            var nowzoned4 = CalendarFactory.nowZoned();
                            nowzoned4.getClass();
                            // Stores both the stop timestamp for the next break and its formatted
                            // text for the next back-to-back check. The text uses
                            // effectiveStopTimeNow.
                            previousStop = clampedTimeEntry.effectiveStopTime((ZonedDateTime) CoreUtils.maxOf(nEnd, nowzoned4));
                            lastStop = instance.format(TimeEntry.effectiveStopTimeNow(clampedTimeEntry).toCalendar().getTime());
                            lastStop.getClass();
                        }
                        // The section is returned even when only the title was added.
                        x = new ArgumentQuery("agenda", items);
                        break;
                    }
                    // An ordinal outside 0..6 ends the run with null and leaves the model
                    // unchanged.
                    default:
                        LogPreconditions.unreachable();
                        return null;
                }
                // Kinds 0 to 6 all reach this point except kind 2 when skipped, so x may be null
                // here.
                listz.add(x);
            }
            // Nulls are removed, and the order of the remaining sections follows the preset array.
            var reportEntityList = new ArrayList();
            var count = listz.size();
            for (var i6 = 0; i6 < count; i6++) {
                var element = listz.get(i6);
                if (null != element) {
                    reportEntityList.add(element);
                }
            }
            var mode = DisplayMode.DEFAULT;
            var value = (ChartValue) chartValue.getValue();
            var summaryState2 = new SummaryState(mode, reportEntityList, value, true);
            // The model's state is replaced wholesale and then notifyPropertyChanged(4) is called,
            // the same as in the empty path.
            summaryModel.summaryState = summaryState2;
            summaryModel.notifyPropertyChanged(4);
        }

        return UnitValue.INSTANCE;
    }

}
