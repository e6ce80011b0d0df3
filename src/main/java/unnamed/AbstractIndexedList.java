/*
 * Random-access list base that builds its MutableListBase parent with false.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class AbstractIndexedList extends MutableListBase implements RandomAccess {
    protected AbstractIndexedList() {
        super(false);
    }
}
