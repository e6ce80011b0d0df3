/*
 * Mutable holder for one raw HashMap of headers, which is null until it is assigned.
 */
package unnamed;

import java.util.HashMap;

public final class HeaderHolder {
    public HashMap headers;
}
