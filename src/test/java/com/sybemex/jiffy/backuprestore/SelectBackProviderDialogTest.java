/*
 * Holds two view-tree helpers that other tests share, plus one test of the provider choice.
 * findText locates a label by its exact text, and clickRow climbs from that label to the clickable
 * row. Together they let tests tap rows by their visible wording. The test opens the backup
 * screen, raises the provider dialog and picks local storage. It then checks the stored setting,
 * the live provider and the scheduled work.
 */
package com.sybemex.jiffy.backuprestore;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.work.impl.WorkManagerImpl;

import com.sybemex.jiffy.Host;
import com.sybemex.jiffy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AutoBackupHintAction;
import unnamed.BackupSettings;
import unnamed.BackupStorageImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectBackProviderDialogTest {

    /**
     * Searches depth-first, checking the view itself before its children in child order, so the
     * first exact match wins. contentEquals compares characters only, so styled text still
     * matches. Returns null when nothing under view matches.
     */
    public static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A label may have no listener of its own, so this climbs through parents to the first view
     * that has one and clicks that view. view must be non-null, and it or one of its ancestors
     * must carry a click listener.
     */
    public static void clickRow(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    @Test
    public void choosingLocalStorageSetsTheProviderAndSchedulesTheDailyBackup() throws Exception {
        Host.start();
        Context context = RuntimeEnvironment.getApplication();
        BackupRestoreFragment fragment = BackupRestoreFragmentTest.openBackupScreen();
        Host.await(() -> fragment.getViewModel().getPresenter().adapter != null);

        // the header's "enable" button of a screen without a provider
        fragment.getViewModel().getActionHandler().post(new AutoBackupHintAction());
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = null;
        // If several provider dialogs are shown, the last one in the manager's list is kept.
        for (androidx.fragment.app.Fragment shown : fragment.getParentFragmentManager().getFragments()) {
            if (shown instanceof SelectBackProviderDialog) {
                dialog = (DialogFragment) shown;
            }
        }
        View root = dialog.requireView();
        assertTrue(findText(root, context.getString(R.string.select_backup_location_title)) != null);
        clickRow(findText(root, context.getString(R.string.locally)));
        Host.await(() -> fragment.getViewModel().getProvider() instanceof BackupStorageImpl);

        assertEquals("sdcard", new BackupSettings(context).getProvider());
        assertTrue(fragment.getViewModel().getProvider() instanceof BackupStorageImpl);
        // get blocks on WorkManager's future, which is why the test declares throws Exception.
        // Exactly one work item must exist under the unique name "autobackup".
        assertEquals(1, WorkManagerImpl.getInstance(context).getWorkInfosForUniqueWork("autobackup").get().size());
    }
}
