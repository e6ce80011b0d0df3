package app.ui;

import com.sybemex.jiffy.data.entity.PreferenceName;

import java.util.ArrayList;

import app.billing.PreferenceStore;
import app.di.AppContainer;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine block of SummaryViewModel.load(): posts one Preference per PreferenceName to the
 * model's data; the dashboard settings screen keeps the names it shows.
 */
public final class LoadSummaryBlock implements Function2<Object, Continuation<Object>, Object> {
    public final SummaryViewModel model;

    public LoadSummaryBlock(SummaryViewModel model, Continuation<Object> completion) {
        this.model = model;
    }

    @Override
    public Object invoke(Object scope, Continuation<Object> continuation) {
        PreferenceStore store = AppContainer.getExport();
        ArrayList preferences = new ArrayList();
        for (PreferenceName name : PreferenceName.values()) {
            preferences.add(store.getPreference(name));
        }
        model.data.postValue(preferences);
        return Unit.INSTANCE;
    }
}
