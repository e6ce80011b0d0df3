package unnamed;

/**
 * Listener handed a result.
 */
public interface ResultListener {

    void onResult(Object result);

}
