/*
 * Opens an option list for one setting of SettingsOtherActivity when a result arrives. The kind
 * byte, fixed at construction, picks both the setting and the descriptor type the result is cast
 * to: 0 week start, 1 duration presentation, 2 project sort order, 3 dashboard summary, anything
 * else dark mode. Each branch builds a label array, finds the position of the current setting, and
 * hands both to the builder with a selection listener holding the descriptor's item. It then
 * clears that item from the descriptor.
 */
package unnamed;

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

public final class PreferenceDialogLauncher implements ResultCallback {
    /**
     * A result whose descriptor type does not match this kind fails its cast with
     * ClassCastException.
     */
    public final byte kind;
    public final SettingsOtherActivity activity;

    public PreferenceDialogLauncher(SettingsOtherActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onResult2(Object obj) {
        switch (this.kind) {
            case 1: {
                FieldDescriptorBase descriptor = (DurationDescriptor) obj;
                final SettingsOtherActivity localActivity = this.activity;
                final LabeledTextItem item = descriptor.item;

                DurationPresentation[] values = DurationPresentation.getValues();
                String[] options = new String[values.length];
                int optionIndex = 0;
                for (DurationPresentation value : values) {
                    options[optionIndex++] = localActivity.u(value.getStringRes());
                }

                int currentValue = AppSettings.getDurationPresentation().ordinal();
                dq2 builder = new dq2(localActivity.e0());
                String title = localActivity.u(R.string.duration_presentation_label);
                ((h6) builder.b).e = title;
                // The listener's byte tag is its own numbering and differs from this launcher's
                // kind: duration passes 0, sort order 2 and summary 1.
                builder.i(options, currentValue, new OptionSelectionListener(values, item, localActivity, (byte) 0));
                builder.j();
                // The item now lives in the listener, so the descriptor's reference is dropped;
                // every branch ends this way.
                descriptor.item = null;

                break;
            }
            case 2: {
                FieldDescriptorBase descriptor2 = (SortOrderDescriptor) obj;
                final SettingsOtherActivity localActivity2 = this.activity;
                final LabeledTextItem item2 = descriptor2.item;

                ProjectSortOrder[] values = ProjectSortOrder.values();
                String[] options = new String[values.length];
                int optionIndex = 0;
                for (ProjectSortOrder value : values) {
                    // values() returns constants in ordinal order, so the ordinal read below
                    // equals that label's position in options.
                    options[optionIndex++] = localActivity2.u(value.getStringRes());
                }

                int currentValue = AppSettings.getSortOrder().ordinal();
                dq2 builder = new dq2(localActivity2.e0());
                String title = localActivity2.u(R.string.sorting_title);
                ((h6) builder.b).e = title;
                builder.i(options, currentValue, new OptionSelectionListener(values, item2, localActivity2, (byte) 2));
                builder.j();
                descriptor2.item = null;

                break;
            }
            case 3: {
                FieldDescriptorBase descriptor3 = (DefaultSpec) obj;
                final SettingsOtherActivity localActivity3 = this.activity;
                final LabeledTextItem item3 = descriptor3.item;

                SummaryOnOwnersType[] values = SummaryOnOwnersType.values();
                String[] options = new String[values.length];
                int optionIndex = 0;
                for (SummaryOnOwnersType value : values) {
                    options[optionIndex++] = localActivity3.u(value.getStringRes());
                }

                // Unlike the duration and sort branches, the current value is read from the
                // preferences store rather than AppSettings.
                int currentValue = ServiceLocator.getPreferences().getSummaryOnOwnersType().ordinal();
                dq2 builder = new dq2(localActivity3.e0());
                String title = localActivity3.u(R.string.dashboard_summary_title);
                ((h6) builder.b).e = title;
                builder.i(options, currentValue, new OptionSelectionListener(values, item3, localActivity3, (byte) 1));
                builder.j();
                descriptor3.item = null;

                break;
            }
            case 0: {
                FieldDescriptorBase descriptor4 = (WeekStartDescriptor) obj;
                final SettingsOtherActivity localActivity4 = this.activity;
                final LabeledTextItem item4 = descriptor4.item;

                // getWeekdays returns eight entries: index 0 is empty and 1 to 7 hold Sunday to
                // Saturday at their Calendar constants. Slot 0 is reused for the system-default
                // label, and the stored number is used directly as the position, so 0 means system
                // default and 2 means Monday.
                String[] options = new DateFormatSymbols(Locale.getDefault()).getWeekdays();
                options[0] = localActivity4.u(R.string.locale_system_default_label);

                dq2 builder = new dq2(localActivity4.e0());
                String title = localActivity4.u(R.string.week_start_label);
                ((h6) builder.b).e = title;
                // The stored value is parsed once and then cached on the entry
                PreferenceEntry entry = ServiceLocator.getPreferences().get(PreferenceName.FirstDayOfWeek);
                // A missing raw value leaves 0, the system default, and that 0 is cached too. A
                // non-numeric raw string makes parseInt throw NumberFormatException before
                // anything is cached.
                int currentValue = 0;
                Integer cachedValue = entry.cachedValue;
                if (cachedValue != null) {
                    currentValue = cachedValue;
                } else {
                    String rawValue = entry.rawValue;
                    if (rawValue != null) {
                        currentValue = Integer.parseInt(rawValue);
                    }
                    entry.cachedValue = currentValue;
                }
                builder.i(options, currentValue, new ItemSelectionListener(item4, localActivity4, (byte) 4));
                builder.j();
                descriptor4.item = null;

                break;
            }
            default: {
                FieldDescriptorBase descriptor5 = (DarkModeDescriptor) obj;
                final SettingsOtherActivity localActivity5 = this.activity;
                final LabeledTextItem item5 = descriptor5.item;

                DarkModeType[] values = DarkModeType.values();
                ArrayList allowedModes = new ArrayList();
                for (DarkModeType mode : values) {
                    // Leave out the mode that does not apply to this platform level
                    int excludedMode = -1;
                    // From API level 28 the mode whose getMode is 3 is dropped; below 28 only a
                    // mode returning -1 would be dropped.
                    if (Build.VERSION.SDK_INT >= 28) {
                        excludedMode = 3;
                    }
                    if (mode.getMode() != excludedMode) {
                        allowedModes.add(mode);
                    }
                }

                String[] options = new String[allowedModes.size()];
                int optionIndex2 = 0;
                Iterator iterator = allowedModes.iterator();
                while (iterator.hasNext()) {
                    DarkModeType mode = (DarkModeType) iterator.next();
                    options[optionIndex2++] = localActivity5.u(mode.getStringRes());
                }
                // The checked position indexes the filtered list, not the enum ordinal: with kept
                // modes A, B, C and a stored value equal to C's mode, it becomes 2. It stays -1
                // when the stored mode was filtered out or matches none.
                int currentValue = -1;
                int index = 0;
                Iterator iterator2 = allowedModes.iterator();
                while (true) {
                    if (iterator2.hasNext()) {
                        if (((DarkModeType) iterator2.next()).getMode() == ServiceLocator.getPreferences().darkModePreference.getValue()) {
                            currentValue = index;
                            break;
                        }
                        index++;
                    } else {
                        break;
                    }
                }

                dq2 builder = new dq2(localActivity5.e0());
                String title = localActivity5.u(R.string.preference_title_dark_mode);
                ((h6) builder.b).e = title;
                // The listener gets the filtered list itself, the same one that options and
                // currentValue were built from.
                builder.i(options, currentValue, new ItemSelectionListener(allowedModes, item5, localActivity5));
                // Unlike the other branches, the dialog is built and shown here directly, and the
                // dismiss listener is attached after show.
                Dialog dialog = builder.b();
                dialog.show();
                dialog.setOnDismissListener(new DismissListener());
                descriptor5.item = null;

                break;
            }
        }
    }
}
