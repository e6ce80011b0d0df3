package com.sybemex.jiffy;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.zip.ZipFile;

import static org.junit.Assert.assertEquals;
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
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        String versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        assertEquals(String.valueOf(versionName), activity.requireBinding().endView.getText().toString());

        activity.requireBinding().layout.performClick();
        assertTrue(activity.requireBinding().endView.getText().toString().contains("first install: " + activity.versionCode));

        activity.requireBinding().iconView.performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

        activity.requireBinding().titleView.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri attachment = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(attachment);
        try (ZipFile zip = new ZipFile(new File(share.getStringExtra("filename")))) {
            assertNotNull(zip.getEntry("timereport"));
        }
    }
}
