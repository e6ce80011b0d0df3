package com.sybemex.jiffy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

import app.di.AppContainer;
import app.model2.Project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TrackingLocaleEditTest {

    @Test
    public void pickingAnOwnerRowSavesItsOwnerInTheBundle() {
        Host.start();
        UUID projectId = TrackingData.saveProject("Locale project");
        Project customer = AppContainer.getSettingsViewModel().getParentTimer(
                AppContainer.getSettingsViewModel().getTimerById(projectId));

        Activity edit = Robolectric.buildActivity(LocaleEdit.class,
                new Intent("com.twofortyfouram.locale.intent.action.EDIT_SETTING")).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = edit.findViewById(R.id.projectList);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        // Rows 0 to 2 are the header, toggle and stop rows; the customers follow, each by its name.
        View ownerRow = null;
        for (int position = 3; position < list.getAdapter().getItemCount(); position++) {
            View row = list.findViewHolderForAdapterPosition(position).itemView;
            TextView label = row.findViewWithTag("binding_3");
            if (label != null && "Customer".contentEquals(label.getText())) {
                ownerRow = row.findViewById(R.id.main);
            }
        }
        assertNotNull(ownerRow);
        ownerRow.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        Intent result = shadowOf(edit).getResultIntent();
        Bundle bundle = result.getBundleExtra("com.twofortyfouram.locale.intent.extra.BUNDLE");
        assertEquals(customer.getUuid().toString(), bundle.getString("timeTreeUuid"));
        assertEquals("onlyStart", bundle.getString("clickMode"));
        assertEquals(edit.getString(R.string.start_label) + " Customer",
                result.getStringExtra("com.twofortyfouram.locale.intent.extra.BLURB"));
    }
}
