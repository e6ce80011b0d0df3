package unnamed;

/**
 * A transport log request, as the transport library's own LogRequest type, so an
 * unnamed.LogRequestValue can be handed to the library.
 */
public abstract class LogRequestBase extends com.google.android.datatransport.cct.internal.LogRequest {
}
