package unnamed;

import java.util.Comparator;

/**
 * Orders the timeline blocks of one entry by their place on screen: left to right, then top to
 * bottom.
 */
public final class BlockComparator implements Comparator<LineLayoutBuilder> {
    public final byte kind;

    public BlockComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(LineLayoutBuilder first, LineLayoutBuilder second) {
        int byColumn = Integer.compare(first.bounds.left, second.bounds.left);
        return byColumn != 0 ? byColumn : Integer.compare(first.bounds.top, second.bounds.top);
    }
}
