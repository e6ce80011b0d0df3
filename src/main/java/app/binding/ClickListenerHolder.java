package app.binding;

/** ClickableIconBinding's name for the click listener that LabelPairBinding calls ActionHandlerHolder. */
public final class ClickListenerHolder extends ActionHandlerHolder {
    public ClickListenerHolder(int kind) {
        super(kind);
    }
}
