/*
 * Runs one of several startup jobs selected by the mode byte, and chains into itself. The
 * ProfileInstallerInitializer constructor yields mode 2, which schedules mode 3 on the main looper
 * after a randomized delay; mode 3 then runs mode 4 on a background thread to write the profile.
 * Mode 0 copies stored app locales to the system on newer Android, and mode 1 seeds four default
 * absence types.
 */
package unnamed;

import android.app.LocaleManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.HandlerCompat;
import androidx.core.os.LocaleListCompat;
import androidx.profileinstaller.ProfileInstaller;
import androidx.profileinstaller.ProfileInstallerInitializer;

import app.data.adjustment.AdjustmentStoreImpl;
import app.model3.AbsenceType;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.data.DevelopDatabase;
import com.sybemex.jiffy.mediate.JUID;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class StartupTask implements Runnable {
    public final byte mode;
    public final Context context;

    /**
     * The initializer argument is ignored; this constructor only sets the mode to 2.
     */
    public StartupTask(ProfileInstallerInitializer profileInstallerInitializer, Context context) {
        this.mode = (byte) 2;
        this.context = context;
    }

    @Override
    public void run() {
        byte currentMode = this.mode;
        Context context = this.context;
        switch (currentMode) {
            case (byte) 0:
                if (Build.VERSION.SDK_INT >= 33) {
                    ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // 1 is the enabled state. Once the holder service is enabled below, later runs
                    // skip this block.
                    if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        // On first enable, copy the stored app locales to the system if none are set yet
                        LocaleListCompat locales = AppCompatDelegate.getApplicationLocales();
                        if (locales.isEmpty()) {
                            // Reached only when no application locales are set; the stored tags
                            // become the system setting.
                            String storedTags = NullChecks.readStoredLocales(context);
                            Object systemService = context.getSystemService("locale");
                            if (systemService != null) {
                                ((LocaleManager) systemService).setApplicationLocales(LocaleList.forLanguageTags(storedTags));
                            }
                        }
                        // Enables the component with flag 1, the don't-kill-app flag, so the check
                        // above fails on later runs.
                        context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                return;
            case (byte) 1:
                DevelopDatabase database = DevelopDatabase.getDevelopDatabase(context);
                AbsenceType[] absenceTypes = new AbsenceType[4];
                String string = context.getString(R.string.absence_holiday);
                // Each getClass call throws NullPointerException if the value before it is null,
                // before anything is inserted.
                string.getClass();
                String string2 = context.getString(R.string.absence_vacation);
                string2.getClass();
                String string3 = context.getString(R.string.absence_sick);
                string3.getClass();
                String string4 = context.getString(R.string.absence_other);
                string4.getClass();
                AdjustmentStoreImpl absenceDao = database.getAbsenceTypeDao();
                UUID fromString = JUID.fromString("d1fa8032-cc59-46be-a315-da868a0afdc3");
                fromString.getClass();
                absenceTypes[0] = new AbsenceType(fromString, string);
                fromString = JUID.fromString("d9c45e42-7414-40cb-bcde-fd6e02594bcf");
                fromString.getClass();
                absenceTypes[1] = new AbsenceType(fromString, string2);
                fromString = JUID.fromString("21e9056c-0f77-4690-92ff-bd043a352279");
                fromString.getClass();
                absenceTypes[2] = new AbsenceType(fromString, string3);
                fromString = JUID.fromString("c14dd8cc-69cb-4758-8235-e7fa98b89653");
                fromString.getClass();
                absenceTypes[3] = new AbsenceType(fromString, string4);
                Collection defaults = (Collection) ColumnListUtil.toList(absenceTypes);
                absenceDao.getClass();
                // All four rows are inserted in one transaction, so either all of them are stored
                // or none are.
                absenceDao.database.runInTransaction(() -> absenceDao.ad_delete_adapter.insert(defaults));
                return;
            case (byte) 2:
                Handler handler;
                // On API 28 and up an async handler is used, whose messages are not held back by
                // sync barriers.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = HandlerCompat.createAsync(Looper.getMainLooper());
                } else {
                    handler = new Handler(Looper.getMainLooper());
                }
                int nextInt = new Random().nextInt(1000);
                // The delay is 5000 plus a value from 0 to 999; for example, nextInt 250 gives
                // 5250 ms.
                handler.postDelayed(new StartupTask(context, (byte) 3), (long) (nextInt + 5000));
                return;
            case (byte) 3:
                // A pool with no core threads and at most one thread runs the write off the main
                // thread.
                new ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new StartupTask(context, (byte) 4));
                return;
            default:
                ProfileInstaller.writeProfile(context);
                return;
        }
    }

    public StartupTask(Context context, byte mode) {
        this.mode = mode;
        this.context = context;
    }
}
