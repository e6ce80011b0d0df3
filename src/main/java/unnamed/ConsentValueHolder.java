/*
 * Builder for a PageHolderMessage that sets and reads its page. The first write makes the wrapped
 * instance mutable and clears the copy-on-write flag, so later writes skip that step.
 */
package unnamed;

public final class ConsentValueHolder extends MessageLiteBuilder {
    public ConsentValueHolder(ProtoMessage generatedMessage) {
        super(generatedMessage);
    }

    public final void setValue(PageEditorBuilder pageEditorBuilder) {
        if (this.copyOnWrite) {
            ensureMutable();
            this.copyOnWrite = false;
        }
        PageHolderMessage.setPage((PageHolderMessage) this.instance, (PageMessage) pageEditorBuilder.build());
    }

    public final PageMessage getValue() {
        return ((PageHolderMessage) this.instance).getPage();
    }
}
