/*
 * Extends KeyedItem, passing the message to its constructor and keeping an integer priority
 * alongside it.
 */
package unnamed;

public final class BackupException2 extends app.projects.KeyedItem {
    /**
     * Display priority; -1 when not given.
     */
    public final int priority;

    public BackupException2() {
        this(null, -1);
    }

    public BackupException2(String message, int priority) {
        super(message);
        this.priority = priority;
    }
}
