package unnamed;

/**
 * Holds one database handle, fixed at construction.
 */
public final class ClientHolder {
    public final DatabaseHandle client;

    public ClientHolder(DatabaseHandle databaseHandle) {
        this.client = databaseHandle;
    }
}
