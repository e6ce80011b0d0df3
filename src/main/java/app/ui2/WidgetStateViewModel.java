/*
 * View model holding a raw MutableLiveData and a SparseArray keyed by int, both created empty with
 * the instance and never replaced.
 */
package app.ui2;

import android.util.SparseArray;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Stack;

public final class WidgetStateViewModel extends ViewModel {
    public final MutableLiveData liveState = new MutableLiveData();
    public final SparseArray widgetStates = new SparseArray<>();

    public WidgetStateViewModel() {
        new Stack<>();
    }
}
