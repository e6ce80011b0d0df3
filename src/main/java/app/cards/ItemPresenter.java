package app.cards;

/**
 * A presenter that handles a long press on its item.
 */
public interface ItemPresenter {
    void onLongPress();
}
