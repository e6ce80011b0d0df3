package com.sybemex.jiffy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TrackingLocaleEditTest {

    @Test
    public void pickingTheStopRowSavesItsBundleAsTheResult() {
        Host.start();
        TrackingData.saveProject("Locale project");

        Activity edit = Robolectric.buildActivity(LocaleEdit.class,
                new Intent("com.twofortyfouram.locale.intent.action.EDIT_SETTING")).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = edit.findViewById(R.id.projectList);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        // Rows 0 to 2 are the header, toggle and stop rows; the owners follow.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        Intent result = shadowOf(edit).getResultIntent();
        Bundle bundle = result.getBundleExtra("com.twofortyfouram.locale.intent.extra.BUNDLE");
        // The stop row is the special owner -2, which FIRE_SETTING reads as "stop the running time".
        assertEquals(new UUID(0, -2).toString(), bundle.getString("timeTreeUuid"));
        assertEquals("onlyStart", bundle.getString("clickMode"));
        assertEquals(edit.getString(R.string.label_stop_running_time),
                result.getStringExtra("com.twofortyfouram.locale.intent.extra.BLURB"));
    }
}
