/* Stand-in for androidx.databinding.Observable (databinding-runtime is not served), under the short name the code uses. */
package androidx.databinding;

public interface h_2 {
    void addOnPropertyChangedCallback(g_2 callback);

    void removeOnPropertyChangedCallback(g_2 callback);
}
