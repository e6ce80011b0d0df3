package unnamed;

/**
 * Every mutator checks built first. After a build it copies the instance and clears the flag,
 * following protobuf-lite's copy-on-write pattern.
 */
public final class MessageBuilder
extends MessageLiteBuilder {
    public MessageBuilder(ProtoMessage message) {
        super(message);
    }

    /**
     * The copy must come before the static call. Otherwise the change would land on the instance
     * already handed out by build.
     */
    public final void clearEnabled() {
        if (this.built) {
            this.copyInstance();
            this.built = false;
        }
        ValueMessage.clearEnabled((ValueMessage)this.instance);
    }

    public final void clearName() {
        if (this.built) {
            this.copyInstance();
            this.built = false;
        }
        ValueMessage.clearName((ValueMessage)this.instance);
    }

    public final void clearTimestamp() {
        if (this.built) {
            this.copyInstance();
            this.built = false;
        }
        ValueMessage.clearTimestamp((ValueMessage)this.instance);
    }

    public final void clearValue() {
        if (this.built) {
            this.copyInstance();
            this.built = false;
        }
        ValueMessage.clearValue((ValueMessage)this.instance);
    }

    public final void setCount(int n) {
        if (this.built) {
            this.copyInstance();
            this.built = false;
        }
        ValueMessage.setCount((ValueMessage)this.instance, n);
    }

    public final void setLimit(int n) {
        if (this.built) {
            this.copyInstance();
            this.built = false;
        }
        ValueMessage.setLimit((ValueMessage)this.instance, n);
    }
}
