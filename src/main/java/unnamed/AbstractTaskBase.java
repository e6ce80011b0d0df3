/*
 * Abstract base that adds nothing to EntryBase beyond a no-argument constructor.
 */
package unnamed;

public abstract class AbstractTaskBase extends EntryBase {
    public AbstractTaskBase() {
        super();
    }
}
