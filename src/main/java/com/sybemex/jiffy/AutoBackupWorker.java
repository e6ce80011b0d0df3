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
import unnamed.BackupEntry;
import unnamed.BackupManagerBase;
import unnamed.BackupManagerProvider;
import unnamed.BackupUploadTask;
import unnamed.CalendarUtils;
import unnamed.Checks;
import unnamed.CoreUtils;
import crash.CrashReporter;
import unnamed.DatabaseConnection;
import unnamed.EmptyData;
import unnamed.FailureResult;
import unnamed.IndexLogger;
import unnamed.JiffyDao;
import unnamed.ListsKt;
import unnamed.NullBackupManager;
import unnamed.RetryResult;
import unnamed.RuntimeContext;
import unnamed.ServiceLocator;
import unnamed.SuccessResult;
import unnamed.TimeReportDatabase;
import unnamed.WidgetStyles;
import unnamed.WorkManagerAccess;
import unnamed.WorkerResult;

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
    public final WorkerResult doWork()
    {


        IndexLogger.log("autobackup", "Start of work");

        // With a NullBackupManager there is no destination, so the run ends here without writing a
        // backup.
        if (BackupManagerProvider.resolve(WidgetStyles.getApp()) instanceof NullBackupManager)
        {
            IndexLogger.log("autobackup", "NullProvider, remove autobackup");
            WorkManagerAccess lManager2 =  WorkManagerAccess.getInstanceOrNull();
            if (lManager2 != null)
            {
                lManager2.prepare();
                WorkerResult sp = new SuccessResult(EmptyData.EMPTY);
                return  sp;
            }
            // Reached only when no WorkManager instance is available.
            Checks.fail("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.");
            return null;
        }

        ServiceLocator lServiceLocator = ServiceLocator.INSTANCE;
        FirebaseAnalytics lAnalytics = ServiceLocator.getAnalytics();


        Context context = this.l;
        BackupManagerBase lManager = BackupManagerProvider.resolve(context);

        String lBackupName = AppPreferences.getBackupName();
        String lName;
        if (lBackupName == null)
        {
            lBackupName = "backup";
            // The file name holds the backup name (default "backup") and the current time in whole
            // seconds. Name "work" at 1700000000123 ms gives "jiffy-work-1700000000.json".
            lName =  "jiffy-" + lBackupName + "-" + (Clock.getMillis() / 1000L) + ".json";
        }
        else
        {
            lName =  "jiffy-" + lBackupName + "-" + (Clock.getMillis() / 1000L) + ".json";
        }
        // Earlier backups are matched by comparing the entry name with this value, using the same
        // "backup" default.
        String lFilterName = AppPreferences.getBackupName();
        if (lFilterName == null)
        {
            lFilterName = "backup";
        }

        Bundle lBundle = new Bundle();
        lBundle.putString("provider", BackupManagerProvider.providerName(lManager));
        try
        {
            // If there is no first element, iterator() throws on null. The catch below only logs
            // this, and the backup still runs.
            Iterable lValue = (Iterable)ListsKt.firstOrNull(lManager.listBackups());
            Collection lEntries = (Collection)(new ArrayList() );
            Iterator lIterator = lValue.iterator();
            Object lTempObj;
            while (lIterator.hasNext())
            {
                lTempObj = lIterator.next();
                BackupEntry lEntryDescription = (BackupEntry)lTempObj;

                if (lEntryDescription.name.equals(lFilterName))
                {
                    lEntries.add(lTempObj);
                }
            }

            // The last matching entry is the one checked for a recent backup.
            BackupEntry lLastBackup = (BackupEntry) ListsKt.lastOrNull((Iterable) lEntries);
            if (lLastBackup != null)
            {
                Date lDate = (Date)(lLastBackup).modified;
                Calendar lCalendar = Calendar.getInstance(Locale.getDefault());
                lCalendar.setTime(lDate);
                Calendar lStartOfDay = CalendarUtils.startOfDay(lCalendar);
                // Field 11 is Calendar.HOUR_OF_DAY. A backup modified at 10:00 on a given day
                // yields 04:00 the day before. The run is skipped only while that time is after
                // now.
                lStartOfDay.add(11, -20);
                if (lStartOfDay.after(Clock.newCalendar()))
                {
                    WorkerResult sp = new SuccessResult(EmptyData.EMPTY);
                    return  sp;
                }

            }

            IndexLogger.log("autobackup", "got a filelist");
        }
        catch (Exception e)
        {
            IndexLogger.log("autobackup", "could not get a filelist");
        }
        TimeReportDatabase helper;
        // The database connection is created only when the static field is still unset, then kept
        // there for later users.
        if (JiffyDao.database == null)
        {
            helper = new TimeReportDatabase(context);
            SQLiteDatabase r = helper.getWritableDatabase();
            SQLiteDatabase s = helper.getWritableDatabase();
            DatabaseConnection conn = new DatabaseConnection(s);
            RuntimeContext runtimeContext = new RuntimeContext(conn, r);
            runtimeContext.initialize();
            JiffyDao.database = runtimeContext;
        }

        WorkerResult sp = null;
        try
        {
            IndexLogger.log("autobackup", "backup started");
            lAnalytics.a(lBundle, "autobackup_start");
            JsonBackup$BackupJson lBackupJson = (JsonBackup$BackupJson) (new BackupUploadTask().execute());
            String lJsonBackup = Json.gson.toJson(lBackupJson);
            Charset utf8bit = Charset.forName("UTF-8");
            // The JSON is encoded as UTF-8 bytes and handed over as an in-memory stream.
            byte[] jsonBytes = lJsonBackup.getBytes(utf8bit);
            ByteArrayInputStream stream = new ByteArrayInputStream(Objects.requireNonNull(jsonBytes));
            try
            {
                // On success, the status flags and timestamps are stored and the retry counter is
                // reset to 0. Each put is followed by its own apply.
                lManager.restoreBackup(stream, lName);
                Calendar lNowCalender = Clock.newCalendar();
                AppPreferences.editor.putLong("autoBackupLastSuccess", lNowCalender.getTimeInMillis());
                AppPreferences.apply();
                AppPreferences.editor.putBoolean("lastAutoBackupStatus", true);
                AppPreferences.apply();
                AppPreferences.editor.putInt("autoBackupRetryCount", 0);
                AppPreferences.apply();
                AppPreferences.setLastBackupTime(Clock.newCalendar());
            }
            catch (Exception e)
            {
                CrashReporter.getInstance().recordException(e);
                AppPreferences.editor.putBoolean("lastAutoBackupStatus", false);
                AppPreferences.apply();
                // retryCount is the value before this failure. Failures with stored counts 0 to 4
                // return RetryResult. The sixth failure in a row (count 5) notifies the user,
                // resets the count and returns FailureResult.
                int retryCount = AppPreferences.preferences.getInt("autoBackupRetryCount", 0);
                AppPreferences.editor.putInt("autoBackupRetryCount", retryCount + 1);
                AppPreferences.apply();
                StringBuilder lSb = new StringBuilder();
                lSb.append("backup failed, count = ");
                lSb.append(AppPreferences.preferences.getInt("autoBackupRetryCount", 0));
                IndexLogger.log("autobackup", lSb.toString());
                if (retryCount > 4) {
                    IndexLogger.log("autobackup", "max retries achieved");
                    CoreUtils.showBackupErrorNotification(context);
                    AppPreferences.editor.putInt("autoBackupRetryCount", 0);
                    AppPreferences.apply();
                    lAnalytics.a(lBundle, "autobackup_fail");
                    WorkerResult farval = new FailureResult();
                    return farval;
                } else {
                    IndexLogger.log("autobackup", "retry");
                    sp = new RetryResult();
                    return sp;
                }
            }

            try
            {
                // A cleanup failure is logged and recorded but still ends in success.
                IndexLogger.log("autobackup", "cleanup");
                lManager.cleanOldBackups();
            }
            catch (Throwable e)
            {
                IndexLogger.log("autobackup", "cleanup failed");
                CrashReporter.getInstance().recordException(e);
            }

            lAnalytics.a(lBundle, "autobackup_success");
            IndexLogger.log("autobackup", "total success");
            sp = new SuccessResult(EmptyData.EMPTY);
            return sp;
        }
        catch (Throwable e)
        {
            // Any other throwable, such as one while building the JSON, ends in FailureResult
            // without touching the retry count.
            IndexLogger.logError("autobackup", "total fail", e);
            lAnalytics.a(lBundle, "autobackup_fail");
            CrashReporter.getInstance().recordException(e);
            sp = new FailureResult();
            return sp;
        }
    }
}
