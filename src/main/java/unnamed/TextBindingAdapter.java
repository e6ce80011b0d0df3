package unnamed;

public final class TextBindingAdapter extends DelayUtils {
    public final boolean encoded;

    public TextBindingAdapter(boolean encoded) {
        super(0);
        this.encoded = encoded;
    }

    @Override
    public final void apply(ParamBuilder textView, Object text) {
        // A null value adds no parameter at all, not the text "null".
        if (text == null)
            return;

        textView.addParam(text.toString(), null, this.encoded);
    }
}
