/*
 * HolderBase subclass that only carries one SourceItem.
 */
package unnamed;

public final class SourceHolder extends HolderBase {
    public final SourceItem source;

    public SourceHolder(SourceItem source) {
        this.source = source;
    }
}
