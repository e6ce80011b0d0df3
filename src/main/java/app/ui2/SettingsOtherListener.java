/*
 * Opens the single-choice dialogs of the other-settings screen. The type code given at
 * construction picks the setting: 0 is week start, 1 is duration presentation, 2 is project sort
 * order, 3 is dashboard summary and any other value is dark mode. Each case builds its labels from
 * string resources and finds the stored choice to pre-check. It then hands the choice list, the
 * event's page state and the activity to a click listener. After the dialog is shown, the case
 * clears the event's pageState, so the event no longer holds that item. A wrong event class for
 * the type fails the cast.
 */
package app.ui2;

import android.app.Dialog;
import android.os.Build;

import com.sybemex.jiffy.DurationPresentation;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.SettingsOtherActivity;
import com.sybemex.jiffy.data.entity.DarkModeType;
import com.sybemex.jiffy.data.entity.PreferenceName;
import com.sybemex.jiffy.data.entity.SummaryOnOwnersType;
import com.sybemex.jiffy.enums.ProjectSortOrder;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.di.AppContainer;
import eventbus.Subscriber;
import app.model.SelectableItem;
import app.model3.Preference;
import api.client.SettingsHelper;

public final class SettingsOtherListener implements Subscriber {
    public final int type;
    public final SettingsOtherActivity activity;

    public SettingsOtherListener(SettingsOtherActivity settingsOtherActivity, int i) {
        this.type = i;
        this.activity = settingsOtherActivity;
    }

    @Override // eventbus.Subscriber
    public final void onEvent(Object obj) {
        switch (this.type) {
            case 0:
                SecondaryActivityEntry alertDialogEntry = (SecondaryActivityEntry) obj;
                final SettingsOtherActivity activity = this.activity;
                final SelectableItem itemModel = alertDialogEntry.pageState;
                final int i = SettingsOtherActivity.$stable;
                // getWeekdays is indexed by Calendar day constants, with Sunday at 1 through
                // Saturday at 7, and index 0 is unused. That slot is reused for the system default
                // label. The stored value therefore picks its row by the same index: 0 checks
                // system default and 2 checks Monday.
                final String[] weekDays = new DateFormatSymbols(Locale.getDefault()).getWeekdays();
                weekDays[0] = activity.getString(R.string.locale_system_default_label);
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity.requireContext());
                String string = activity.getString(R.string.week_start_label);
                builder.setTitle(string);
                String[] elements = weekDays;
                AppContainer appContainer = AppContainer.INSTANCE;
                // Prefers the preference's cached Integer. On a miss it parses the raw string
                // value, or uses 0 when there is none. It then caches the result, so later reads
                // skip parsing. A non-numeric stored string makes parseInt throw
                // NumberFormatException.
                Preference preference = AppContainer.getExport().getPreference(PreferenceName.FirstDayOfWeek);
                Integer num = preference.cachedInteger;
                int firstDayOfWeek = 0;
                if (num != null) {
                    firstDayOfWeek = num.intValue();
                } else {
                    String value = preference.value;
                    if (value != null) {
                        firstDayOfWeek = Integer.parseInt(value);
                    }
                    preference.cachedInteger = Integer.valueOf(firstDayOfWeek);
                }
                // The weekday array is shown as is, so the checked row and the stored value share
                // the same numbering; ApiCall gets the page state, the code 1 and the activity.
                builder.setSingleChoiceItems(elements, firstDayOfWeek, new ApiCall(itemModel, 1, activity));
                builder.show();
                alertDialogEntry.pageState = null;
                break;
            case 1:
                ClassBoundRefA alertDialogEntry2 = (ClassBoundRefA) obj;
                final SettingsOtherActivity activity2 = this.activity;
                final SelectableItem itemModel2 = alertDialogEntry2.pageState;
                final int i2 = SettingsOtherActivity.$stable;
                // Builds one label per presentation in enum order, so label i describes
                // presentations[i]. The stored value's ordinal then picks the checked row; for
                // example, ordinal 2 checks the third label.
                DurationPresentation[] presentations = DurationPresentation.getValues();
                String[] labels = new String[presentations.length];
                int length = 0;
                for (int i3 = presentations.length; length < i3; i3 = i3) {
                    labels[length] = activity2.getString(presentations[length].getStringRes());
                    length++;
                }
                int checkedItem2 = SettingsHelper.getDurationPresentation().ordinal();
                MaterialAlertDialogBuilder builder2 = new MaterialAlertDialogBuilder(activity2.requireContext());
                String string2 = activity2.getString(R.string.duration_presentation_label);
                builder2.setTitle(string2);
                // The listener gets the same array the labels were built from, so a clicked index
                // points at the matching presentation; 2 is that listener's variant code.
                builder2.setSingleChoiceItems(labels, checkedItem2, new SettingsDialogClickListener(presentations, itemModel2, activity2, 2));
                builder2.show();
                alertDialogEntry2.pageState = null;
                break;
            case 2:
                ClassBoundRefB alertDialogEntry3 = (ClassBoundRefB) obj;
                final SettingsOtherActivity activity3 = this.activity;
                final SelectableItem itemModel3 = alertDialogEntry3.pageState;
                final int i4 = SettingsOtherActivity.$stable;
                // Same scheme as the duration case: labels follow the order of values(), and the
                // stored order's ordinal selects the checked row.
                ProjectSortOrder[] sortOrders = ProjectSortOrder.values();
                String[] labels2 = new String[sortOrders.length];
                int length2 = 0;
                for (int i5 = sortOrders.length; length2 < i5; i5 = i5) {
                    labels2[length2] = activity3.getString(sortOrders[length2].getStringRes());
                    length2++;
                }
                int checkedItem3 = SettingsHelper.getProjectSortOrder().ordinal();
                MaterialAlertDialogBuilder builder3 = new MaterialAlertDialogBuilder(activity3.requireContext());
                String string3 = activity3.getString(R.string.sorting_title);
                builder3.setTitle(string3);
                // Sort orders use variant code 1 of the shared click listener.
                builder3.setSingleChoiceItems(labels2, checkedItem3, new SettingsDialogClickListener(sortOrders, itemModel3, activity3, 1));
                builder3.show();
                alertDialogEntry3.pageState = null;
                break;
            case 3:
                ClassBoundRefC alertDialogEntry4 = (ClassBoundRefC) obj;
                final SettingsOtherActivity activity4 = this.activity;
                final SelectableItem itemModel4 = alertDialogEntry4.pageState;
                final int i6 = SettingsOtherActivity.$stable;
                // Summary types follow the same index scheme, with the current value read from the
                // export settings.
                SummaryOnOwnersType[] summaryTypes = SummaryOnOwnersType.values();
                String[] labels3 = new String[summaryTypes.length];
                int length3 = 0;
                for (int i7 = summaryTypes.length; length3 < i7; i7 = i7) {
                    labels3[length3] = activity4.getString(summaryTypes[length3].getStringRes());
                    length3++;
                }
                AppContainer appContainer2 = AppContainer.INSTANCE;
                int checkedItem4 = AppContainer.getExport().getSummaryOnOwners().ordinal();
                MaterialAlertDialogBuilder builder4 = new MaterialAlertDialogBuilder(activity4.requireContext());
                String string4 = activity4.getString(R.string.dashboard_summary_title);
                builder4.setTitle(string4);
                // Summary types use variant code 0 of the shared click listener.
                builder4.setSingleChoiceItems(labels3, checkedItem4, new SettingsDialogClickListener(summaryTypes, itemModel4, activity4, 0));
                builder4.show();
                alertDialogEntry4.pageState = null;
                break;
            default:
                NullClassRef nullClassRef = (NullClassRef) obj;
                final SettingsOtherActivity activity5 = this.activity;
                final SelectableItem itemModel5 = nullClassRef.pageState;
                final int i8 = SettingsOtherActivity.$stable;
                DarkModeType[] values = DarkModeType.values();
                ArrayList arrayList = new ArrayList();
                for (DarkModeType darkModeType : values) {
                    // Leave out the one mode that does not fit this API level
                    int hiddenMode = 3;
                    // From API 28 up, the mode value 3 is left out; below API 28, the mode value
                    // -1 is left out. The check is repeated for each element but gives the same
                    // result every time.
                    if (Build.VERSION.SDK_INT < 28) {
                        hiddenMode = -1;
                    }
                    if (darkModeType.getMode() != hiddenMode) {
                        arrayList.add(darkModeType);
                    }
                }
                // Labels are built from the filtered list, not from values(), so label positions
                // match the list later handed to the listener.
                String[] labels4 = new String[arrayList.size()];
                int length4 = 0;
                for (Object darkMode : arrayList) {
                    int nextIndex = length4 + 1;
                    labels4[length4] = activity5.getString(((DarkModeType) darkMode).getStringRes());
                    length4 = nextIndex;
                }
                // Finds the stored dark mode's position in the filtered list, because filtering
                // can shift positions. For example, if the second kept mode matches, checkedItem5
                // ends at 1. If no kept mode matches, for instance when the stored mode is the one
                // left out, the loop ends with -1 and the dialog shows no row checked.
                Iterator it = arrayList.iterator();
                int checkedItem5 = 0;
                while (true) {
                    if (!it.hasNext()) {
                        checkedItem5 = -1;
                        break;
                    }
                    Object next = it.next();
                    int mode = ((DarkModeType) next).getMode();
                    AppContainer appContainer3 = AppContainer.INSTANCE;
                    if (mode == AppContainer.getExport().darkMode.getValue()) {
                        break;
                    }
                    checkedItem5++;
                }
                MaterialAlertDialogBuilder builder5 = new MaterialAlertDialogBuilder(activity5.requireContext());
                String string5 = activity5.getString(R.string.preference_title_dark_mode);
                builder5.setTitle(string5);
                // Passes the filtered list so clicked indices line up with it; 3 is that
                // listener's variant code.
                builder5.setSingleChoiceItems(labels4, checkedItem5, new SettingsDialogClickListener(arrayList, itemModel5, activity5, 3));
                // Unlike the other cases, the dialog is created first and then shown, and the
                // no-op dismiss listener is attached after show.
                Dialog dialog = builder5.create();
                dialog.show();
                dialog.setOnDismissListener(new EmptyDismissListener());
                nullClassRef.pageState = null;
                break;
        }
    }
}
