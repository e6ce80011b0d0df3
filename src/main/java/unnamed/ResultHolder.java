package unnamed;

public final class ResultHolder {

    public final ReportConsumer source;
    public boolean done = false;
    public final CallbackRegistry callbacks = new CallbackRegistry();

    public ResultHolder(ReportConsumer reportConsumer) {
        source = reportConsumer;
    }
}
