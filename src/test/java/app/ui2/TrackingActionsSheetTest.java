package app.ui2;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.sybemex.jiffy.Host;
import com.sybemex.jiffy.MainActivityNew;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.TrackingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

import actions.DelegateRegistry;
import app.event.TimeOwnerEvent;
import app.model.PairItem;
import app.model3.RoomTimeEntry;
import app.sort.SwitchTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TrackingActionsSheetTest {

    @Test
    public void theSheetOfAnOwnerStartsItNowAndThenOffersStopNow() {
        Host.start();
        UUID projectId = TrackingData.saveProject("Sheet project");
        FragmentActivity activity = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        new DelegateRegistry(activity).post(new TimeOwnerEvent(projectId));
        shadowOf(Looper.getMainLooper()).idle();
        TimeOwnerActionsSheet sheet = (TimeOwnerActionsSheet) activity.getSupportFragmentManager().findFragmentByTag("bottomDialogFragment");
        assertEquals(projectId, sheet.timeOwner.getUuid());

        PairItem startNow = (PairItem) sheet.createActions()[0];
        assertEquals(R.string.StartNow, startNow.second);
        // The sheet's rows post to the bus it builds this way; it closes the sheet and hands the action on.
        new SwitchTask(17, sheet).provideCertificates().post(startNow.action);
        shadowOf(Looper.getMainLooper()).idle();
        RoomTimeEntry running = TrackingData.running();
        assertEquals(projectId, running.ownerId);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("bottomDialogFragment"));
        assertEquals(R.string.StopNow, ((PairItem) sheet.createActions()[0]).second);
    }
}
