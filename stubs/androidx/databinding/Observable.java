/* Stand-in for androidx.databinding.Observable and its OnPropertyChangedCallback of databinding-runtime, which the registry does not serve. */
package androidx.databinding;

public interface Observable {
    void addOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    abstract class OnPropertyChangedCallback {
        /** propertyId 0 means every property. */
        public abstract void onPropertyChanged(Observable sender, int propertyId);
    }
}
