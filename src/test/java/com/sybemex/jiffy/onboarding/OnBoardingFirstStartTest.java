package com.sybemex.jiffy.onboarding;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sybemex.jiffy.Host;
import com.sybemex.jiffy.MainActivityNew;
import com.sybemex.jiffy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.sybemex.jiffy.backuprestore.SelectBackProviderDialogTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OnBoardingFirstStartTest {

    @Test
    public void newUserCardOnAnEmptyDatabaseStartsTheOnboarding() {
        Host.start();
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The new-user card follows the welcome stack, which still fills the screen (vertical_stack is a placeholder).
        ((RecyclerView) main.findViewById(R.id.recycler_view)).scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        View root = main.getWindow().getDecorView();
        assertNotNull(findText(root, main.getString(R.string.guide_new_user_title)));
        assertNotNull(findText(root, main.getString(R.string.guide_new_user_description)));

        findText(root, main.getString(R.string.guide_new_user_action)).performClick();
        Intent start = shadowOf(main).getNextStartedActivity();
        assertEquals(OnBoardingActivity.class.getName(), start.getComponent().getClassName());
    }
}
