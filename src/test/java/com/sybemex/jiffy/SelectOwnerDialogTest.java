/*
 * Drives the SelectOwnerDialog activity under Robolectric against owners saved through
 * ProjectManagementActivityTest.save. The search helper opens the picker and types a query. Each
 * test then waits for the list to fill, reads or clicks its rows, and checks that the picker
 * finishes with RESULT_OK and the chosen owner's id in the "ownerId" extra. That holds whether the
 * owner was tapped in the filtered list, found under an expanded customer, or newly made in
 * EditCustomerActivity and handed back as an activity result.
 */
package com.sybemex.jiffy;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.args.DefaultSelectOwnerOptions;
import app.model2.Project;
import com.sybemex.jiffy.mediate.JUID;

import static com.sybemex.jiffy.backuprestore.SelectBackProviderDialogTest.clickRow;
import static com.sybemex.jiffy.backuprestore.SelectBackProviderDialogTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectOwnerDialogTest {

    /**
     * Runs after every test, whatever its outcome, through the helper shared with
     * EditOwnerActivityTest.
     */
    @org.junit.After
    public void settle() {
        EditOwnerActivityTest.settleBackground();
    }

    /** Opens the owner picker and types the text into its search field. */
    private static SelectOwnerDialog search(String text) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectOwnerDialog.class);
        // The options are written into the intent before the activity is built, so they are in
        // place when it is created; the five arguments are used as they stand.
        new DefaultSelectOwnerOptions(0, false, false, false, true).putBundleInto(intent);
        SelectOwnerDialog dialog = Robolectric.buildActivity(SelectOwnerDialog.class, intent).setup().get();
        // Setting the text fires the field's listeners as typing would. The filtered list arrives
        // later, so callers wait on the adapter.
        dialog.binding.searchField.setText(text);
        return dialog;
    }

    @Test
    public void searchFindsTheOwnerByNameAndAddingOneReturnsIt() {
        Host.start();
        ProjectManagementActivityTest.save(JUID.nullUUID, "Cyberdyne", false);
        ProjectManagementActivityTest.save(JUID.nullUUID, "Tyrell", false);

        SelectOwnerDialog dialog = search("cyber");
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = dialog.binding.ownerList;
        // The list fills asynchronously, so the test polls until exactly one row is present. That
        // row is Cyberdyne, matched by the lower-case "cyber"; Tyrell must be filtered out.
        Host.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());

        // Adding a new owner from the picker opens the customer editor and returns what it saved.
        dialog.binding.addNewLayout.performClick();
        // Robolectric records the started intent instead of launching it, so the editor is built
        // here from that same intent.
        Intent started = shadowOf(dialog).getNextStartedActivity();
        EditCustomerActivity editor = Robolectric.buildActivity(EditCustomerActivity.class, started).setup().get();
        editor.binding.projectInput.setText("Skynet");
        editor.binding.includedBinding.buttonPrimary.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The editor's result carries the new owner's id as a string under "ownerId". awaitOwner
        // waits until that owner is stored before the picker is given the result.
        String created = shadowOf(editor).getResultIntent().getStringExtra("ownerId");
        EditOwnerActivityTest.awaitOwner(java.util.UUID.fromString(created));
        // Feeds the editor's result back to the picker as if the started activity had returned;
        // the picker must pass it on as its own result.
        shadowOf(dialog).receiveResult(started, Activity.RESULT_OK, shadowOf(editor).getResultIntent());

        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        assertEquals(created, shadowOf(dialog).getResultIntent().getStringExtra("ownerId"));
    }

    @Test
    public void tappingAFoundOwnerReturnsIt() {
        Host.start();
        Project wallace = ProjectManagementActivityTest.save(JUID.nullUUID, "Wallace", false);
        ProjectManagementActivityTest.save(JUID.nullUUID, "Weyland", false);

        SelectOwnerDialog dialog = search("wal");
        RecyclerView list = dialog.binding.ownerList;
        Host.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Measuring and laying out the list by hand creates its row views; without this,
        // getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);

        android.widget.TextView name = list.getChildAt(0).findViewById(R.id.primaryName);
        assertEquals("Wallace", name.getText().toString());
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        assertEquals(wallace.getUuid().toString(), shadowOf(dialog).getResultIntent().getStringExtra("ownerId"));
    }

    @Test
    public void theExpandIconOfACustomerShowsItsProjectsAndTappingOneReturnsIt() {
        Host.start();
        Project soong = ProjectManagementActivityTest.save(JUID.nullUUID, "Soong", false);
        Project androidProject = ProjectManagementActivityTest.save(soong.getUuid(), "Android", false);

        // The entry editor's picker: customers, each with its projects to expand.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectOwnerDialog.class);
        new DefaultSelectOwnerOptions(1, true, false, false, true).putBundleInto(intent);
        SelectOwnerDialog dialog = Robolectric.buildActivity(SelectOwnerDialog.class, intent).setup().get();
        RecyclerView list = dialog.binding.ownerList;
        // Rows appear only after loading, so each poll lays the list out again before looking for
        // the customer's name.
        Host.await(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1000, 4000);
            return findText(list, "Soong") != null;
        });
        // Before anything is expanded, the project under Soong must not be shown.
        assertNull(findText(list, "Android"));

        // The name's grandparent is taken as the whole row, and its last child as the expand icon.
        // That icon must be visible for a customer that has a project.
        ViewGroup row = (ViewGroup) findText(list, "Soong").getParent().getParent();
        View expand = row.getChildAt(row.getChildCount() - 1);
        assertEquals(View.VISIBLE, expand.getVisibility());
        expand.performClick();
        // The row holding the now-shown project name is clicked through the helper shared with
        // SelectBackProviderDialogTest.
        clickRow(findText(list, "Android"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        assertEquals(androidProject.getUuid().toString(), shadowOf(dialog).getResultIntent().getStringExtra("ownerId"));
    }
}
