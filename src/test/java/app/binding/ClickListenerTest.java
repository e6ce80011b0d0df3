package app.binding;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.screens.ScreenHost;

/** A row's icon listener: a tap with its host and the host's target set goes through. */
@RunWith(RobolectricTestRunner.class)
public class ClickListenerTest {

    @Test
    public void modeZeroClickWithATargetDoesNotCrash() {
        ScreenHost host = new ScreenHost();
        host.target = new Object();
        ClickListener listener = new ClickListener(0);
        listener.host = host;
        View icon = new View(RuntimeEnvironment.getApplication());
        icon.setOnClickListener(listener);

        icon.performClick();
    }
}
