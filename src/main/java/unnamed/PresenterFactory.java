/*
 * Builds a Presenter from the given PresenterParams.
 */
package unnamed;

public interface PresenterFactory {
    Presenter createPresenter(PresenterParams params);
}
