package purchases;

/**
 * State of the connection to the billing service.
 */
public enum ConnectionState {
    CONNECTED
}
