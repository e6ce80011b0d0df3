/*
 * Reacts to values emitted by LiveData, with the byte kind fixed at construction deciding what
 * each value does to the target object. The branches forward the value, rebuild a dashboard
 * settings list, store an owner list, format a work-hours duration into a header subtitle, start a
 * background reload, or hand a summary adapter to a view state. onChanged casts both target and
 * the emitted value to the types its branch expects, so kind, target and value type must match.
 * Several branches throw through throwUninitialized when a required field is still null.
 */
package unnamed;

import eventbus.EventBus;
import app.duration.Duration2;
import app.model3.Preference;
import app.model.TitledActionItem;
import app.ui.AdjustmentEvent;
import app.ui2.NullClassRef;
import app.projectpage.ProjectPageViewModel;
import android.os.AsyncTask;

import androidx.recyclerview.widget.RecyclerView;

import com.sybemex.jiffy.DurationPresentation;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.SelectOwnerProvider;
import com.sybemex.jiffy.SettingsWorkHoursActivity;
import com.sybemex.jiffy.SummaryFragment;

import actions.ItemTypeRegistry;
import components.BadgeIcon;
import com.sybemex.jiffy.data.entity.PreferenceName;
import com.sybemex.jiffy.data.entity.SummaryOnOwnersType;
import com.sybemex.jiffy.preferences.DashboardPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import api.client.SettingsHelper;

public final class ValueObserver implements androidx.lifecycle.Observer {
    public final byte kind;
    public final Object target;

    /**
     * Any kind above 4 treats target as a SummaryFragment.
     */
    public ValueObserver(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        byte kind = this.kind;
        Object obj2 = this.target;
        switch (kind) {
            case 0:
                ((ActionDispatcher) obj2).next(obj);
                return;
            case 1:
                {
                    DashboardPreferences dashboardPreferences = (DashboardPreferences) obj2;
                    List prefs = (List) obj;
                    // Kind 1: the value must be a list of Preference, and the debug log records
                    // its size before filtering.
                    IndexLogger.debug("DashboardPreference", "list obserced, size=" + prefs.size());
                    Iterable iterable = (Iterable) prefs;
                    ArrayList annotationItems = new ArrayList<>();
                    Iterator iterator = iterable.iterator();
                    while (iterator.hasNext()) {
                        boolean durationShown = false;
                        Preference preference = (Preference) iterator.next();
                        PreferenceName name = preference.name;
                        TitledActionItem summaryAction;
                        // Only TopMessage, ShowQuickSummary and SummaryOnOwners produce rows;
                        // every other name yields null and is skipped, so rows keep their input
                        // order.
                        switch (name) {
                            case TopMessage:
                                {
                                    String key = name.toString();
                                    String preferenceTitle = dashboardPreferences.getPreferenceTitle(preference);
                                    boolean checked = preference.getBoolean(true);
                                    AdjustmentEvent toggle = new AdjustmentEvent(preference);
                                    summaryAction = new TitledActionItem(key, preferenceTitle, checked, toggle);
                                    break;
                                }
                            case ShowQuickSummary:
                                {
                                    String key = name.toString();
                                    String preferenceTitle = dashboardPreferences.getPreferenceTitle(preference);
                                    boolean checked = preference.getBoolean(true);
                                    AdjustmentEvent toggle = new AdjustmentEvent(preference);
                                    summaryAction = new TitledActionItem(key, preferenceTitle, checked, toggle);
                                    break;
                                }
                            case SummaryOnOwners:
                                {
                                    String key = name.toString();
                                    String preferenceTitle = dashboardPreferences.getPreferenceTitle(preference);
                                    // The stored string is matched against SummaryOnOwnersType
                                    // constant names with areEqual; null is treated as empty, and
                                    // no match leaves None.
                                    Enum selected = SummaryOnOwnersType.None;
                                    String value = preference.value;
                                    if (value == null) {
                                        value = "";
                                    }
                                    Enum[] enumConstants = (Enum[]) SummaryOnOwnersType.class.getEnumConstants();
                                    if (enumConstants != null) {
                                        for (Enum constant : enumConstants) {
                                            if (ColumnListUtil.areEqual(constant.name(), value)) {
                                                selected = constant;
                                                break;
                                            }
                                        }
                                    }
                                    // Only Duration checks the row, e.g. a stored "Duration" gives
                                    // checked, while None or an unmatched value gives unchecked.
                                    if ((SummaryOnOwnersType) selected == SummaryOnOwnersType.Duration) {
                                        durationShown = true;
                                    }
                                    // This row gets a NullClassRef instead of the AdjustmentEvent
                                    // the two toggle rows get.
                                    NullClassRef spec = new NullClassRef();
                                    summaryAction = new TitledActionItem(key, preferenceTitle, durationShown, spec);
                                    break;
                                }
                            default:
                                summaryAction = null;
                                break;
                        }
                        if (summaryAction != null) {
                            annotationItems.add(summaryAction);
                        }
                    }
                    RecyclerView view = dashboardPreferences.getBinding().recyclerView;
                    ItemTypeRegistry theme = ItemTypeRegistry.instance;
                    EventBus colorValue = dashboardPreferences.adapter;
                    // The adapter must be set before the list arrives; a null one throws instead
                    // of building the new adapter.
                    if (colorValue == null) {
                        ColumnListUtil.throwUninitialized("actionHandler");
                        throw null;
                    }
                    // RecyclerView.swapAdapter with false keeps the existing views instead of
                    // removing and recycling them.
                    view.swapAdapter(new BadgeIcon(theme, annotationItems, colorValue, true), false);
                    return;
                }
            case 2:
                {
                    SelectOwnerProvider selectOwnerProvider = (SelectOwnerProvider) obj2;
                    List list = (List) obj;
                    // Kind 2 replaces the provider's items with the emitted list before
                    // refreshing.
                    selectOwnerProvider.items = list;
                    selectOwnerProvider.refresh();
                    return;
                }
            case 3:
                {
                    SettingsWorkHoursActivity activity = (SettingsWorkHoursActivity) obj2;
                    // Kind 3: the value is a duration in milliseconds, and both unit symbols are
                    // lowercased with the default locale before use.
                    Long millis = (Long) obj;
                    String hourSymbol = activity.getString(R.string.hour_symbol);
                    String minuteSymbol = activity.getString(R.string.minute_symbol);
                    Object companion = Duration3.Companion;
                    long millisValue = millis;
                    Duration2 duration = new Duration2(millisValue);
                    DurationPresentation presentation = SettingsHelper.getDurationPresentation();
                    switch (presentation) {
                        case HFraction:
                            {
                                app.model.IconHeaderItem headerPresenter = activity.headerItem;
                                if (headerPresenter == null) {
                                    ColumnListUtil.throwUninitialized("headerPresenter");
                                    throw null;
                                }
                                // HFraction appends the hour symbol directly to the decimal-hours
                                // text.
                                String fraction = duration.formatDecimalHours();
                                String hours = hourSymbol.toLowerCase(Locale.getDefault());
                                headerPresenter.subtitle = fraction.concat(hours);
                                headerPresenter.notifyPropertyChanged(114);
                                break;
                            }
                        case HMS:
                        case Minutes:
                        case UNKNOWN:
                            {
                                boolean wholeHours = duration.hasNoMinutes();
                                app.model.IconHeaderItem headerPresenter = activity.headerItem;
                                // A duration with no minutes shows only the hour count and symbol;
                                // otherwise minutes follow after a space, e.g. 2, "h", 30, "m"
                                // give "2h 30m".
                                if (wholeHours) {
                                    if (headerPresenter == null) {
                                        ColumnListUtil.throwUninitialized("headerPresenter");
                                        throw null;
                                    }
                                    int hourCount = duration.getSignedHours();
                                    String hours = hourSymbol.toLowerCase(Locale.getDefault());
                                    headerPresenter.subtitle = hourCount + hours;
                                    headerPresenter.notifyPropertyChanged(114);
                                    break;
                                }
                                if (headerPresenter == null) {
                                    ColumnListUtil.throwUninitialized("headerPresenter");
                                    throw null;
                                }
                                int hourCount = duration.getSignedHours();
                                String hours = hourSymbol.toLowerCase(Locale.getDefault());
                                int minuteCount = duration.minutes;
                                String minutes = minuteSymbol.toLowerCase(Locale.getDefault());
                                headerPresenter.subtitle = hourCount + hours + " " + minuteCount + minutes;
                                headerPresenter.notifyPropertyChanged(114);
                                break;
                            }
                        default:
                            // Any other presentation value reaches Checks.fail and leaves the
                            // subtitle unchanged.
                            Checks.fail();
                            break;
                    }
                    return;
                }
            case 4:
                {
                    ProjectPageViewModel reloader = (ProjectPageViewModel) obj2;
                    // Kind 4 ignores the emitted value and runs the reload task on AsyncTask's
                    // shared thread pool.
                    AsyncTask.THREAD_POOL_EXECUTOR.execute(new TaggedRunnable(reloader, (byte) 24));
                    return;
                }
            default:
                {
                    // Default: the value must be a BadgeIcon; it becomes the view state's adapter,
                    // followed by notifyPropertyChanged(4).
                    SummaryFragment summaryFragment = (SummaryFragment) obj2;
                    BadgeIcon summaryState = (BadgeIcon) obj;
                    viewstate.SummaryViewState presenter = summaryFragment.getViewState();
                    presenter.adapter = summaryState;
                    presenter.notifyPropertyChanged(4);
                    return;
                }
        }
    }
}
