/*
 * Backs a list of balance adjustments that has an add-button row on top. The constructor copies
 * all adjustments from the summary DAO once, so later database changes appear only in a newly
 * built adapter. Position 0 is view type 1, the add button. Every later position p is type 0 and
 * shows entries[p - 1]. Each adjustment row shows its date, an hour-based action text and an
 * optional note. It then passes the day and a dispatcher wrapping a DurationWidget to the
 * time-entry repository's updateAbsence to fill its result area.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.sybemex.jiffy.R;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.billing.SummaryCacheRepository;
import app.di.AppContainer;
import app.model2.DayId;
import app.model3.BalanceAdjustment;
import app.ui2.ActionDispatcher;
import app.util2.DurationWidget;

public final class AdjustmentsAdapter extends BaseAdapter {
    public static final int DEFAULT_VALUE = 0;
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * Raw list taken at construction; items are cast to BalanceAdjustment when a row is bound.
     */
    public final List entries;

    public AdjustmentsAdapter(FragmentActivity context) {
        // result is not kept
        new HashMap<>();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        AppContainer container = AppContainer.INSTANCE;
        // Wrapping in a new ArrayList keeps the adapter's list apart from the list returned by
        // getAll.
        this.entries = new java.util.ArrayList(AppContainer.getSummary().dao.getAll());
    }

    @Override
    public int getCount() {
        // One extra row for the add button at position 0; with no adjustments the count is 1.
        return this.entries.size() + 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the add button (type 1) and all others are adjustment rows (type 0),
        // matching the two types declared by getViewTypeCount.
        return position == 0 ? 1 : 0;
    }

    @Override
    public Object getItem(int position) {
        // Indices shift by one for the header row, so only positions 1 to getCount() - 1 map to
        // entries.
        return this.entries.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is, because ListView only hands back views of the same
        // view type.
        if (convertView == null) {
            int type = getItemViewType(position);
            if (type != 0) {
                if (type == 1) {
                    convertView = this.inflater.inflate(
                            R.layout.hourly_balance_add_button,
                            parent,
                            false
                    );
                }
            } else {
                convertView = this.inflater.inflate(
                        R.layout.hourly_balance_adjustment_list_item,
                        parent,
                        false
                );
            }
        }

        // Type 1 rows need no binding; the add-button layout is returned unchanged.
        if (getItemViewType(position) == 0) {
            BalanceAdjustment adjustment = (BalanceAdjustment) this.entries.get(position - 1);

            TextView dateView = (TextView) convertView.findViewById(R.id.adjustmentDate);
            DayId day = adjustment.dayId;
            day.getClass();
            // The DayId is turned into epoch millis through its default calendar before
            // formatting.
            long timeMillis = DayId.getDefaultCalendar(day).getTimeInMillis();
            dateView.setText(
                    DateUtils.formatDateTime(
                            this.context,
                            timeMillis,
                            DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_ABBREV_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_WEEKDAY
                    )
            );

            TextView actionView = (TextView) convertView.findViewById(R.id.adjustmentAction);

            Resources res = this.context.getResources();
            int pluralRes = adjustment.type.getPresentationResId();
            long millis = TimeUnit.HOURS.toMillis(1L);
            // Integer division truncates toward zero, so 5,400,000 ms (1.5 h) gives 1 and
            // -9,000,000 ms gives -2.
            int unitCount = (int) (adjustment.value / millis);

            int quantity = (int) (adjustment.value / TimeUnit.HOURS.toMillis(1L));
            // The same hour count picks the plural form and fills the format argument.
            actionView.setText(res.getQuantityString(pluralRes, unitCount, quantity));

            TextView commentView = (TextView) convertView.findViewById(R.id.commentText);
            // Null or empty notes hide the view; both branches set visibility because rows are
            // recycled and may keep the previous row's state.
            if (TextUtils.isEmpty(adjustment.note)) {
                commentView.setVisibility(View.GONE);
            } else {
                commentView.setText(adjustment.note);
                commentView.setVisibility(View.VISIBLE);
            }

            ViewGroup widgetContainer = (ViewGroup) convertView.findViewById(R.id.adjustmentResult);
            // A new widget wraps the result container on every bind, recycled rows included.
            DurationWidget widget = new DurationWidget(widgetContainer);

            AppContainer container = AppContainer.INSTANCE;
            SummaryCacheRepository repo = AppContainer.getTimeEntryViewModel();
            ActionDispatcher dispatcher = new ActionDispatcher(2, widget);

            // The day and the dispatcher go to the repository, which is how the result area gets
            // its content.
            repo.updateAbsence(day, dispatcher);
        }
        return convertView;
    }
}
