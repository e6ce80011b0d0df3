/*
 * Suspend lambda that reads a fixed list of preferences from a PreferenceStore and returns their
 * values as a list.
 */
package app.billing;

import com.sybemex.jiffy.data.entity.PreferenceName;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.Collection;

public final class PreferenceLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PreferenceName[] names;
    public final PreferenceStore loader;

    public PreferenceLoader(PreferenceName[] preferenceNameArr, PreferenceStore preferenceStore, Continuation continuation) {
        super(2, continuation);
        this.names = preferenceNameArr;
        this.loader = preferenceStore;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PreferenceLoader(this.names, this.loader, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PreferenceLoader) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // throwOnFailure rethrows a failure passed in as the result before any preference is read.
        ResultKt.throwOnFailure(result);
        PreferenceName[] preferenceNameArr = this.names;
        // The list is sized to the name array and filled in array order, so index i holds the
        // value for names[i]. An empty array gives an empty list, and the reads run one after
        // another.
        Collection arrayList = new ArrayList(preferenceNameArr.length);
        for (PreferenceName preferenceName : preferenceNameArr) {
            arrayList.add(this.loader.getPreference(preferenceName));
        }
        return arrayList;
    }
}
