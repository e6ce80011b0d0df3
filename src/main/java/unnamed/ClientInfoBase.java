package unnamed;

/**
 * The client description that a transport log request carries, as the transport library's own
 * AndroidClientInfo type, so an unnamed.AndroidClientInfo can be handed to the library.
 */
public abstract class ClientInfoBase
        extends com.google.android.datatransport.cct.internal.AndroidClientInfo {
}
