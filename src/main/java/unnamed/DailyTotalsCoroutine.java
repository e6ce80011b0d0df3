package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import api.client.SettingsHelper;
import app.calendar2.RangeUnit;
import app.calendar2.TimeRange;
import app.model2.DayId;
import app.model2.Project;
import app.model3.RoomTimeEntry;
import app.model3.SumCache;

import java.time.ZonedDateTime;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Launched by HomeViewModel.setLastEntry2: once a day, when today's expected work time is
 * reached, hands the last 24 hours' tracked millis per project colour to the dashboard's
 * goal-reached step (SuspendLambdaRunner label 0) on the main thread.
 */
public final class DailyTotalsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeViewModel model;
    public final Context context;

    public DailyTotalsCoroutine(HomeViewModel model, Context context, Continuation completion) {
        super(2, completion);
        this.model = model;
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new DailyTotalsCoroutine(this.model, this.context, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DailyTotalsCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        DayId today = new DayId(CalendarFactory.nowCalendar());
        // A stored day at or after today means it was already handled; the default 0 lets the
        // first check through.
        if (SettingsHelper.prefs.getInt("lastShownCompleteAnimDay", 0) - today.value >= 0) {
            return Unit.INSTANCE;
        }
        SumCache summary = ServiceLocator.totals().getSummary(today, 1);
        if (summary.expectedWorkTime == 0L || summary.totalWorkTime - summary.expectedWorkTime < 0L) {
            return Unit.INSTANCE;
        }
        SettingsHelper.prefsEditor.putInt("lastShownCompleteAnimDay", today.value).apply();
        ZonedDateTime end = CalendarFactory.nowZoned();
        Iterable entries = ServiceLocator.entries().getEntriesInRange(new TimeRange(RangeUnit.Custom, end.minusHours(24L), end, null, 24));
        HashMap<UUID, Long> totals = new LinkedHashMap<>();
        for (Object element : entries) {
            RoomTimeEntry entry = (RoomTimeEntry) element;
            Long sum = totals.get(entry.ownerId);
            totals.put(entry.ownerId, (sum == null ? 0L : sum) + RoomTimeEntry.durationNow(entry).toMillis());
        }
        // Unknown projects fall back to colour 0; a later project of the same colour replaces an
        // earlier one.
        final Map<Integer, Integer> durationsByColor = new LinkedHashMap<>();
        for (Map.Entry<UUID, Long> total : totals.entrySet()) {
            Project project = ServiceLocator.projects().getTimerById(total.getKey());
            durationsByColor.put(project != null ? project.getColorIndex() : 0, total.getValue().intValue());
        }
        // The goal-reached step touches views, so it runs on the main thread.
        new Handler(Looper.getMainLooper()).post(() ->
                new SuspendLambdaRunner(this.model, durationsByColor, this.context, null, (byte) 0).invokeSuspend(Unit.INSTANCE));
        return Unit.INSTANCE;
    }
}
