/* Stand-in for androidx.databinding.Observable of databinding-runtime, which the registry does not serve. */
package androidx.databinding;

public interface Observable {
    void addOnPropertyChangedCallback(g_2 callback);

    void removeOnPropertyChangedCallback(g_2 callback);
}
