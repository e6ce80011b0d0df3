/*
 * Builds the list of summary sections for one date range inside a coroutine and publishes it on a
 * view-state header. The time entries in the range are loaded from the repository and condensed
 * into a UsageStats, which supplies the totals, the effective range, the grouping scope and the
 * filtered entries. With zero total time a single placeholder item is shown. Otherwise the section
 * cards configured for the scope and range unit are turned, in array order, into list nodes:
 * totals, schedule, per-project usage, notes, a distribution chart, per-period usage and a
 * timeline. Sections that produce null are dropped before the list is wrapped in a BadgeIcon and
 * assigned to the header's menu.
 */
package app.ui2;

import android.text.TextUtils;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.SummaryFragment;
import com.sybemex.jiffy.mediate.JUID;

import java.text.DateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.stream.Collectors;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import actions.ItemTypeRegistry;
import api.client.SettingsHelper;
import app.calendar2.TimeRange;
import app.calendar2.TimeRangeIterator;
import app.daterange.DateRange;
import app.daterange.DateRangeType;
import app.di.AppContainer;
import app.jiffy.util.JiffyUtils;
import app.model2.BaseEntity;
import app.model2.Project;
import app.model2.DataQueries;
import app.model3.RoomJiffyTime;
import app.model3.RoomTimeEntry;
import app.projects.ItemSummary;
import app.projects.IconItem;
import app.projects.DayUsageItem;
import app.projects.EntryLookup;
import app.model.TitleItem;
import app.projects.ItemGroup;
import app.projects.NamedGroup;
import app.projects.NamedRecord;
import app.projects.RangeUsageMap;
import app.projects.ScheduledItem;
import app.projects.NamedValue;
import app.projects.TitledItem;
import app.projects.TotalsItem;
import app.projects.UsageEntry;
import app.sort.FieldComparator;
import app.util2.DateRanges;
import app.util2.ListValueMap;
import app.util2.LongDefaultMap;
import app.util2.LongValueMap;
import async.AsyncRunner;
import components.BadgeIcon;
import chart.ChartData;
import chart.ChartEntry;
import chart.ChartSeries;
import eventbus.EventBus;
import ui.item.BaseItem;
import app.model2.DataQueries;
import app.model.EmptyPlaceholderItem;
import app.model.ItemHeader;
import ui.SummaryCard;
import ui.item.BaseItem;
import stats.UsageStats;
import app.time.Clock;

/**
 * Coroutine body that carries the loader's inputs as fields; create copies them into a fresh
 * instance, and invoke runs that instance to completion in one call.
 */
public final class SummaryReportLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Range requested by the caller; it is only used to query entries and to build the UsageStats.
     */
    public final TimeRange $dateRange;
    /**
     * Grouping scope handed to UsageStats; the sections later read the scope back from the stats
     * rather than from this field.
     */
    public final SummaryScope $grouping;
    /**
     * Filter value handed unchanged to UsageStats.
     */
    public final int $filter;
    /**
     * Owning fragment, which supplies the no-project id, the lazily created settings bus and
     * string resources.
     */
    public final SummaryFragment this$0;
    /**
     * Header whose menu property receives the built list and whose change notification is raised
     * at the end of either path.
     */
    public final ItemHeader $viewState;

    public SummaryReportLoader(TimeRange dateRange, SummaryScope grouping, int filter, SummaryFragment fragment, ItemHeader viewState, Continuation continuation) {
        // Arity 2 matches the (scope, continuation) pair that invoke receives.
        super(2, continuation);
        this.$dateRange = dateRange;
        this.$grouping = grouping;
        this.$filter = filter;
        this.this$0 = fragment;
        this.$viewState = viewState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each launch gets its own instance holding the same captured inputs, so one run cannot
        // alter another's state.
        return new SummaryReportLoader($dateRange, $grouping, $filter, this$0, $viewState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The value passed in as the first argument is expected to be a CoroutineScope and is only
        // used to build the new instance.
        SummaryReportLoader loader = (SummaryReportLoader) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so the whole report is built here and invoke always returns
        // Unit, whatever invokeSuspend returns.
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the resumed result carries a failure, it is rethrown here before any work starts.
        ResultKt.throwOnFailure(result);
        TimeRange requestedRange = this.$dateRange;
        AppContainer container = AppContainer.INSTANCE;
        // Only entries the repository returns for the requested range are summarised; anything
        // outside that range never reaches UsageStats.
        Collection timeEntries = (Collection) AppContainer.getTimeEntryRepo().getEntriesInRange(this.$dateRange);
        SummaryScope grouping = this.$grouping;
        int filter = this.$filter;
        SummaryFragment fragment = this$0;
        UUID noProjectId = fragment.noProjectId;
        // UsageStats does the aggregation work: it yields the total, per-project totals, the
        // filtered entry list, the noted entries and the range and scope that all sections use.
        UsageStats usageStats = new UsageStats(requestedRange, timeEntries, grouping, filter, noProjectId);
        long total = usageStats.total;
        Lazy userSettings = fragment.userSettings;
        ItemHeader viewState = this.$viewState;
        // Every section below uses the range reported by UsageStats, not the requested one, for
        // labels, splitting and clamping.
        TimeRange summaryRange = usageStats.range;
        // A zero total skips section building entirely, so no section ever has to handle an empty
        // report.
        if (total == 0L) {
            ItemTypeRegistry registry = ItemTypeRegistry.instance;
            // The placeholder text is the formatted summary range, so the user still sees which
            // period was empty.
            String description = DateRanges.formatDateRange(summaryRange);
            List placeholderItems = CollectionsKt.listOf(new EmptyPlaceholderItem(description));
            EventBus settings = (EventBus) userSettings.getValue();
            viewState.menu = new BadgeIcon(registry, placeholderItems, settings, true);
            // The same property id is raised after the sections are built, so observers refresh
            // the same way on both paths.
            viewState.notifyPropertyChanged(4);
        } else {
            // Sections configured for the current scope and range type
            HashMap filtersByGroup = SummaryFragment.filtersByGroup;
            SummaryScope scope = usageStats.scope;
            // Configuration is a two-level lookup, first by scope and then by range unit;
            // checkNotNull throws if either level has no entry, so every scope and unit
            // combination used here must be configured.
            Object sectionsByRange = filtersByGroup.get(scope);
            Intrinsics.checkNotNull(sectionsByRange);
            Object sectionsValue = ((HashMap) sectionsByRange).get(summaryRange.unit);
            Intrinsics.checkNotNull(sectionsValue);
            SummaryCard[] sections = (SummaryCard[]) sectionsValue;
            int length = sections.length;
            ArrayList nodes = new ArrayList<>(length);
            // Nodes are appended in the order of the configured cards, so the array order decides
            // the screen order.
            for (SummaryCard section : sections) {
                int ordinal = section.ordinal();
                Collection allEntries = usageStats.entries;
                ZonedDateTime start = summaryRange.start;
                ZonedDateTime end = summaryRange.stop;
                // Reset for every card; only the timeline case reads it and updates it after each
                // entry.
                String previousEnd = "";
                BaseItem node;
                // The card's ordinal picks the section builder; any ordinal above 6 throws
                // NoWhenBranchMatchedException.
                switch (ordinal) {
                    case 0:
                        {
                            BaseItem[] items = {new TotalsItem(usageStats, scope)};
                            node = new ItemGroup(items);
                            break;
                        }
                    case 1:
                        {
                            // The schedule section is left out when the stored
                            // SummaryScheduleFilter is 0 or the useCompensationHours setting is
                            // not active; a missing preference reads as -1, so only the
                            // compensation setting decides in that case.
                            if (SettingsHelper.prefs.getInt("SummaryScheduleFilter", -1) == 0
                                    || !DataQueries.getOrCreateSurroundings("useCompensationHours", "false").isActive()) {
                                node = null;
                                break;
                            }
                            BaseItem[] items = {new ScheduledItem(usageStats)};
                            node = new ItemGroup(items);
                            break;
                        }
                    case 2:
                        {
                            UUID selectedProjectId = usageStats.selectedProjectId;
                            Collection projects;
                            // A selected project narrows the list to that project plus the
                            // projects returned by findProjectPath, with the project itself
                            // inserted first.
                            if (!JUID.isEmpty(selectedProjectId)) {
                                AppContainer appContainer = AppContainer.INSTANCE;
                                Project project = AppContainer.getSettingsViewModel().findTimer(selectedProjectId);
                                List path = AppContainer.getSettingsViewModel().findProjectPath(project);
                                path.add(0, project);
                                projects = path;
                            } else if (scope == SummaryScope.Customer) {
                                projects = AppContainer.getSettingsViewModel().listCustomers(false);
                            } else if (scope == SummaryScope.Project) {
                                projects = AppContainer.getSettingsViewModel().listProjects(false);
                            } else {
                                projects = null;
                            }
                            if (projects == null) {
                                projects = CollectionsKt.emptyList();
                            }
                            // A list holding only the no-project entry gives no section, since it
                            // would only repeat the total.
                            if (projects.size() == 1
                                    && Intrinsics.areEqual(((Project) CollectionsKt.first((Iterable) projects)).getUuid(), fragment.noProjectId)) {
                                node = null;
                            } else {
                                Iterable iterable = (Iterable) projects;
                                int capacity = CollectionsKt.collectionSizeOrDefault(iterable, 10);
                                ArrayList pairs = new ArrayList<>(capacity);
                                Iterator iterator = iterable.iterator();
                                while (iterator.hasNext()) {
                                    BaseEntity project = (Project) iterator.next();
                                    Long usage;
                                    // The no-project entry takes its value directly from
                                    // projectTotals, while real projects go through totalFor.
                                    if (Intrinsics.areEqual(project.getUuid(), fragment.noProjectId)) {
                                        UUID id = project.getUuid();
                                        usage = usageStats.projectTotals.get(id).longValue();
                                    } else {
                                        usage = usageStats.totalFor(project.getUuid());
                                    }
                                    pairs.add(new Pair(usage, project));
                                }
                                ArrayList usedPairs = new ArrayList<>();
                                for (Object element : pairs) {
                                    Object first = ((Pair) element).getFirst();
                                    // Only projects with positive usage are kept, so zero rows are
                                    // never shown and an all-zero list ends with no section.
                                    if (((Number) first).longValue() > 0L) {
                                        usedPairs.add(element);
                                    }
                                }
                                // The kept pairs are ordered by the comparator's own rule before
                                // rows are built, so the row order follows it.
                                Iterable sortedPairs = (Iterable) CollectionsKt.sortedWith(usedPairs, new SummaryComparator(5));
                                int sortedCount = CollectionsKt.collectionSizeOrDefault(sortedPairs, 10);
                                ArrayList usageEntries = new ArrayList<>(sortedCount);
                                for (Pair pair : (Iterable<Pair>) sortedPairs) {
                                    boolean isNoProject = Intrinsics.areEqual(((Project) pair.getSecond()).getUuid(), fragment.noProjectId);
                                    Object first = pair.getFirst();
                                    Object second = pair.getSecond();
                                    UsageEntry usageEntry;
                                    if (isNoProject) {
                                        String name = ((Project) second).name;
                                        long usage = ((Number) first).longValue();
                                        // The no-project row gets a fixed colour, a fixed
                                        // description and no link, so tapping it leads nowhere.
                                        usageEntry = new UsageEntry(name, -7829368, "no project/task", usage, null);
                                    } else {
                                        Project project = (Project) second;
                                        long usage = ((Number) first).longValue();
                                        UUID id = project.getUuid();
                                        // Real projects get a link event carrying their id, plus
                                        // their own colour and name.
                                        EntryIdEvent link = new EntryIdEvent(id);
                                        String name = project.name;
                                        int color = project.getColor();
                                        String description = project.name;
                                        usageEntry = new UsageEntry(name, color, description, usage, link);
                                    }
                                    usageEntries.add(usageEntry);
                                }
                                // An empty row list yields null, so the section is dropped.
                                node = !usageEntries.isEmpty() ? new ItemGroup("projects", usageEntries) : null;
                            }
                            break;
                        }
                    case 3:
                        {
                            BaseItem[] noItems = new BaseItem[0];
                            // The notes section always exists once reached; its children list is
                            // filled below, starting with the summary title.
                            node = new ItemGroup("notes", noItems);
                            ArrayList itemList = node.children;
                            ArrayList items = itemList;
                            String title = fragment.getString(R.string.notes_title);
                            Object[] args = new Object[1];
                            ArrayList notedEntries = usageStats.notedEntries;
                            // The float cast makes the share fractional: for example, 3 noted
                            // entries out of 12 give 3 / 12 * 100 = 25 before formatting.
                            args[0] = AsyncRunner.toPercent((float) notedEntries.size() / Collections.unmodifiableCollection(allEntries).size() * 100);
                            String information = fragment.getResources().getString(R.string.notes_information, args);
                            items.add(new TitledItem(title, information));
                            int mapping;
                            // A null scope maps to -1, so projects are listed; otherwise the scope
                            // ordinal is looked up in the mapping table.
                            if (scope == null) {
                                mapping = -1;
                            } else {
                                mapping = SummaryWhenMappings.$SwitchMap$app$ui2$SummaryScope[scope.ordinal()];
                            }
                            Collection projects;
                            if (mapping != -1) {
                                // Mapped value 1 lists customers, values 2 and 3 list projects,
                                // and any other value throws.
                                if (mapping != 1) {
                                    if (mapping != 2) {
                                        if (mapping != 3) {
                                            throw new NoWhenBranchMatchedException();
                                        }
                                        projects = AppContainer.getSettingsViewModel().listProjects(false);
                                    } else {
                                        projects = AppContainer.getSettingsViewModel().listProjects(false);
                                    }
                                } else {
                                    projects = AppContainer.getSettingsViewModel().listCustomers(false);
                                }
                            } else {
                                projects = AppContainer.getSettingsViewModel().listProjects(false);
                            }
                            for (Project project : (Collection<Project>) projects) {
                                UUID id = project.getUuid();
                                ListValueMap notesByText = new ListValueMap();
                                // Entries are matched against the project's id together with its
                                // descendants, so a customer or parent also collects notes booked
                                // on its children.
                                ArrayList projectIds = UsageStats.descendantIds(UsageStats.findProject(id));
                                // Group the project's entries by their trimmed note text
                                for (RoomTimeEntry entry : (ArrayList<RoomTimeEntry>) notedEntries) {
                                    if (projectIds.contains(entry.ownerId)) {
                                        String note = entry.note.trim();
                                        List sameNotes = notesByText.get(note);
                                        // A result identical to Collections.emptyList() is treated
                                        // as "no group yet" for that note, so a new list is
                                        // created and stored before the entry is added to it.
                                        if (sameNotes == (List) Collections.emptyList()) {
                                            sameNotes = new ArrayList<>();
                                            notesByText.put(note, sameNotes);
                                        }
                                        sameNotes.add(entry);
                                    }
                                }
                                Collection groups = notesByText.values();
                                ArrayList sortedGroups = new ArrayList<>(groups);
                                // The note groups are ordered by the comparator before their text
                                // is collected, which decides the order of notes inside each
                                // record.
                                Collections.sort(sortedGroups, new FieldComparator(17));
                                ArrayList notes = new ArrayList<>();
                                for (List group : (ArrayList<List>) sortedGroups) {
                                    // Each distinct note appears once, taken from the group's
                                    // first entry, trimmed and with line breaks removed; for
                                    // example, "  a\nb " becomes "ab".
                                    notes.add(((RoomTimeEntry) group.get(0)).note.trim().replace("\n", "").replace("\r", ""));
                                }
                                // Only projects with at least one note get a record, and their
                                // notes are joined with ", ".
                                if (notes.size() > 0) {
                                    ArrayList nodeItems = itemList;
                                    String joined = TextUtils.join(", ", notes);
                                    nodeItems.add(new NamedRecord(project, joined));
                                }
                            }
                            break;
                        }
                    case 4:
                        {
                            BaseItem[] items = new BaseItem[1];
                            EntryLookup distribution = new EntryLookup();
                            distribution.usageByRange = new RangeUsageMap();
                            // One clock reading is shared by every range, so running entries count
                            // up to the same instant in all buckets.
                            ZonedDateTime lockTime = Clock.getZonedDateTime();
                            TimeRange parts;
                            // Ranges longer than 360 days are split into months, shorter ones into
                            // days; a 31-day month becomes 31 day buckets.
                            if (JiffyUtils.daysBetween(start, end) > 360) {
                                parts = summaryRange.asMonths();
                            } else {
                                parts = summaryRange.asDays();
                            }
                            int size = parts.size();
                            // The buckets are copied into a list because they are iterated several
                            // times below.
                            ArrayList ranges = new ArrayList<>(size);
                            Iterator iterator = parts.iterator();
                            while (true) {
                                TimeRangeIterator rangeIterator = (TimeRangeIterator) iterator;
                                if (!rangeIterator.hasNext()) {
                                    break;
                                }
                                ranges.add((TimeRange) rangeIterator.next());
                            }
                            Collection entryList = Collections.unmodifiableCollection(allEntries);
                            Iterator entryIterator = entryList.iterator();
                            RangeUsageMap usageByRange;
                            while (true) {
                                boolean hasNext = entryIterator.hasNext();
                                // usageByRange is re-read on every pass, including the last one,
                                // so it is assigned when the loop exits and is used by the
                                // following loop.
                                usageByRange = distribution.usageByRange;
                                if (!hasNext) {
                                    break;
                                }
                                RoomTimeEntry entry = (RoomTimeEntry) entryIterator.next();
                                for (TimeRange range : (ArrayList<TimeRange>) ranges) {
                                    Object usage = usageByRange.get(range);
                                    if (usage == null) {
                                        usage = new LongValueMap();
                                        usageByRange.put(range, usage);
                                    }
                                    AbstractMap map = (LongValueMap) usage;
                                    // Each entry's overlap with each bucket is computed against
                                    // the shared clock reading and stored under the entry's group
                                    // id.
                                    long time = entry.millisInRangeAt(range, lockTime);
                                    map.put(EntryLookup.groupIdOf(usageStats, entry), time);
                                }
                            }
                            // Every bucket gets a map even when no entry touched it, so later
                            // lookups by range never return null.
                            for (TimeRange range : (ArrayList<TimeRange>) ranges) {
                                Object usage = usageByRange.get(range);
                                if (usage == null) {
                                    usage = new LongValueMap();
                                    usageByRange.put(range, usage);
                                }
                                Set entrySet = ((LongValueMap) usage).entrySet();
                                Collections.sort(new ArrayList(entrySet), new FieldComparator(21));
                            }
                            // The set of distinct group ids decides how many series the chart has;
                            // HashSet iteration order is unspecified, so series order is not
                            // fixed.
                            HashSet groupIds = new HashSet<>();
                            for (RoomTimeEntry entry : (Collection<RoomTimeEntry>) entryList) {
                                groupIds.add(EntryLookup.groupIdOf(usageStats, entry));
                            }
                            ArrayList seriesList = new ArrayList<>();
                            for (UUID groupId : (HashSet<UUID>) groupIds) {
                                ArrayList chartEntries = new ArrayList<>();
                                ranges.size();
                                // Each series gets one value per bucket, so all series have the
                                // same length and line up with the buckets.
                                for (TimeRange range : (ArrayList<TimeRange>) ranges) {
                                    double usage = 0.0;
                                    for (RoomTimeEntry entry : (Collection<RoomTimeEntry>) entryList) {
                                        if (groupId.equals(EntryLookup.groupIdOf(usageStats, entry))) {
                                            // Overlaps are summed per group and bucket; for
                                            // example, two entries of one group covering 1 h and
                                            // 30 min of a day give 5,400,000 ms.
                                            usage += (double) entry.millisInRangeAt(range, lockTime);
                                        }
                                    }
                                    if (range.unit.ordinal() == 2) {
                                        summaryRange.asDays().size();
                                    }
                                    Double value = usage;
                                    ChartEntry chartEntry = new ChartEntry();
                                    chartEntry.label = "";
                                    chartEntry.value = value;
                                    chartEntries.add(chartEntry);
                                }
                                // The series takes its colour from the project the group id
                                // resolves to.
                                Project project = UsageStats.findProject(groupId);
                                String description = project.name;
                                int color = project.getColor();
                                seriesList.add(new ChartSeries(color, chartEntries));
                            }
                            // The chart data is attached and property 17 raised only when at least
                            // one series exists; otherwise the item is added without chart data.
                            if (seriesList.size() > 0) {
                                ((ChartData) (distribution.chartLayout = new ChartData())).series = seriesList;
                                distribution.notifyPropertyChanged(17);
                            }
                            items[0] = distribution;
                            node = new ItemGroup("distribution", items);
                            break;
                        }
                    case 5:
                        {
                            node = new NamedGroup(null);
                            TimeRange parts;
                            // Uses the same split rule as the distribution chart: months beyond
                            // 360 days, otherwise days.
                            if (JiffyUtils.daysBetween(start, end) > 360) {
                                parts = summaryRange.asMonths();
                            } else {
                                parts = summaryRange.asDays();
                            }
                            int capacity = CollectionsKt.collectionSizeOrDefault(parts, 10);
                            ArrayList periods = new ArrayList<>(capacity);
                            Iterator iterator = parts.iterator();
                            while (true) {
                                TimeRangeIterator rangeIterator = (TimeRangeIterator) iterator;
                                if (!rangeIterator.hasNext()) {
                                    break;
                                }
                                TimeRange range = (TimeRange) rangeIterator.next();
                                periods.add(new DateRange(range));
                            }
                            List periodList = CollectionsKt.toList(periods);
                            // One clock reading serves every period, so running entries end at the
                            // same instant everywhere.
                            ZonedDateTime lockTime = Clock.getZonedDateTime();
                            LongDefaultMap usageByPeriod = new LongDefaultMap();
                            for (DateRange period : (List<DateRange>) periodList) {
                                Collection filtered;
                                // With no filters the full entry list is used; otherwise each
                                // period re-filters the entries through EntryFilter.
                                if (usageStats.filters.isEmpty()) {
                                    filtered = Collections.unmodifiableCollection(allEntries);
                                } else {
                                    filtered = Collections.unmodifiableCollection((Collection) allEntries.stream()
                                            .filter(new EntryFilter(2, usageStats)).collect(Collectors.toList()));
                                }
                                Iterable iterable = (Iterable) filtered;
                                // Entries that overlap the period; a stop time of 0 or less means still running
                                ArrayList inPeriod = new ArrayList<>();
                                for (Object element : iterable) {
                                    RoomTimeEntry entry = (RoomTimeEntry) element;
                                    TimeRange periodRange = new TimeRange(period);
                                    long startMillis = entry.startTime.instant.toEpochMilli();
                                    long stopMillis = RoomTimeEntry.stopTimeOrNow(entry).instant.toEpochMilli();
                                    if (startMillis <= periodRange.stop.toInstant().toEpochMilli()
                                            && (stopMillis <= 0L || stopMillis >= periodRange.start.toInstant().toEpochMilli())) {
                                        inPeriod.add(element);
                                    }
                                }
                                // Each overlapping entry adds its milliseconds inside the period
                                // to that period's running total.
                                for (RoomTimeEntry entry : (ArrayList<RoomTimeEntry>) inPeriod) {
                                    TimeRange periodRange = new TimeRange(period);
                                    long usage = entry.millisInRangeAt(periodRange, lockTime);
                                    usageByPeriod.put(period, ((Number) usageByPeriod.get(period)).longValue() + usage);
                                }
                            }
                            SummaryComparator comparator = new SummaryComparator(19);
                            // The TreeMap orders the periods by the comparator before rows are
                            // built.
                            TreeMap sorted = new TreeMap<>(comparator);
                            sorted.putAll(usageByPeriod);
                            LinkedHashMap used = new LinkedHashMap<>();
                            for (Map.Entry entry : (Set<Map.Entry>) sorted.entrySet()) {
                                Object value = entry.getValue();
                                // Periods with no usage are skipped, so the list only shows days
                                // or months with time booked.
                                if (((Number) value).longValue() > 0L) {
                                    used.put(entry.getKey(), entry.getValue());
                                }
                            }
                            int size = used.size();
                            ArrayList dayItems = new ArrayList<>(size);
                            for (Map.Entry entry : (Set<Map.Entry>) used.entrySet()) {
                                String label = DateRanges.formatDateRange((DateRange) entry.getKey(), false).toString();
                                String displayName;
                                // Periods shorter than a month also get a localized name from the
                                // calendar field 7 in style 1; month-length or longer periods get
                                // an empty name.
                                if (((DateRange) entry.getKey()).range.compareTo(DateRangeType.Month) < 0) {
                                    displayName = unnamed.CalendarUtils.toCalendar(((DateRange) entry.getKey()).start.getTimeInMillis())
                                            .getDisplayName(7, 1, Locale.getDefault());
                                } else {
                                    displayName = "";
                                }
                                Object value = entry.getValue();
                                long usage = ((Number) value).longValue();
                                dayItems.add(new DayUsageItem(usage, label, displayName));
                            }
                            node.children.addAll(dayItems);
                            break;
                        }
                    case 6:
                        {
                            // Style 3 is DateFormat.SHORT, a time-only format without seconds, so
                            // all start and end labels below have minute precision.
                            DateFormat timeFormat = DateFormat.getTimeInstance(3);
                            ArrayList items = new ArrayList();
                            items.add(new TitleItem("Timeline"));
                            Collection entryList = Collections.unmodifiableCollection(allEntries);
                            RoomJiffyTime breakStart = null;
                            // Entries are sorted by the comparator before building the timeline,
                            // so breaks are measured between neighbours in that order.
                            for (RoomTimeEntry originalEntry : (List<RoomTimeEntry>) CollectionsKt.sortedWith((Iterable) CollectionsKt.toList((Iterable) entryList),
                                    new SummaryComparator(6))) {
                                ZonedDateTime now = Clock.getZonedDateTime();
                                // Each entry is clamped to the summary range, so entries crossing
                                // the range edges show only their part inside it.
                                RoomTimeEntry entry = originalEntry.clampToRange(summaryRange, now);
                                RoomJiffyTime entryStart = entry.startTime;
                                // An entry starting at the previous entry's end time continues without a break
                                boolean continues = Intrinsics.areEqual(previousEnd, timeFormat.format(entryStart.toCalendar().getTime()));
                                UUID projectId = entry.ownerId;
                                if (continues) {
                                    Project project = UsageStats.findProject(projectId);
                                    items.add(new ItemSummary(summaryRange, entry, project));
                                    ZonedDateTime endNow = Clock.getZonedDateTime();
                                    // A running entry ends at the earlier of the range end and
                                    // now, so its end label never lies past either.
                                    String endLabel = timeFormat.format(entry.stopTimeOr(kotlin.comparisons.ComparisonsKt.minOf(end, endNow)).toCalendar()
                                            .getTime());
                                    items.add(new NamedValue(endLabel));
                                } else {
                                    // The title is always the first item, so more than one item
                                    // means an earlier entry exists and the gap before this one is
                                    // shown as a break.
                                    if (items.size() > 1) {
                                        UUID nullUUID = JUID.nullUUID;
                                        // With no known previous stop, the break is measured from
                                        // the current instant.
                                        if (breakStart == null) {
                                            Instant instant = Instant.now();
                                            ZoneId zone = ZoneId.systemDefault();
                                            breakStart = new RoomJiffyTime(instant, zone);
                                        }
                                        RoomJiffyTime breakEnd = entry.startTime;
                                        // A temporary entry spanning the gap is built only to
                                        // measure the break's length with durationNow.
                                        RoomTimeEntry breakEntry = new RoomTimeEntry(nullUUID, 0, null, breakStart, breakEnd, null, null, 926);
                                        String breakLabel = fragment.getResources().getText(R.string.break_label).toString();
                                        long breakMillis = RoomTimeEntry.durationNow(breakEntry).toMillis();
                                        items.add(new IconItem(breakMillis, breakLabel));
                                    }
                                    String startLabel = timeFormat.format(entryStart.toCalendar().getTime());
                                    items.add(new NamedValue(startLabel));
                                    Project project = UsageStats.findProject(projectId);
                                    items.add(new ItemSummary(summaryRange, entry, project));
                                    ZonedDateTime endNow = Clock.getZonedDateTime();
                                    String endLabel = timeFormat.format(entry.stopTimeOr(kotlin.comparisons.ComparisonsKt.minOf(end, endNow)).toCalendar()
                                            .getTime());
                                    items.add(new NamedValue(endLabel));
                                }
                                ZonedDateTime stopNow = Clock.getZonedDateTime();
                                // The next break starts at this entry's stop, or at the earlier of
                                // range end and now while it is still running.
                                breakStart = entry.stopTimeOr(kotlin.comparisons.ComparisonsKt.minOf(end, stopNow));
                                // The continuity check for the next entry uses stopTimeOrNow, not
                                // the clamped bound used for breakStart.
                                previousEnd = timeFormat.format(RoomTimeEntry.stopTimeOrNow(entry).toCalendar().getTime());
                            }
                            node = new ItemGroup("agenda", items);
                            break;
                        }
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                nodes.add(node);
            }
            ArrayList shownNodes = new ArrayList<>();
            // Sections that returned null (hidden schedule, empty project usage) are removed here,
            // so only built sections reach the adapter.
            for (Object element : nodes) {
                if (element != null) {
                    shownNodes.add(element);
                }
            }
            ItemTypeRegistry registry = ItemTypeRegistry.instance;
            EventBus settings = (EventBus) userSettings.getValue();
            // The finished list replaces the header's menu, and the notification below tells
            // observers to redraw.
            viewState.menu = new BadgeIcon(registry, shownNodes, settings, true);
            viewState.notifyPropertyChanged(4);
        }
        return Unit.INSTANCE;
    }
}
