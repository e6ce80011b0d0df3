package com.sybemex.jiffy;

import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.di.AppContainer;
import app.model2.Project;
import com.sybemex.jiffy.mediate.JUID;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProjectManagementActivityTest {

    public static Project save(UUID parent, String name, boolean archived) {
        Project owner = new Project(UUID.randomUUID(), System.currentTimeMillis(), 1, parent, name, Color.BLUE, archived, 1, JUID.nullUUID);
        AppContainer.getSettingsViewModel().save(owner);
        return EditOwnerActivityTest.awaitOwner(owner.getUuid());
    }

    private static List<String> names(ProjectManagementActivity activity, int page) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        pager.setCurrentItem(page);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.getSupportFragmentManager().getFragments().get(page).requireView().findViewById(R.id.sortListView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.primaryName)).getText().toString());
        }
        return names;
    }

    @org.junit.After
    public void settle() {
        EditOwnerActivityTest.settleBackground();
    }

    @Test
    public void activeAndArchivedTabsListTheSavedProjectsInSortOrder() {
        Host.start();
        Project customer = save(JUID.nullUUID, "Initech", false);
        save(customer.getUuid(), "Printers", false);
        save(customer.getUuid(), "Reports", true);
        save(customer.getUuid(), "Accounts", false);

        ProjectManagementActivity activity = Robolectric.buildActivity(ProjectManagementActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("Accounts", "Printers"), names(activity, 0));
        assertEquals(List.of("Reports" + activity.getString(R.string.archive_suffix)), names(activity, 1));
    }
}
