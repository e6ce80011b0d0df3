/*
 * Runnable bound to a MainActivity whose run does one of two jobs, chosen by classId. Case 0
 * schedules automatic backup, passing Boolean.FALSE. Any other value reads the provider's backup
 * list and takes one BackupFile from it. If that file's date plus two days is already before
 * Clock.now(), it enqueues a work request for AutoBackupWorker. It then always refreshes the smart
 * reminders.
 */
package app.ui2;

import app.backup.BackupFile;
import app.backup.BackupProvider;
import app.support.SmartReminderHelper;
import app.time.Clock;

import com.sybemex.jiffy.AutoBackupWorker;
import com.sybemex.jiffy.MainActivity;
import com.sybemex.jiffy.backuprestore.BackupProviderRegistry;
import com.sybemex.jiffy.reminders.SmartReminder;

import api.client.SettingsHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

public final class AutoBackupTask implements Runnable {
    public final int classId;
    public final /* synthetic */ MainActivity activity;

    public /* synthetic */ AutoBackupTask(MainActivity mainActivity, int classId) {
        this.classId = classId;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        int classId = this.classId;
        MainActivity mainActivity = this.activity;
        switch (classId) {
            case 0:
                String str = MainActivity.LOG_TAG;
                mainActivity.getClass();
                AutoBackupApplication.scheduleAutoBackup(mainActivity, Boolean.FALSE);
                return;
            default:
                String str2 = MainActivity.LOG_TAG;
                mainActivity.getClass();
                int registryDefault = BackupProviderRegistry.DEFAULT_VALUE;
                BackupProvider provider = SmartReminderHelper.getBackupProvider(mainActivity);
                try {
                    ArrayList fileList = provider.listBackups();
                    // When no BackupFile comes back, nothing is enqueued and run goes straight to
                    // the reminder refresh.
                    BackupFile backupFile = (BackupFile) ld.n_2.X(ld.n_2.h0(fileList));
                    if (backupFile != null) {
                        Date date = backupFile.date;
                        Calendar calendar = Calendar.getInstance(Locale.getDefault());
                        calendar.setTime(date);
                        Calendar copyCalendar = SettingsHelper.copyCalendar(calendar);
                        // Field 5 is DAY_OF_MONTH, so this adds two days to the calendar that
                        // copyCalendar returned rather than to the one built from the backup date.
                        copyCalendar.add(5, 2);
                        // Schedule a backup when the latest one is more than two days old
                        if (copyCalendar.before(Clock.now())) {
                            e3.b0_2 workManager = e3.b0_2.v(mainActivity);
                            d3.a0_2 requestBuilder = new d3.r_2(AutoBackupWorker.class);
                            Set set = ld.n_2.s0(new LinkedHashSet<>());
                            // The constraints are set on requestBuilder before the request is
                            // built, and workManager receives that request as a one-element list.
                            d3.d_2 constraints = new d3.d_2(2, false, false, false, false, -1L, -1L, set);
                            requestBuilder.b.j = constraints;
                            workManager.u(Collections.singletonList((d3.s_2) requestBuilder.a()));
                        }
                    }
                } catch (Exception unused) {
                }
                SmartReminderHelper smartReminderHelper = SmartReminder.endOfDayTime;
                SmartReminderHelper.refresh(mainActivity);
                return;
        }
    }
}
