/*
 * Builder whose setters write a long value, a label and a tag into the wrapped ProtoMessage
 * instance. Each setter first copies the instance if it is still shared, then delegates the write
 * to a static setter on ProtoMessage.
 */
package unnamed;

public final class ValueBuilder extends MessageLiteBuilder
{
    public final void setValue(final long value) {
        // ensureMutable runs only while copyOnWrite is set, and clearing the flag means later
        // setters write straight to the already-copied instance.
        if (this.copyOnWrite) {
            this.ensureMutable();
            this.copyOnWrite = false;
        }
        ProtoMessage.setValue((ProtoMessage)this.instance, value);
    }
    
    public final void setLabel(final String label) {
        if (this.copyOnWrite) {
            this.ensureMutable();
            this.copyOnWrite = false;
        }
        ProtoMessage.setLabel((ProtoMessage)this.instance, label);
    }
    
    public final void setTag(final String tag) {
        if (this.copyOnWrite) {
            this.ensureMutable();
            this.copyOnWrite = false;
        }
        ProtoMessage.setTag((ProtoMessage)this.instance, tag);
    }
    
    /**
     * The wrapped message is handed to MessageLiteBuilder, which supplies instance and
     * copyOnWrite.
     */
    public ValueBuilder(final GeneratedMessage generatedMessage) {
        super(generatedMessage);
    }
}
