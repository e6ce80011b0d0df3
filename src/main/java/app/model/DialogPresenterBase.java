package app.model;

/**
 * A row holder that a binding's click handler acts on (see app.binding.ClickDispatcher2).
 */
public interface DialogPresenterBase {
}
