package com.sybemex.jiffy.onboarding;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sybemex.jiffy.Host;
import com.sybemex.jiffy.R;

import app.binding.OnboardingCompanyBinding2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OnBoardingActivityTest {

    private static Fragment page(OnBoardingActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** Clicks the view under root whose text is the given text. */
    private static boolean click(View root, String text) {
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

    @Test
    public void employeeChoiceLeadsToTheCompanyPageWhichKeepsTheAnswers() {
        Host.start();
        OnBoardingActivity activity = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        Fragment work = page(activity);
        assertEquals(OnboardingWork.class, work.getClass());
        click(work.requireView(), activity.getString(R.string.onboarding_work_employee));
        assertEquals(SelectedFlow.Employee, activity.viewModel.flow);
        click(work.requireView(), activity.getString(R.string.onboarding_next));

        OnboardingCompany company = (OnboardingCompany) page(activity);
        OnboardingCompanyBinding2 binding = (OnboardingCompanyBinding2) company.binding;
        assertFalse(binding.saveButton.isEnabled());
        click(company.requireView(), activity.getString(R.string.onboarding_work_employee_internal));
        binding.nameInput.setText("Acme");
        assertEquals(SelectedFlow.Internal, activity.viewModel.flow);
        assertEquals("Acme", activity.viewModel.selectedName);
        assertTrue(binding.saveButton.isEnabled());
    }
}
