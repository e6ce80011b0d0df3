package app.projectpage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.o0_2;

import app.di.AppContainer;
import app.duration.Duration2;
import app.model2.DayId;
import app.model3.BalanceAdjustment;
import app.model3.SumCache;
import app.time.Clock;
import app.timegrid.Marker;
import app.ui2.AnalyticsFragment;
import app.util2.DurationWidget;
import app.util2.RangeCallback;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.data.AdjustmentType;

import app.receiver.h0_2;
import app.receiver.l_2;

import k.b3_2;
import k.g2_2;

import java.util.Calendar;
import java.util.LinkedHashMap;

/**
 * Edits a single balance adjustment. Saving deletes the original and stores the edit, while
 * clearing only deletes the original.
 */
public class BalanceAdjustmentFragment extends AnalyticsFragment implements Marker, RangeCallback {
    public final Calendar calendar = Clock.nowCalendar();
    public BalanceAdjustment adjustment = null;
    public BalanceAdjustment originalAdjustment = null;

    public TextView dateText;
    public Spinner adjustmentSpinner;
    public DurationWidget beforeEditor;
    public DurationWidget afterEditor;
    public DurationWidget valueEditor;
    public View valueWrapper;
    public EditText noteText;


    public final void updateDisplay() {
        dateText.setText(DateUtils.formatDateTime(y(),
                DayId.getDefaultCalendar(adjustment.dayId).getTimeInMillis(),
                98326));
        Calendar dayCalendar = DayId.getDefaultCalendar(adjustment.dayId);
        // The balance before the adjustment is the running balance up to the previous day.
        SumCache sums = AppContainer.getTimeEntryViewModel().getSumCache(new DayId(dayCalendar).previous(), 1);
        Duration2 balance = new Duration2(sums.runningBalance);
        beforeEditor.showDuration(balance, false);
        if (adjustment.type == AdjustmentType.set) {
            balance = new Duration2(adjustment.value);
        } else {
            // Adjust adds the value to the signed balance, while set replaces it. For example, a
            // balance of -2h with a 30 min adjust gives -1h30m.
            balance = new Duration2((balance.negative ? -balance.millis : balance.millis) + adjustment.value);
        }
        afterEditor.showDuration(balance, false);
    }

    @Override
    public final void Q(Context context) {
        super.Q(context);
    }

    @Override
    public final void R(Bundle savedInstanceState) {
        super.R(savedInstanceState);
        t0();
    }

    @Override
    public final void S(Menu menu, MenuInflater inflater) {

        l_2 hostActivity = (l_2)y();
        hostActivity.I().h0(false);
        hostActivity.I().j0();

    }

    @Override
    public final View T(LayoutInflater inflater, ViewGroup container,
                        Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hourly_balance_activity_edit,
                container, false);

        dateText = (TextView)view.findViewById(R.id.dateText);
        adjustmentSpinner = (Spinner)view.findViewById(R.id.adjustmentType);
        valueEditor = new DurationWidget((ViewGroup)view.findViewById(R.id.adjustmentValue));
        valueWrapper = view.findViewById(R.id.adjustmentValueWrapper);
        LinkedHashMap transfers = AppContainer.transfers;
        // This is null when a new adjustment is being created. When present, it is deleted before
        // the save, so an edit replaces the entry instead of adding a second one.
        originalAdjustment = (BalanceAdjustment) transfers.get("originalBalanceAdjustment");
        noteText = (EditText) view.findViewById(R.id.editNote);

        // the adjustment is looked up in the transfer map by the id stored in the state or the arguments
        if (savedInstanceState != null) {
            String transferId = savedInstanceState.getString("compPointId");
            adjustment = (BalanceAdjustment) (transferId != null ? transfers.get(transferId) : null);
        } else if (w != null) {
            String transferId = w.getString("compPointId");
            adjustment = (BalanceAdjustment) (transferId != null ? transfers.get(transferId) : null);
        }
        // If no transfer entry is found, even when an id was given, this falls back to a new
        // adjust-type entry for today with a zero value.
        if (null == adjustment) {
            adjustment = new BalanceAdjustment(
                    new DayId(Clock.nowCalendar()),
                    1,
                    0L,
                    AdjustmentType.adjust,
                    null,
                    Clock.instant());
        }

        if (savedInstanceState == null) {
            // screen is being created

            // initialize values
            noteText.setText(this.adjustment.note);

            if (w == null) {
                ((l_2)y()).I().m0(R.string.adjust_hourly_balance);
            } else {
                // screen has been opened by id
                ((l_2)y()).I().m0(R.string.edit_adjust_hourly_balance);
            }
        }

        noteText.setOnFocusChangeListener(new b3_2(1, this));

        beforeEditor = new DurationWidget((ViewGroup) view.findViewById(R.id.beforeAdjustment));
        afterEditor = new DurationWidget((ViewGroup)view.findViewById(R.id.afterAdjustment));

        String[] types = {
                y().getString(AdjustmentType.set.getListResId()),
                y().getString(AdjustmentType.adjust.getListResId())
        };
        OptionAdapter adapter = new OptionAdapter(y(), android.R.layout.simple_list_item_1, types);
        adjustmentSpinner.setAdapter(adapter);
        // Spinner positions must follow AdjustmentType ordinal order, which is why the types array
        // lists set first and adjust second.
        adjustmentSpinner.setSelection(adjustment.type.ordinal());
        adjustmentSpinner.setOnItemSelectedListener(new g2_2(3, this));

        Duration2 duration = new Duration2(adjustment.value);
        valueEditor.showDuration(duration, false);
        updateDisplay();
        valueWrapper.setOnClickListener(new ButtonClickListener(this, 0));
        dateText.setOnClickListener(new ButtonClickListener(this, 1));
        updateDisplay();

        new h0_2(view.findViewById(R.id.bottomBarButtons), this);

        return view;
    }

    @Override
    public final void onRangeStart() {
        FragmentManager manager = J;
        manager.v(new o0_2(manager, null, -1, 0), false);
    }

    @Override
    public final void g0(Bundle outState) {
        // Saved state keeps only a key, while the object itself lives in AppContainer.transfers.
        // If that entry is missing on restore, T creates a fresh adjustment.
        AppContainer.transfers.put("balanceAdjustment", adjustment);
        outState.putString("compPointId", "balanceAdjustment");
    }

    @Override
    public final void onRangeChanged() {
        // The note text is copied into the adjustment only here, just before saving.
        adjustment.note = noteText.getText().toString();
        if (originalAdjustment != null) {
            AppContainer.getSummary().delete(originalAdjustment);
        }
        AppContainer.getSummary().save(adjustment);
        // Other components listening for this action learn that the hourly balance adjustment
        // changed.
        y().sendBroadcast(new Intent("com.sybemex.intent.jiffy.HourlyBalanceAdjustmentChanged"));
        FragmentManager manager = J;
        manager.v(new o0_2(manager, null, -1, 0), false);
    }

    /**
     * Removes only the original, and a new adjustment that was never saved leaves nothing behind.
     */
    @Override
    public final void onRangeCleared() {
        if (originalAdjustment != null) {
            AppContainer.getSummary().delete(originalAdjustment);
        }
        FragmentManager manager = J;
        manager.v(new o0_2(manager, null, -1, 0), false);
    }

    public final void setTime(int h, int m) {
        if (h < 0) {
            // For negative hours, the minutes are subtracted as well. With h = -1 and m = 30, this
            // gives -5,400,000 ms, which is -1h30m. When h is 0, the minutes always count as
            // positive.
            adjustment.value = h * 3600000L - m * 60000L;
        } else {
            adjustment.value = h * 3600000L + m * 60000L;
        }

        Duration2 duration = new Duration2(adjustment.value);
        valueEditor.showDuration(duration, false);
        updateDisplay();
    }
}
