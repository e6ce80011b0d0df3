/*
 * Robolectric tests of the about screen. The first test checks the shown version and the extra
 * detail that a tap on the layout reveals. It then checks that each link has a size after a manual
 * layout, and what the privacy, view and share links start, down to the zipped database that the
 * share intent names. The second test opens the screen from the main screen's More list and checks
 * that its up arrow leads back there.
 */
package com.sybemex.jiffy;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.core.app.NavUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.zip.ZipFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsVersionsOpensLinksAndSharesTheZippedDatabase() throws Exception {
        Host.start();
        // On a device the startup provider (WorkManager) exists before the application starts, and
        // the start records the version it runs; here that start comes once the provider is there.
        RuntimeEnvironment.getApplication().onCreate();
        // setup runs the activity through create, start and resume, so the binding is ready to
        // read.
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        String versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        // String.valueOf turns a null versionName into the text null, so the check still compares
        // two strings.
        assertEquals(String.valueOf(versionName), activity.requireBinding().endView.getText().toString());

        // A tap on the layout must add the first-install line carrying the activity's versionCode.
        activity.requireBinding().layout.performClick();
        assertTrue(activity.requireBinding().endView.getText().toString().contains("first install: " + activity.versionCode));

        // Each link shows its text or icon where the user taps it.
        View screen = activity.requireBinding().getRoot();
        // An exact 720 by 1600 pixel measure and layout gives every view a size; without it, the
        // width and height checks below would see zero.
        screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 720, 1600);
        for (View link : new View[]{activity.requireBinding().caption, activity.requireBinding().iconView, activity.requireBinding().avatarView,
                activity.requireBinding().flagView, activity.requireBinding().badgeView, activity.requireBinding().titleView}) {
            assertTrue(link.getWidth() > 0 && link.getHeight() > 0);
        }
        assertEquals(activity.getString(R.string.about_privacy_policy), activity.requireBinding().caption.getText().toString());
        activity.requireBinding().caption.performClick();
        // The privacy link starts an intent whose data names the privacy-policy page.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("privacy-policy"));

        activity.requireBinding().iconView.performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

        activity.requireBinding().titleView.performClick();
        // The share goes through a chooser, which wraps the ACTION_SEND intent under EXTRA_INTENT.
        // That send intent carries a stream URI and a filename extra that points at the zip.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri attachment = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(attachment);
        // The zip is opened from the filename extra and closed by the try block, and it must hold
        // a timereport entry.
        try (ZipFile zip = new ZipFile(new File(share.getStringExtra("filename")))) {
            assertNotNull(zip.getEntry("timereport"));
        }
    }

    @Test
    public void theUpArrowReturnsToTheMainScreen() {
        Host.start();
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Row 5 of the More list starts the about screen, and its intent is replayed into a new
        // AboutActivity.
        MoreFragmentTest.openMoreRow(main, 5);
        Intent started = shadowOf(main).getNextStartedActivity();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, started).setup().get();

        // The arrow goes up to the main screen (the host's task manager does the move, which
        // Robolectric leaves out); without a parent it threw.
        SettingsPageFragmentTest.upArrow(about.requireBinding().toolbar).performClick();
        // The parent intent must resolve to the main screen, and the main activity must still be
        // running.
        assertEquals(MainActivityNew.class.getName(), NavUtils.getParentActivityIntent(about).getComponent().getClassName());
        assertFalse(main.isFinishing());
    }
}
