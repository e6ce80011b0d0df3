/*
 * Robolectric tests of the Locale plug-in setting editor, opened with the EDIT_SETTING action.
 * Picking a row finishes the editor with RESULT_OK. Its result intent carries a bundle naming the
 * chosen owner and the click mode onlyStart, plus a blurb built from the start label and the
 * owner's names. openEditor lays the list out by hand so that rows have view holders. Each test
 * finds the customer saved by TrackingData by its UUID, then either picks it directly or expands
 * it with a long press and picks its project.
 */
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

import app.animation.BadgeCard;
import app.binding.ChoiceItemBinding;
import app.di.AppContainer;
import app.model2.Project;
import app.projects.ProjectItem;
import app.projects.ProjectItemScreen;
import components.ComponentItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TrackingLocaleEditTest {

    /** Opens the Locale setting editor with its owner list laid out. */
    private static Activity openEditor() {
        Activity edit = Robolectric.buildActivity(LocaleEdit.class,
                new Intent("com.twofortyfouram.locale.intent.action.EDIT_SETTING")).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = edit.findViewById(R.id.projectList);
        // measure(0, 0) passes UNSPECIFIED specs of size 0. The layout to 1000 by 4000 pixels then
        // binds the rows that fit, so findViewHolderForAdapterPosition returns their holders.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return edit;
    }

    @Test
    public void pickingAnOwnerRowSavesItsOwnerInTheBundle() {
        Host.start();
        UUID projectId = TrackingData.saveProject("Locale project");
        // The project's parent is the customer that saveProject stored with it. The editor lists
        // customers as rows, so the test looks for this one.
        Project customer = AppContainer.getSettingsViewModel().getParentTimer(
                AppContainer.getSettingsViewModel().getTimerById(projectId));

        Activity edit = openEditor();
        RecyclerView list = edit.findViewById(R.id.projectList);
        // Rows 0 to 2 are the header, toggle and stop rows; the customers follow, each by its name.
        View ownerRow = null;
        for (int position = 3; position < list.getAdapter().getItemCount(); position++) {
            // Every row from position 3 must be laid out within the 4000 pixels for this lookup to
            // return a holder.
            View row = list.findViewHolderForAdapterPosition(position).itemView;
            // The customer's name sits in the view tagged binding_3; rows without such a view are
            // passed over.
            TextView label = row.findViewWithTag("binding_3");
            // The database outlives each test method, so the row is told by its customer too.
            if (label != null && "Customer".contentEquals(label.getText())
                    && ((ProjectItem) ((ProjectItemScreen) list.findViewHolderForAdapterPosition(position)).item)
                            .wrapper.project.getUuid().equals(customer.getUuid())) {
                // The loop keeps going after a match, so the last matching row wins. main is the
                // part of the row that takes the tap.
                ownerRow = row.findViewById(R.id.main);
            }
        }
        assertNotNull(ownerRow);
        ownerRow.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Picking a row ends the editor at once.
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        Intent result = shadowOf(edit).getResultIntent();
        Bundle bundle = result.getBundleExtra("com.twofortyfouram.locale.intent.extra.BUNDLE");
        // The bundle stores the owner as a UUID string under timeTreeUuid, and the blurb is the
        // start label, a space and the customer's name.
        assertEquals(customer.getUuid().toString(), bundle.getString("timeTreeUuid"));
        assertEquals("onlyStart", bundle.getString("clickMode"));
        assertEquals(edit.getString(R.string.start_label) + " Customer",
                result.getStringExtra("com.twofortyfouram.locale.intent.extra.BLURB"));
    }

    @Test
    public void aProjectUnderAnExpandedCustomerIsPickedAndSaved() {
        Host.start();
        UUID projectId = TrackingData.saveProject("Locale child");
        UUID customerId = AppContainer.getSettingsViewModel().getParentTimer(
                AppContainer.getSettingsViewModel().getTimerById(projectId)).getUuid();

        Activity edit = openEditor();
        RecyclerView list = edit.findViewById(R.id.projectList);
        ProjectItemScreen customerRow = null;
        // Null holders and holders that are not ProjectItemScreen fail the instanceof check and
        // are skipped.
        for (int position = 3; position < list.getAdapter().getItemCount(); position++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            if (holder instanceof ProjectItemScreen
                    && ((ProjectItem) ((ProjectItemScreen) holder).item).wrapper.project.getUuid().equals(customerId)) {
                customerRow = (ProjectItemScreen) holder;
            }
        }
        assertNotNull(customerRow);
        // A collapsed customer has no child rows yet.
        assertTrue(customerRow.pages.isEmpty());
        // A long press on the customer expands it: its projects show as rows in the child area.
        customerRow.itemView.findViewById(R.id.main).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ChoiceItemBinding projectRow = null;
        // Each child pairs a BadgeCard item with its binding; the child whose badge is the project
        // gives the row to tap.
        for (ComponentItem child : customerRow.pages) {
            if (((BadgeCard) child.item).badge.getUuid().equals(projectId)) {
                projectRow = (ChoiceItemBinding) child.binding;
            }
        }
        assertNotNull(projectRow);
        // The child row sits in the customer row's own child container, not directly in the
        // RecyclerView.
        assertEquals(customerRow.getChildContainer(), projectRow.getRoot().getParent());
        assertEquals("Locale child", ((TextView) projectRow.titleView).getText().toString());
        projectRow.subtitleView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(edit.isFinishing());
        Intent result = shadowOf(edit).getResultIntent();
        Bundle bundle = result.getBundleExtra("com.twofortyfouram.locale.intent.extra.BUNDLE");
        assertEquals(projectId.toString(), bundle.getString("timeTreeUuid"));
        // For a project the blurb joins the customer and project names with "->", giving
        // "Customer->Locale child" after the start label.
        assertEquals(edit.getString(R.string.start_label) + " Customer->Locale child",
                result.getStringExtra("com.twofortyfouram.locale.intent.extra.BLURB"));
    }
}
