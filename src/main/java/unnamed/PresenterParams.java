package unnamed;

/**
 * The parameters a PresenterFactory creates a Presenter from.
 */
public class PresenterParams {
}
