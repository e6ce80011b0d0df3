package unnamed;

/**
 * Listener handed a sink together with a payload.
 */
public interface ResultListener extends BaseListener {

    void onResult(Sink sink, Payload payload);

}
