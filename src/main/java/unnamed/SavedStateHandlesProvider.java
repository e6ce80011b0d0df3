/*
 * Saves and restores the state of each saved state handle kept in a view model store that is
 * created lazily. consumeRestoredState merges the registry's bundle into restoredState once.
 * saveState starts from that bundle, writes each handle's non-empty current state over it, and
 * clears the restored flag, so the next consumeRestoredState reads the registry again.
 */
package unnamed;

import android.os.Bundle;

import java.util.Map;
import java.util.Set;

public final class SavedStateHandlesProvider implements SavedStateProvider {
	public final SavedStateRegistry savedStateRegistry;
	public final Lazy viewModel;
	public boolean restored;
	public Bundle restoredState;

	public SavedStateHandlesProvider(
			SavedStateRegistry savedStateRegistry,
			ViewModelStoreOwner viewModelStoreOwner
	) {
		// getClass makes a null registry fail at once with NullPointerException.
		savedStateRegistry.getClass();
		this.savedStateRegistry = savedStateRegistry;
		this.viewModel = new Lazy(new ViewModelSupplier(viewModelStoreOwner, (byte) 13));
	}

	@SuppressWarnings("unchecked")
	@Override
	public final Bundle saveState() {
		Bundle res = new Bundle();
		Bundle previousState = restoredState;
		if (previousState != null) {
			res.putAll(previousState);
		}
		OrderedMapStore store = (OrderedMapStore) viewModel.getValue();
		for (Map.Entry<String, SavedStateHandleHolder> entry :
				(Set<Map.Entry<String, SavedStateHandleHolder>>) store.entries.entrySet()) {
			String key = entry.getKey();
			final Bundle savedState = entry.getValue().saver.saveState();
			// if savedState wasn't changed we should not write it into resulting Bundle
			if (!ColumnListUtil.isEqual(savedState, Bundle.EMPTY)) {
				res.putBundle(key, savedState);
			}
		}
		restored = false;
		return res;
	}

	public final void consumeRestoredState() {
		if (!restored) {
			// Merging keeps entries already in restoredState, and on equal keys the registry's
			// values win because they are put last.
			Bundle savedState = savedStateRegistry.consumeRestoredStateForKey(
					"androidx.lifecycle.internal.SavedStateHandlesProvider");
			Bundle b = new Bundle();
			Bundle previousState = restoredState;
			if (previousState != null) {
				b.putAll(previousState);
			}
			if (savedState != null) {
				b.putAll(savedState);
			}
			restoredState = b;
			restored = true;
			// Initialises the lazily created store
			OrderedMapStore store = (OrderedMapStore) viewModel.getValue();
		}
	}

}
