/*
 * Runs one automatic backup as a WorkManager job. If no backup provider exists, it cancels all
 * work. If not, it skips the run when the latest backup with the current name label is recent
 * enough. Otherwise it makes sure JiffyDao.database is open, turns the BackupCreator result into
 * JSON and passes it to the backup manager under a timestamped file name. SettingsHelper
 * preferences record the last success time, the status and a retry count. A failed write returns
 * retry until that count passes 4, then shows a notification and returns failure. Old backups are
 * cleaned only after a successful write.
 */
package com.sybemex.jiffy;

import app.time.Clock;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sybemex.jiffy.backuprestore.JsonBackup$BackupJson;
import com.sybemex.jiffy.mediate.Json;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

import unnamed.AppPreferences;
import app.backup.BackupFile;
import app.db.DatabaseConnection;
import app.ui2.PreferenceRepository;
import app.ui2.TimeReportOpenHelper;
import androidx.work.WorkManager;
import unnamed.BackupManagerBase;
import unnamed.BackupManagerFactory;
import com.sybemex.jiffy.backuprestore.BackupCreator;
import unnamed.CalendarUtils;
import unnamed.Checks;
import unnamed.CoreUtils;
import crash.CrashReporter;
import unnamed.IndexLogger;
import unnamed.JiffyDao;
import kotlin.collections.CollectionsKt;
import unnamed.NullBackupManager;
import unnamed.ServiceLocator;
import unnamed.DatabaseHolder;

/**
 * Worker performing the work of backing up
 */
public final class AutoBackupWorker extends Worker {

    public AutoBackupWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
    }

    /**
     * Start backup
     *
     */
    @Override
    public final Result doWork()
    {


        IndexLogger.log("autobackup", "Start of work");

        // A NullBackupManager means there is no backup target. In that case every WorkManager job
        // of the app is cancelled, not only this one, and success is returned.
        if (BackupManagerFactory.create(DatabaseHolder.getApp()) instanceof NullBackupManager)
        {
            IndexLogger.log("autobackup", "NullProvider, remove autobackup");
            WorkManager lManager2 =  WorkManager.getInstance();
            if (lManager2 != null)
            {
                lManager2.cancelAllWork();
                Result sp = Result.success();
                return  sp;
            }
            // The null return is reached only if Checks.fail returns normally.
            Checks.fail("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.");
            return null;
        }

        ServiceLocator lServiceLocator = ServiceLocator.INSTANCE;
        FirebaseAnalytics lAnalytics = ServiceLocator.getAnalytics();


        Context context = getApplicationContext();
        // A second manager is created here from the application context, separate from the
        // instance checked above.
        BackupManagerBase lManager = BackupManagerFactory.create(context);

        // The file name is jiffy-<name>-<Clock.getMillis()/1000>.json, with "backup" used when no
        // name is stored. For example, the name "work" at 1700000000123 ms gives
        // jiffy-work-1700000000.json.
        String lBackupName = AppPreferences.getName();
        String lName;
        if (lBackupName == null)
        {
            lBackupName = "backup";
            lName =  "jiffy-" + lBackupName + "-" + (Clock.getMillis() / 1000L) + ".json";
        }
        else
        {
            lName =  "jiffy-" + lBackupName + "-" + (Clock.getMillis() / 1000L) + ".json";
        }
        // The same stored name, with the same "backup" fallback, is used to filter the listed
        // backups by their label.
        String lFilterName = AppPreferences.getName();
        if (lFilterName == null)
        {
            lFilterName = "backup";
        }

        Bundle lBundle = new Bundle();
        // The provider description is sent with every analytics event logged below.
        lBundle.putString("provider", BackupManagerFactory.describe(lManager));
        try
        {
            // Only the first list from listBackups is scanned. If there is none, the iterator call
            // throws, the catch below logs it, and the backup still runs.
            Iterable lValue = (Iterable)CollectionsKt.firstOrNull(lManager.listBackups());
            Collection lEntries = (Collection)(new ArrayList() );
            Iterator lIterator = lValue.iterator();
            Object lTempObj;
            while (lIterator.hasNext())
            {
                lTempObj = lIterator.next();
                BackupFile lEntryDescription = (BackupFile)lTempObj;

                if (lEntryDescription.label.equals(lFilterName))
                {
                    lEntries.add(lTempObj);
                }
            }

            // The last matching entry in list order is taken as the latest backup. With no
            // matching entry, the time check is skipped.
            BackupFile lLastBackup = (BackupFile) CollectionsKt.lastOrNull((Iterable) lEntries);
            if (lLastBackup != null)
            {
                Date lDate = lLastBackup.date;
                Calendar lCalendar = Calendar.getInstance(Locale.getDefault());
                lCalendar.setTime(lDate);
                Calendar lStartOfDay = CalendarUtils.startOfDay(lCalendar);
                // Field 11 is Calendar.HOUR_OF_DAY. A backup modified at 10:00 on a given day
                // yields 20:00 the same day. The run is skipped only while that time is after
                // now.
                lStartOfDay.add(11, 20);
                // A skipped run returns success, so it leaves the retry count and status
                // preferences unchanged.
                if (lStartOfDay.after(Clock.newCalendar()))
                {
                    Result sp = Result.success();
                    return  sp;
                }

            }

            IndexLogger.log("autobackup", "got a filelist");
        }
        catch (Exception e)
        {
            IndexLogger.log("autobackup", "could not get a filelist");
        }
        TimeReportOpenHelper helper;
        // When no database has been opened in this process, one is opened through
        // TimeReportOpenHelper and kept in the static JiffyDao.database, where later runs in the
        // same process find it.
        if (JiffyDao.database == null)
        {
            helper = new TimeReportOpenHelper(context);
            SQLiteDatabase r = helper.getWritableDatabase();
            SQLiteDatabase s = helper.getWritableDatabase();
            DatabaseConnection conn = new DatabaseConnection(s);
            PreferenceRepository runtimeContext = new PreferenceRepository(conn, r);
            // The user id is loaded before the repository is stored in JiffyDao.database.
            runtimeContext.loadUserId();
            JiffyDao.database = runtimeContext;
        }

        Result sp = null;
        try
        {
            IndexLogger.log("autobackup", "backup started");
            lAnalytics.logEvent(lBundle, "autobackup_start");
            // BackupCreator runs on this worker thread. Its result is cast to
            // JsonBackup$BackupJson and turned into UTF-8 JSON bytes.
            BackupCreator lCreator = new BackupCreator();
            lCreator.run();
            JsonBackup$BackupJson lBackupJson = (JsonBackup$BackupJson) lCreator.result;
            String lJsonBackup = Json.gson.toJson(lBackupJson);
            Charset utf8bit = Charset.forName("UTF-8");
            byte[] jsonBytes = lJsonBackup.getBytes(utf8bit);
            ByteArrayInputStream stream = new ByteArrayInputStream(Objects.requireNonNull(jsonBytes));
            try
            {
                // The JSON stream and file name go to restoreBackup. Only an exception from this
                // block counts as a failed attempt for the retry logic.
                lManager.restoreBackup(stream, lName);
                Calendar lNowCalender = Clock.newCalendar();
                // On success it stores the time, a true status and a retry count of zero, applying
                // each one separately, then saves the backup time.
                api.client.SettingsHelper.prefsEditor.putLong("autoBackupLastSuccess", lNowCalender.getTimeInMillis());
                api.client.SettingsHelper.prefsEditor.apply();
                api.client.SettingsHelper.prefsEditor.putBoolean("lastAutoBackupStatus", true);
                api.client.SettingsHelper.prefsEditor.apply();
                api.client.SettingsHelper.prefsEditor.putInt("autoBackupRetryCount", 0);
                api.client.SettingsHelper.prefsEditor.apply();
                api.client.SettingsHelper.saveBackupTime(Clock.newCalendar());
            }
            catch (Exception e)
            {
                CrashReporter.getInstance().recordException(e);
                api.client.SettingsHelper.prefsEditor.putBoolean("lastAutoBackupStatus", false);
                api.client.SettingsHelper.prefsEditor.apply();
                // retryCount is read before the increment. Failures one to five read 0 to 4 and
                // return retry. The sixth reads 5, which is above 4, so it shows the notification,
                // resets the count to 0 and returns failure.
                int retryCount = api.client.SettingsHelper.prefs.getInt("autoBackupRetryCount", 0);
                api.client.SettingsHelper.prefsEditor.putInt("autoBackupRetryCount", retryCount + 1);
                api.client.SettingsHelper.prefsEditor.apply();
                StringBuilder lSb = new StringBuilder();
                lSb.append("backup failed, count = ");
                lSb.append(api.client.SettingsHelper.prefs.getInt("autoBackupRetryCount", 0));
                IndexLogger.log("autobackup", lSb.toString());
                if (retryCount > 4) {
                    IndexLogger.log("autobackup", "max retries achieved");
                    CoreUtils.showBackupErrorNotification(context);
                    api.client.SettingsHelper.prefsEditor.putInt("autoBackupRetryCount", 0);
                    api.client.SettingsHelper.prefsEditor.apply();
                    lAnalytics.logEvent(lBundle, "autobackup_fail");
                    Result farval = Result.failure();
                    return farval;
                } else {
                    IndexLogger.log("autobackup", "retry");
                    sp = Result.retry();
                    return sp;
                }
            }

            // Errors during cleanup are logged and reported, but the result stays a success.
            try
            {
                IndexLogger.log("autobackup", "cleanup");
                lManager.cleanOldBackups();
            }
            catch (Throwable e)
            {
                IndexLogger.log("autobackup", "cleanup failed");
                CrashReporter.getInstance().recordException(e);
            }

            lAnalytics.logEvent(lBundle, "autobackup_success");
            IndexLogger.log("autobackup", "total success");
            sp = Result.success();
            return sp;
        }
        catch (Throwable e)
        {
            IndexLogger.logError("autobackup", "total fail", e);
            lAnalytics.logEvent(lBundle, "autobackup_fail");
            CrashReporter.getInstance().recordException(e);
            sp = Result.failure();
            return sp;
        }
    }
}
