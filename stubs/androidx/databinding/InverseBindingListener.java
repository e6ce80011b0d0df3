/* Stand-in for androidx.databinding.InverseBindingListener of databinding-runtime, which the registry does not serve. */
package androidx.databinding;

public interface InverseBindingListener {
    /** A bound view's value changed. */
    void onChange();
}
