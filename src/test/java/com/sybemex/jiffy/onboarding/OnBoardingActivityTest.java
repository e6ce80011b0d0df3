/*
 * Walks OnBoardingActivity through its flows by clicking labels found by their text, then checks
 * the page reached and what ends up saved. page idles the main looper so pending fragment changes
 * commit before it reads the fragment in R.id.content. click idles after each tap, so every step
 * sees the result of the one before it. The employee and freelance runs finish the activity, then
 * read back customers with their projects through savedOwners. The employee run also reads back
 * the base work days.
 */
package com.sybemex.jiffy.onboarding;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sybemex.jiffy.EditOwnerActivityTest;
import com.sybemex.jiffy.Host;
import com.sybemex.jiffy.R;

import app.analytics.OnboardingLifeFragment;
import app.binding.OnboardingBindingBase;
import app.binding.OnboardingCompanyBinding2;
import app.data.query.TimerOwnerRepo;
import app.di.AppContainer;
import app.model2.DataQueries;
import app.model2.Project;
import app.model2.WorkDay;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the labels are measured as drawn
public class OnBoardingActivityTest {

    /**
     * Idling first matters because a page switch triggered by the last click may still be queued.
     * Reading before it runs would return the old page.
     */
    private static Fragment page(OnBoardingActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** Clicks the view under root whose text is the given text. */
    private static boolean click(View root, String text) {
        // Unlike clickRow, this clicks the matching TextView itself rather than a parent. It
        // searches depth-first, stops at the first match and returns false when nothing matches.
        // Only one caller asserts on that result.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (click(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The text field of the view tree under root, or null. */
    private static EditText field(View root) {
        // Returns the first EditText in depth-first order, so on a page with several fields it
        // yields the first in tree order.
        if (root instanceof EditText) {
            return (EditText) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText found = field(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Each saved customer's name with the sorted names of its projects, read back from the repository. */
    private static Map<String, List<String>> savedOwners() {
        // Background work is settled before the reload and again after it, so the repository's
        // lists hold what onboarding saved. Project names are sorted so the comparison ignores
        // save order. If two customers share a name, only the last one's list is kept.
        EditOwnerActivityTest.settleBackground();
        TimerOwnerRepo repo = AppContainer.getSettingsViewModel();
        repo.reload();
        EditOwnerActivityTest.settleBackground();
        Map<String, List<String>> owners = new HashMap<>();
        for (Object customer : repo.getRootTimers(false)) {
            List<String> projects = new ArrayList<>();
            for (Object project : repo.getChildren((Project) customer)) {
                projects.add(((Project) project).name);
            }
            Collections.sort(projects);
            owners.put(((Project) customer).name, projects);
        }
        return owners;
    }

    @Test
    public void onboardingOpensOnTheStartPageWhoseLifeChoiceLeadsToTheLifeAreas() {
        Host.start();
        OnBoardingActivity activity = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        Fragment start = page(activity);
        assertEquals(OnBoardingStartFragment.class, start.getClass());
        // Life is chosen before next is pressed. The flow is then read straight from the
        // activity's view model.
        click(start.requireView(), activity.getString(R.string.onboarding_life_tracking));
        click(start.requireView(), activity.getString(R.string.onboarding_next));
        assertEquals(SelectedFlow.Life, activity.viewModel.flow);
        assertEquals(OnboardingLifeFragment.class, page(activity).getClass());
    }

    @Test
    public void employeeRunCreatesTheCompanyWithTheChosenWorkTypes() {
        Host.start();
        OnBoardingActivity activity = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        // Work is the start page's preselected choice.
        click(page(activity).requireView(), activity.getString(R.string.onboarding_next));
        Fragment work = page(activity);
        assertEquals(OnboardingWork.class, work.getClass());
        // Choosing employee sets the flow at once, before next is pressed.
        click(work.requireView(), activity.getString(R.string.onboarding_work_employee));
        assertEquals(SelectedFlow.Employee, activity.viewModel.flow);
        click(work.requireView(), activity.getString(R.string.onboarding_next));

        OnboardingCompany company = (OnboardingCompany) page(activity);
        OnboardingCompanyBinding2 binding = (OnboardingCompanyBinding2) company.binding;
        // The save button starts disabled. It is checked as enabled only after both the internal
        // choice and a company name are given.
        assertFalse(binding.saveButton.isEnabled());
        click(company.requireView(), activity.getString(R.string.onboarding_work_employee_internal));
        binding.nameInput.setText("Acme");
        assertEquals(SelectedFlow.Internal, activity.viewModel.flow);
        assertTrue(binding.saveButton.isEnabled());
        click(company.requireView(), activity.getString(R.string.onboarding_next));

        // The work types: one offered type is checked and one is typed and added.
        OnboardingInternal internal = (OnboardingInternal) page(activity);
        // The offered types wrap onto further lines, so each label stays on one line.
        ViewGroup types = internal.requireView().findViewById(R.id.buttons);
        // With native graphics the labels are really laid out, so a line count of 1 for each child
        // of R.id.buttons shows that no label wrapped inside itself.
        for (int i = 0; i < types.getChildCount(); i++) {
            assertEquals(1, ((TextView) types.getChildAt(i)).getLineCount());
        }
        // assertTrue makes a missing meeting label fail here instead of the click silently doing
        // nothing.
        assertTrue(click(internal.requireView(), activity.getString(R.string.onboarding_work_meeting)));
        EditText newType = field(internal.requireView());
        // Pressing add with the field empty adds no nameless type.
        ((ViewGroup) newType.getParent()).getChildAt(1).performClick();
        // Child 1 of the field's parent is used as the add button beside it. After the typed text
        // is idled through, pressing add must clear the field.
        newType.setText("Support");
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) newType.getParent()).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", newType.getText().toString());
        click(internal.requireView(), activity.getString(R.string.onboarding_next));

        // Going back to the work types and on again keeps each chosen type once.
        activity.onBackPressed();
        // After going back, the work types page is shown again and next leads to the work time
        // page. The last next there finishes the activity.
        click(page(activity).requireView(), activity.getString(R.string.onboarding_next));
        OnboardingWorkTime workTime = (OnboardingWorkTime) page(activity);
        click(workTime.requireView(), activity.getString(R.string.onboarding_next));
        assertTrue(activity.isFinishing());

        // The exact list shows that the empty add saved nothing and that the back-and-forward pass
        // did not save the types twice.
        assertEquals(Arrays.asList(activity.getString(R.string.onboarding_work_meeting), "Support"),
                savedOwners().get("Acme"));

        // The work hours: eight hours on each of the preselected week days, Monday (2) to Friday.
        List<Integer> days = new ArrayList<>();
        for (Object day : DataQueries.listBaseWorktimes()) {
            // 8 × 3,600,000 = 28,800,000 ms per day.
            assertEquals(8 * 3600_000L, ((WorkDay) day).workHours);
            days.add(((WorkDay) day).day);
        }
        // The days are sorted, so the query's row order does not matter.
        Collections.sort(days);
        assertEquals(Arrays.asList(2, 3, 4, 5, 6), days);
    }

    @Test
    public void freelanceRunCreatesTheOwnBusinessAndTheCustomer() {
        Host.start();
        OnBoardingActivity activity = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        click(page(activity).requireView(), activity.getString(R.string.onboarding_next));
        // The first next leaves the start page. Freelance is then picked on the work page.
        click(page(activity).requireView(), activity.getString(R.string.onboarding_work_freelance));
        click(page(activity).requireView(), activity.getString(R.string.onboarding_next));

        OnboardingFreelance freelance = (OnboardingFreelance) page(activity);
        field(freelance.requireView()).setText("Me Ltd");
        click(freelance.requireView(), activity.getString(R.string.onboarding_next));

        OnboardingCustomer customer = (OnboardingCustomer) page(activity);
        // The customer page's submit button is read from its binding. A name alone leaves it
        // disabled, and choosing a work type enables it.
        Button next = (Button) ((OnboardingBindingBase) customer.binding).submitButton;
        field(customer.requireView()).setText("Globex");
        assertFalse(next.isEnabled());
        click(customer.requireView(), activity.getString(R.string.onboarding_work_workshop));
        assertTrue(next.isEnabled());
        next.performClick();
        // Going back to the customer and on again keeps each chosen type once.
        activity.onBackPressed();
        // The back-and-next pass returns to the customer page and moves on again. The following
        // next, on the last page, finishes onboarding.
        click(page(activity).requireView(), activity.getString(R.string.onboarding_next));

        click(page(activity).requireView(), activity.getString(R.string.onboarding_next));
        assertTrue(activity.isFinishing());
        Map<String, List<String>> owners = savedOwners();
        // The own business gets a single "Internal" project without the test choosing one. The
        // customer keeps the workshop type exactly once after the back-and-forward pass.
        assertEquals(Arrays.asList("Internal"), owners.get("Me Ltd"));
        assertEquals(Arrays.asList(activity.getString(R.string.onboarding_work_workshop)), owners.get("Globex"));
    }
}
