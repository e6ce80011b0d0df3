/*
 * Starts MainActivityNew and checks that the list's first item carries the welcome title and
 * description and that the new-user guide card is also laid out. It then checks that the card's
 * action starts OnBoardingActivity.
 */
package com.sybemex.jiffy.onboarding;

import android.content.Intent;
import android.os.Looper;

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
    public void newUserSeesTheWelcomeFirstAndItsCardStartsTheOnboarding() {
        Host.start();
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The welcome stack comes first with its text, and the new-user card's buttons show under it without scrolling.
        RecyclerView root = main.findViewById(R.id.recycler_view);
        assertNotNull(findText(root.getChildAt(0), main.getString(R.string.welcome_new_user_title)));
        assertNotNull(findText(root.getChildAt(0), main.getString(R.string.welcome_new_user_description)));
        // findText only walks views attached to the recycler. Finding the guide texts there shows
        // the card is laid out together with the welcome item.
        assertNotNull(findText(root, main.getString(R.string.guide_new_user_title)));
        assertNotNull(findText(root, main.getString(R.string.guide_new_user_description)));

        // The click goes to the action's text view itself, so that view must carry the listener.
        // Robolectric records the started intent, whose component must be OnBoardingActivity.
        findText(root, main.getString(R.string.guide_new_user_action)).performClick();
        Intent start = shadowOf(main).getNextStartedActivity();
        assertEquals(OnBoardingActivity.class.getName(), start.getComponent().getClassName());
    }
}
