/* The code's short name for BaseObservable (see BaseObservable, a stand-in). */
package androidx.databinding;

public class a_2 extends BaseObservable {
}
