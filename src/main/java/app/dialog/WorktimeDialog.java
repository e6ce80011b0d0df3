package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.sybemex.jiffy.R;

import java.time.ZonedDateTime;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import app.args.WorkTimeArgs;

import app.billing.SummaryCacheRepository;

import app.data.query.TimeEntryCache;

import app.di.AppContainer;

import app.duration.Duration2;

import app.model2.DayId;

import api.client.SettingsHelper;

import app.ui2.ButtonClickListener;

import app.time.Clock;

import checks.Preconditions;

import kotlin.collections.CollectionsKt;

import unnamed.CalendarUtils;
import unnamed.SuggestedTime;
import unnamed.SuggestedTimeAdapter;

/**
 * Sets a work time with a 24-hour picker plus one-tap suggestion rows.
 */
public class WorktimeDialog extends DialogFragment {
    public TimePicker timePicker;
    public ViewGroup suggestionsContainer;
    public WorkTimeArgs worktimeState;

    public static final int DEFAULT_FLAGS = 0;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Saved state wins over the initial values, so the edited value survives recreation
        // through onSaveInstanceState.
        if (savedInstanceState != null) {
            worktimeState = new WorkTimeArgs(savedInstanceState);
        } else {
            worktimeState = new WorkTimeArgs(requireArguments());
        }
        Duration2 duration = new Duration2(worktimeState.workTime);
        final LayoutInflater inflater = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final FragmentActivity activity = requireActivity();
        final AlertDialog.Builder b = new AlertDialog.Builder(activity);
        final View dialogView = inflater.inflate(R.layout.dialog_set_worktime, null);

        timePicker = dialogView.findViewById(R.id.timePicker1);
        timePicker.setIs24HourView(Boolean.TRUE);
        // Hours and minutes come from the stored work time, and the 24-hour view avoids an AM/PM
        // split.
        timePicker.setCurrentHour(duration.getSignedHours());
        timePicker.setCurrentMinute(duration.minutes);

        suggestionsContainer = dialogView.findViewById(R.id.workhoursSuggestions);
        Context context = requireActivity();
        ZonedDateTime zonedDateTime = worktimeState.date;
        SuggestedTimeAdapter adapter = new SuggestedTimeAdapter();
        context.getResources();
        adapter.inflater = LayoutInflater.from(context);
        Preconditions.checkNotNullParameter(zonedDateTime, "day");
        TimeEntryCache fallback = AppContainer.getFallback();
        SummaryCacheRepository repository = AppContainer.getTimeEntryViewModel();
        // The day number is encoded as yyyyMMdd
        int dayNumber = SettingsHelper.toDateInt(GregorianCalendar.from(zonedDateTime));
        TimeZone zone = TimeZone.getDefault();
        Preconditions.checkNotNullExpressionValue(zone, "getDefault()");
        Calendar calendar = Calendar.getInstance(zone);
        // Starts from today so that only the date fields set below differ.
        calendar.setTimeInMillis(Clock.getMillis());
        CalendarUtils.clearTimeOfDay(calendar);
        int year = dayNumber / 10000;
        // Calendar months start at 0, so MM of 03 gives index 2.
        int month = dayNumber % 10000 / 100 - 1;
        int dayOfMonth = dayNumber % 100;
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // The weekday of that date selects the configured entry, and 0 means none is set.
        long defaultWorkTime = fallback.getActiveEntry(calendar.get(Calendar.DAY_OF_WEEK)).workHours;
        if (defaultWorkTime == 0) {
            // Eight hours when no work time is configured for that weekday
            defaultWorkTime = 28_800_000L;
        }
        Resources resources = context.getResources();
        // Lists full day, half day, day off and rest of day. With 28,800,000 ms (8 h), half is
        // 14,400,000 ms. Rest of day subtracts the time logged on the dialog's date, and is
        // clamped at zero: 5 h logged gives 3 h, 9 h gives 0.
        adapter.items = CollectionsKt.listOf(new SuggestedTime[]{
                new SuggestedTime(resources.getString(R.string.suggest_full_working_day), defaultWorkTime),
                new SuggestedTime(resources.getString(R.string.suggest_half_working_day), defaultWorkTime / 2),
                new SuggestedTime(resources.getString(R.string.suggest_day_off), 0L),
                new SuggestedTime(resources.getString(R.string.suggest_rest_of_day_off), Math.max(0L, defaultWorkTime - repository.getSummary(new DayId(calendar), 1).totalWorkTime))});
        // Each row is built by the adapter and added directly to the container. Its click handler
        // carries that row's suggestion.
        for (int i = 0; i < adapter.items.size(); i++) {
            View suggestionView = adapter.getView(i, null, suggestionsContainer);
            suggestionsContainer.addView(suggestionView);
            SuggestedTime suggestion = (SuggestedTime) adapter.items.get(i);
            // One tap takes the suggestion as the work time, as OK would, and closes the dialog.
            suggestionView.setOnClickListener(view -> {
                Duration2 suggested = new Duration2(suggestion.time);
                timePicker.setCurrentHour(suggested.getSignedHours());
                timePicker.setCurrentMinute(suggested.minutes);
                new ButtonClickListener(2, this).onClick(getDialog(), 0);
                dismiss();
            });
        }
        b.setView(dialogView);
        b.setPositiveButton(R.string.ok, new ButtonClickListener(2, this));
        b.setTitle(R.string.new_worktime);
        return b.create();
    }

    /**
     * Whoever takes the chosen time instead of the settings: the target fragment, else the parent
     * fragment, else (when allowed) the activity; null when none of them is a TimeSelectedCallback.
     */
    public final Object findCallback(boolean includeActivity) {
        if (getTargetFragment() instanceof TimeSelectedCallback) {
            return getTargetFragment();
        }
        if (getParentFragment() instanceof TimeSelectedCallback) {
            return getParentFragment();
        }
        if (includeActivity && getActivity() instanceof TimeSelectedCallback) {
            return getActivity();
        }
        return null;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // worktimeState is still null if onCreateDialog has not run, and then nothing extra is saved.
        if (worktimeState != null) {
            worktimeState.fillBundle(outState);
        }
    }
}
