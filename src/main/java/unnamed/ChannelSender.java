package unnamed;

public interface ChannelSender extends Continuation2 {
    void push(Object param);

    void pushWithCallback(Object param, NextValueFunction nextFunction);

    SentinelState pushForResult(Object param, NextValueFunction nextFunction);
}
