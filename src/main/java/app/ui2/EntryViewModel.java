package app.ui2;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.sybemex.jiffy.mediate.JUID;

import app.model2.DayId;
import app.model3.Absence;

import java.util.TimeZone;
import java.util.UUID;

public final class EntryViewModel extends ViewModel {
    public final MediatorLiveData mergedEntries;
    public final MutableLiveData rawLiveData = new MutableLiveData();
    /**
     * `entries` is the same object as `rawLiveData`, so a value set on either reaches the
     * mediator.
     */
    public final MutableLiveData entries = rawLiveData;

    public EntryViewModel() {
        MediatorLiveData mediatorLiveData = new MediatorLiveData();
        // As with any MediatorLiveData, the source is observed only while mergedEntries has active
        // observers.
        mediatorLiveData.addSource(this.entries, new androidx.lifecycle.Observer() {
            // The absence's type, re-read whenever absence_types changes; swapped when the
            // absence changes.
            androidx.lifecycle.LiveData typeSource;

            @Override
            public void onChanged(Object absence) {
                app.data.adjustment.AdjustmentStoreImpl dao = app.di.AppContainer.getDevDatabase().getAbsenceDao();
                if (typeSource != null) {
                    mediatorLiveData.removeSource(typeSource);
                }
                typeSource = dao.database.getInvalidationTracker().createLiveData(new String[] {"absence_types"}, false,
                        new unnamed.AbsenceDaoQuery(dao, ((Absence) absence).typeId, (byte) 0));
                mediatorLiveData.addSource(typeSource, mediatorLiveData::setValue);
            }
        });
        this.mergedEntries = mediatorLiveData;
    }

    /**
     * Each call yields a new random id. The entry starts and ends on the same day, in the device's
     * current time zone, with JUID.nullUUID. Its duration is the day's expected work time, which
     * the balance credits up to the day's shortfall.
     */
    public static Absence createDefaultEntry(DayId day) {
        UUID randomUUID = UUID.randomUUID();
        String id = TimeZone.getDefault().getID();
        UUID nullUUID = JUID.nullUUID;
        long workTime = app.di.AppContainer.getSettings().getWorkTime(day, 1);
        return new Absence(randomUUID, day, day, id, 1, nullUUID, workTime, null);
    }
}
