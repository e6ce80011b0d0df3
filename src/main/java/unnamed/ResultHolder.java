package unnamed;

public final class ResultHolder {

    public final ReportConsumer source;
    public boolean done = false;
    // Only holds callbacks; nothing notifies through it, so it needs no notifier.
    public final CallbackRegistry callbacks = new CallbackRegistry(null);

    public ResultHolder(ReportConsumer reportConsumer) {
        source = reportConsumer;
    }
}
