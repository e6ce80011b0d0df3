/*
 * A runnable that defers one call: when run, it hands its two task references, its timestamp and
 * its forceSync flag to owner.transfer, always passing null as the last argument.
 */
package unnamed;

public final class ForwardingTask implements Runnable
{
    public final TaskGroup owner;
    public final TaskRef first;
    public final TaskRef second;
    public final long timestamp;
    public final boolean forceSync;

    public ForwardingTask(TaskGroup owner, TaskRef first, TaskRef second, long timestamp, boolean forceSync)
    {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.timestamp = timestamp;
        this.forceSync = forceSync;
    }

    @Override
    public final void run()
    {
        boolean forceSync = this.forceSync;
        this.owner.transfer(this.first, this.second, this.timestamp, forceSync, null);
    }
}
