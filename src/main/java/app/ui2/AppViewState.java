/*
 * ViewModel that holds a single mutable loading flag, which starts false.
 */
package app.ui2;

public final class AppViewState extends androidx.lifecycle.ViewModel {
    public boolean loading;
}
