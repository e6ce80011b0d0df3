package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import androidx.fragment.app.a0_2;
import androidx.fragment.app.q_2;

import com.sybemex.jiffy.R;

import java.time.ZonedDateTime;
import java.util.Calendar;
import java.util.TimeZone;

import app.receiver.AlertDialogBuilder;

import app.args.WorkTimeArgs;

import app.billing.SummaryCacheRepository;

import app.data.query.TimeEntryCache;

import app.di.AppContainer;

import app.duration.Duration2;

import app.model2.DayId;

import app.jiffy.util.JiffyUtils;

import app.ui2.ButtonClickListener;

import calendar.CalendarUtils;

import time.Clock;

import listener.LoadState;

import util.Preconditions;

import ui.SuggestionAdapter;

import ui.WorkSuggestion;

/**
 * Sets a work time with a 24-hour picker plus one-tap suggestion rows.
 */
public class WorktimeDialog extends q_2 {
    public TimePicker timePicker;
    public ViewGroup suggestionsContainer;
    public WorkTimeArgs worktimeState;

    public static final int DEFAULT_FLAGS = 0;

    @Override
    public final Dialog B0(Bundle savedInstanceState) {
        // Saved state wins over the initial values, so the edited value survives recreation
        // through g0.
        if (savedInstanceState != null) {
            worktimeState = new WorkTimeArgs(savedInstanceState);
        } else {
            worktimeState = new WorkTimeArgs(w);
        }
        Duration2 duration = new Duration2(worktimeState.workTime);
        final LayoutInflater inflater = (LayoutInflater) y().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final a0_2 activity = y();
        final AlertDialogBuilder b = new AlertDialogBuilder(activity);
        final View dialogView = inflater.inflate(R.layout.dialog_set_worktime, null);

        timePicker = dialogView.findViewById(R.id.timePicker1);
        timePicker.setIs24HourView(Boolean.TRUE);
        // Hours and minutes come from the stored work time, and the 24-hour view avoids an AM/PM
        // split.
        timePicker.setCurrentHour(duration.getSignedHours());
        timePicker.setCurrentMinute(duration.minutes);

        suggestionsContainer = dialogView.findViewById(R.id.workhoursSuggestions);
        Context context = y();
        ZonedDateTime zonedDateTime = worktimeState.date;
        SuggestionAdapter adapter = new SuggestionAdapter();
        context.getResources();
        adapter.inflater = LayoutInflater.from(context);
        Preconditions.checkNotNullParameter(zonedDateTime, "day");
        TimeEntryCache fallback = AppContainer.getFallback();
        SummaryCacheRepository repository = AppContainer.getTimeEntryViewModel();
        // The day number is encoded as yyyyMMdd
        int dayNumber = JiffyUtils.toDayNumber(zonedDateTime);
        TimeZone zone = TimeZone.getDefault();
        Preconditions.checkNotNullExpressionValue(zone, "getDefault()");
        Calendar calendar = Calendar.getInstance(zone);
        // Starts from today so that only the date fields set below differ.
        calendar.setTimeInMillis(Clock.currentTimeMillis());
        CalendarUtils.clearTimeOfDay(calendar);
        int year = dayNumber / 10000;
        // Calendar months start at 0, so MM of 03 gives index 2.
        int month = dayNumber % 10000 / 100 - 1;
        int dayOfMonth = dayNumber % 100;
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // The weekday of that date selects the configured entry, and 0 means none is set.
        long defaultWorkTime = fallback.getActiveEntry(calendar.get(Calendar.DAY_OF_WEEK)).workTime;
        if (defaultWorkTime == 0) {
            // Eight hours when no work time is configured for that weekday
            defaultWorkTime = 28_800_000L;
        }
        Resources resources = context.getResources();
        // Lists full day, half day, day off and rest of day. With 28,800,000 ms (8 h), half is
        // 14,400,000 ms. Rest of day subtracts the time logged on today's date, not the dialog's
        // date, and is clamped at zero: 5 h logged gives 3 h, 9 h gives 0.
        adapter.suggestions = Preconditions.listOf(new WorkSuggestion[]{
                new WorkSuggestion(defaultWorkTime, resources.getString(R.string.suggest_full_working_day)),
                new WorkSuggestion(defaultWorkTime / 2, resources.getString(R.string.suggest_half_working_day)),
                new WorkSuggestion(0L, resources.getString(R.string.suggest_day_off)),
                new WorkSuggestion(Math.max(0L, defaultWorkTime - repository.getSummary(new DayId(Clock.getCalendar()), 1).workTime), resources.getString(R.string.suggest_rest_of_day_off))});
        // Each row is built by the adapter and added directly to the container. Its click handler
        // carries that row's suggestion.
        for (int i = 0; i < adapter.suggestions.size(); i++) {
            View suggestionView = adapter.getView(i, null, suggestionsContainer);
            suggestionsContainer.addView(suggestionView);
            WorkSuggestion suggestion = (WorkSuggestion) adapter.suggestions.get(i);
            suggestionView.setOnClickListener(new LoadState(this, 3, suggestion));
        }
        b.setView(dialogView);
        b.setPositiveButton(R.string.ok, new ButtonClickListener(2, this));
        b.setTitle(R.string.new_worktime);
        return b.create();
    }

    @Override
    public final void g0(Bundle outState) {
        super.g0(outState);
        // worktimeState is still null if B0 has not run, and then nothing extra is saved.
        if (worktimeState != null) {
            worktimeState.onSaveInstanceState(outState);
        }
    }
}
