/*
 * Builds an HttpRequest from the stored factory by applying, in order, an optional header map, the
 * optional hooks, the endpoint and an optional payload.
 */
package unnamed;

public final class RequestBuilderFactory {
    public final RequestFactory factory;

    public final RequestHooks hooks;

    public RequestBuilderFactory(RequestFactory requestFactory, RequestHooks callAdapter) {
        this.factory = requestFactory;
        this.hooks = callAdapter;
    }

    public final HttpRequest createRequest(String endpoint, HeaderMap headerMap, Payload2 mediaType) {
        RequestFactory factory = this.factory;
        // Throws NullPointerException at once when factory is null.
        factory.getClass();
        HttpRequest builder = new HttpRequest(factory);

        if (headerMap != null) builder.headers = headerMap;

        RequestHooks hooks = this.hooks;
        // Hooks run after the headers are set and before the endpoint and payload are assigned.
        if (hooks != null) hooks.apply(builder);

        builder.setEndpoint(endpoint);
        if (mediaType != null) builder.payload = mediaType;

        return builder;
    }
}
