package unnamed;

// Copy of Retrofit's ParameterHandler.QueryName; its base (DelayUtils = retrofit2.ParameterHandler)
// and ParamBuilder (retrofit2.RequestBuilder) are package-private in Retrofit, so they are kept as comments.
public final class TextBindingAdapter /* extends DelayUtils */ {
    public final boolean encoded;

    public TextBindingAdapter(boolean encoded) {
        /* super(0); */
        this.encoded = encoded;
    }

    /* @Override */
    public final void apply(/* ParamBuilder */ Object textView, Object text) {
        // Copies Retrofit internals (RequestBuilder.addQueryParam is not public).
        throw new UnsupportedOperationException("Retrofit ParameterHandler internals");
        /*
        // A null value adds no parameter at all, not the text "null".
        if (text == null)
            return;

        textView.addParam(text.toString(), null, this.encoded);
        */
    }
}
