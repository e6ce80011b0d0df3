package app.presenter;

/**
 * The presenter of a row with two click targets: the row itself and its secondary button.
 */
public interface ItemPresenter {
    void onPrimaryClick();

    void onSecondaryClick();
}
