/*
 * Abstract unit of work whose subclasses supply execute.
 */
package unnamed;

public abstract class Task {
    public abstract void execute();
}
