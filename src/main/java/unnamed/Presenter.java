package unnamed;

/**
 * What a PresenterFactory creates.
 */
public class Presenter {
}
