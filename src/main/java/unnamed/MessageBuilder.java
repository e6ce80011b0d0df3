package unnamed;

/**
 * Binds the base builder to a DefaultMessage or a ProtoMessage. Every mutator checks copyOnWrite
 * first: after a build it copies the instance and clears the flag, following protobuf-lite's
 * copy-on-write pattern.
 */
public final class MessageBuilder extends MessageLiteBuilder {
   public MessageBuilder(DefaultMessage message) {
      super(message);
   }

    public MessageBuilder(ProtoMessage message) {
        super(message);
    }

    /** The builder of a message that has no setters of its own. */
    public MessageBuilder(LiteMessageBase message) {
        super(message);
    }

    /**
     * The copy must come before the static call. Otherwise the change would land on the instance
     * already handed out by build.
     */
    public final void clearEnabled() {
        if (this.copyOnWrite) {
            this.ensureMutable();
            this.copyOnWrite = false;
        }
        ValueMessage.clearEnabled((ValueMessage)this.instance);
    }

    public final void clearName() {
        if (this.copyOnWrite) {
            this.ensureMutable();
            this.copyOnWrite = false;
        }
        ValueMessage.clearName((ValueMessage)this.instance);
    }

    public final void clearTimestamp() {
        if (this.copyOnWrite) {
            this.ensureMutable();
            this.copyOnWrite = false;
        }
        ValueMessage.clearTimestamp((ValueMessage)this.instance);
    }

    public final void clearValue() {
        if (this.copyOnWrite) {
            this.ensureMutable();
            this.copyOnWrite = false;
        }
        ValueMessage.clearValue((ValueMessage)this.instance);
    }

    public final void setCount(int n) {
        if (this.copyOnWrite) {
            this.ensureMutable();
            this.copyOnWrite = false;
        }
        ValueMessage.setCount((ValueMessage)this.instance, n);
    }

    public final void setLimit(int n) {
        if (this.copyOnWrite) {
            this.ensureMutable();
            this.copyOnWrite = false;
        }
        ValueMessage.setLimit((ValueMessage)this.instance, n);
    }
}
