/* Stand-in for androidx.databinding.Observable.OnPropertyChangedCallback, under the short name the code uses. */
package androidx.databinding;

public abstract class g_2 {
    /** onPropertyChanged; propertyId 0 means every property. */
    public abstract void c(int propertyId, Observable sender);
}
