package app.ui2;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.Fragment;

import com.sybemex.jiffy.Host;
import com.sybemex.jiffy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.UUID;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import app.data.adjustment.AdjustmentStoreImpl;
import app.di.AppContainer;
import app.jiffy.helpers.JiffyHelpers;
import app.model3.Absence;
import app.model3.AbsenceType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AbsenceFragmentTest {

    @Test
    public void addAbsenceSavesANewAbsenceThatReadsBack() throws Exception {
        Host.start();
        // A new absence database gets the four default types; the first is the holiday.
        UUID typeId = UUID.fromString("d1fa8032-cc59-46be-a315-da868a0afdc3");
        AdjustmentStoreImpl typeDao = AppContainer.getDevDatabase().getAbsenceTypeDao();
        List<AbsenceType> seeded = null;
        for (int i = 0; i < 100 && (seeded == null || seeded.size() < 4); i++) {
            Thread.sleep(50);
            seeded = (List<AbsenceType>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> typeDao.getAll(continuation));
        }
        assertEquals(4, seeded.size());
        assertEquals(typeId, seeded.get(0).id);
        // The "Add Absence" action starts the screen with no extras: a new absence for today.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditAbsenceActivity.class);
        EditAbsenceActivity activity = Robolectric.buildActivity(EditAbsenceActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);

        // The type card lists the stored types; the first is picked.
        activity.findViewById(R.id.selectType).performClick();
        Host.await(() -> ShadowDialog.getLatestDialog() != null);
        ListView types = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        types.performItemClick(types, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Absence absence = (Absence) ((EditAbsenceFragment) fragment).getViewModel().entries.getValue();
        assertEquals(typeId, absence.typeId);

        activity.findViewById(R.id.okButton).performClick();
        AdjustmentStoreImpl dao = AppContainer.getDevDatabase().getAbsenceDao();
        Host.await(activity::isFinishing);

        assertTrue(activity.isFinishing());
        try (Cursor cursor = dao.database.query("SELECT id, startDayId, endDayId, typeId FROM absences", null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals(JiffyHelpers.formatUuid(absence.id), cursor.getString(0));
            assertEquals(absence.startDayId.value, cursor.getInt(1));
            assertEquals(absence.endDayId.value, cursor.getInt(2));
            assertEquals(JiffyHelpers.formatUuid(typeId), cursor.getString(3));
        }
    }
}
