/* Stand-in for androidx.databinding.InverseBindingListener, under the short name the code uses. */
package androidx.databinding;

public interface f_2 {
    /** onChange: a bound view's value changed. */
    void a();
}
