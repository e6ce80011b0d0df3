package com.sybemex.jiffy;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.data.adjustment.AdjustmentStoreImpl;
import app.di.AppContainer;
import unnamed.ActionDispatcher;
import unnamed.CoreUtils;

/**
 * View model of AbsenceFragment: every absence of the develop database in start-day order, read
 * again on each change to the absences table.
 */
public final class AbsenceFragmentViewModel extends ViewModel {
    public final LiveData items;

    public AbsenceFragmentViewModel() {
        AdjustmentStoreImpl dao = AppContainer.getDevDatabase().getAbsenceDao();
        ActionDispatcher query = new ActionDispatcher(dao, (byte) 2);
        this.items = dao.database.getInvalidationTracker().createLiveData(new String[]{"absences"}, false,
                () -> CoreUtils.performBlocking(dao.database, true, false, query::next));
    }
}
