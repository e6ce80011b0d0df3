/*
 * Edits one BalanceAdjustment, which either sets the running balance of its day to a value or adds
 * a value to it, and shows the balance before and after that change. onCreateView fetches the
 * adjustment from the shared AppContainer.cache by the key stored under compPointId in the saved
 * state or the arguments, and falls back to a new zero-value adjust entry for today.
 * onSaveInstanceState puts the adjustment back in the cache under a fixed key, so recreation finds
 * it again. The spinner and setTime change adjustment and then call updateDisplay; clicks on the
 * value and on the date open dialogs through ButtonClickListener. The RangeCallback methods close
 * the screen.
 */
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

import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;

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

import app.receiver.PageActionsController;

import java.util.Calendar;
import java.util.LinkedHashMap;

public class BalanceAdjustmentFragment extends AnalyticsFragment implements Marker, RangeCallback {
    public final Calendar calendar = Clock.newCalendar();
    /**
     * The record being edited; once onCreateView has run it is never null.
     */
    public BalanceAdjustment adjustment = null;
    /**
     * The stored record this edit replaces; it is null when the cache held none, and then nothing
     * is deleted on save or clear.
     */
    public BalanceAdjustment originalAdjustment = null;

    public TextView dateText;
    public Spinner adjustmentSpinner;
    public DurationWidget beforeEditor;
    public DurationWidget afterEditor;
    public DurationWidget valueEditor;
    public View valueWrapper;
    public EditText noteText;


    /**
     * The before field shows the running balance at the end of the previous day, and the after
     * field shows what the adjustment makes of that balance.
     */
    public final void updateDisplay() {
        dateText.setText(DateUtils.formatDateTime(requireContext(),
                DayId.getDefaultCalendar(adjustment.dayId).getTimeInMillis(),
                98326));
        Calendar dayCalendar = DayId.getDefaultCalendar(adjustment.dayId);
        // Taking the summary for the day before adjustment.dayId gives the balance the adjustment
        // starts from.
        SumCache sums = AppContainer.getTimeEntryViewModel().getSummary(new DayId(dayCalendar).previous(), 1);
        Duration2 balance = new Duration2(sums.runningBalance);
        beforeEditor.showDuration(balance, false);
        // The set type replaces the balance with value, while adjust adds value to the signed
        // balance. Example: a balance with negative true and millis 7,200,000, plus a value of
        // 1,800,000, gives -7,200,000 + 1,800,000 = -5,400,000.
        if (adjustment.type == AdjustmentType.set) {
            balance = new Duration2(adjustment.value);
        } else {
            balance = new Duration2((balance.negative ? -balance.millis : balance.millis) + adjustment.value);
        }
        afterEditor.showDuration(balance, false);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the framework never calls onCreateOptionsMenu, which hides the up arrow.
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Adds no menu items. The host must be an AppCompatActivity with a support action bar, or
        // the cast or the calls below fail.
        AppCompatActivity hostActivity = (AppCompatActivity) requireActivity();
        hostActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        hostActivity.getSupportActionBar().show();

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                        Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hourly_balance_activity_edit,
                container, false);

        dateText = (TextView)view.findViewById(R.id.dateText);
        adjustmentSpinner = (Spinner)view.findViewById(R.id.adjustmentType);
        valueEditor = new DurationWidget((ViewGroup)view.findViewById(R.id.adjustmentValue));
        valueWrapper = view.findViewById(R.id.adjustmentValueWrapper);
        // A shared map through which screens pass objects by key; originalAdjustment stays null
        // unless some caller put an entry under originalBalanceAdjustment.
        LinkedHashMap transfers = AppContainer.cache;
        originalAdjustment = (BalanceAdjustment) transfers.get("originalBalanceAdjustment");
        noteText = (EditText) view.findViewById(R.id.editNote);

        // the adjustment is looked up in the transfer map by the id stored in the state or the arguments
        if (savedInstanceState != null) {
            // Saved state takes precedence over the arguments, so a recreated screen resumes the
            // edit that onSaveInstanceState stored rather than the record it was first opened
            // with.
            String transferId = savedInstanceState.getString("compPointId");
            // A missing key, or a key with no cache entry, leaves adjustment null so that the
            // default below is used.
            adjustment = (BalanceAdjustment) (transferId != null ? transfers.get(transferId) : null);
        } else if (getArguments() != null) {
            String transferId = getArguments().getString("compPointId");
            adjustment = (BalanceAdjustment) (transferId != null ? transfers.get(transferId) : null);
        }
        if (null == adjustment) {
            // The default is today's day, value 0, type adjust and a null note, so the before and
            // after fields show the same balance.
            adjustment = new BalanceAdjustment(
                    new DayId(Clock.newCalendar()),
                    1,
                    0L,
                    AdjustmentType.adjust,
                    null,
                    Clock.getMillis());
        }

        // Runs only on first creation; on recreation the note and the title are not set again
        // here.
        if (savedInstanceState == null) {
            // screen is being created

            // initialize values
            noteText.setText(this.adjustment.note);

            if (getArguments() == null) {
                ((AppCompatActivity) requireActivity()).getSupportActionBar().setTitle(R.string.adjust_hourly_balance);
            } else {
                // screen has been opened by id
                ((AppCompatActivity) requireActivity()).getSupportActionBar().setTitle(R.string.edit_adjust_hourly_balance);
            }
        }

        // Leaving the note field puts the keyboard away.
        noteText.setOnFocusChangeListener((field, hasFocus) -> {
            if (!hasFocus) {
                ((InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(field.getWindowToken(), 0);
            }
        });

        beforeEditor = new DurationWidget((ViewGroup) view.findViewById(R.id.beforeAdjustment));
        afterEditor = new DurationWidget((ViewGroup)view.findViewById(R.id.afterAdjustment));

        // The labels must follow AdjustmentType order. setSelection uses the ordinal and the
        // listener maps a position back through values(), so position 0 means set and position 1
        // means adjust only while those ordinals hold.
        String[] types = {
                requireContext().getString(AdjustmentType.set.getListResId()),
                requireContext().getString(AdjustmentType.adjust.getListResId())
        };
        OptionAdapter adapter = new OptionAdapter(requireContext(), android.R.layout.simple_list_item_1, types);
        adjustmentSpinner.setAdapter(adapter);
        adjustmentSpinner.setSelection(adjustment.type.ordinal());
        adjustmentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View item, int position, long id) {
                // Only the type changes; the stored value is kept, and the after balance is
                // recomputed for the new type.
                adjustment.type = AdjustmentType.values()[position];
                updateDisplay();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Shows the stored value before any dialog edits it.
        Duration2 duration = new Duration2(adjustment.value);
        valueEditor.showDuration(duration, false);
        updateDisplay();
        // Code 0 opens the time dialog for the value, and code 1 opens the date picker.
        valueWrapper.setOnClickListener(new ButtonClickListener(this, 0));
        dateText.setOnClickListener(new ButtonClickListener(this, 1));
        updateDisplay();

        // Passes the bottom bar view and this fragment, as its RangeCallback, to
        // PageActionsController.
        new PageActionsController(view.findViewById(R.id.bottomBarButtons), this);

        return view;
    }

    @Override
    public final void onRangeStart() {
        // Leaves the screen without saving or deleting anything.
        getParentFragmentManager().popBackStack();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Stores the live adjustment under a fixed key and records that key, so that
        // onCreateView's savedInstanceState branch fetches this same object after recreation.
        AppContainer.cache.put("balanceAdjustment", adjustment);
        outState.putString("compPointId", "balanceAdjustment");
    }

    @Override
    public final void onRangeChanged() {
        // The note text is copied into adjustment only here, just before saving.
        adjustment.note = noteText.getText().toString();
        if (originalAdjustment != null) {
            // The original is deleted before the edited adjustment is saved; for a new adjustment
            // nothing is deleted.
            AppContainer.getSummary().delete(originalAdjustment);
        }
        AppContainer.getSummary().save(adjustment);
        // Announces the change with this intent action before leaving the screen.
        requireContext().sendBroadcast(new Intent("com.sybemex.intent.jiffy.HourlyBalanceAdjustmentChanged"));
        getParentFragmentManager().popBackStack();
    }

    @Override
    public final void onRangeCleared() {
        // For a new adjustment there is nothing stored, so this only leaves the screen.
        if (originalAdjustment != null) {
            AppContainer.getSummary().delete(originalAdjustment);
        }
        getParentFragmentManager().popBackStack();
    }

    /**
     * Converts hours and minutes into signed millis, applying the sign of the hour to the minutes
     * as well.
     */
    public final void setTime(int h, int m) {
        if (h < 0) {
            // Example: h -1 and m 30 give -3,600,000 - 1,800,000 = -5,400,000; adding the minutes
            // instead would give -1,800,000.
            adjustment.value = h * 3600000L - m * 60000L;
        } else {
            // Example: h 2 and m 15 give 7,200,000 + 900,000 = 8,100,000. With h 0 the result is
            // never negative for a non-negative m.
            adjustment.value = h * 3600000L + m * 60000L;
        }

        // Refreshes the value field and the after balance from the new value.
        Duration2 duration = new Duration2(adjustment.value);
        valueEditor.showDuration(duration, false);
        updateDisplay();
    }
}
