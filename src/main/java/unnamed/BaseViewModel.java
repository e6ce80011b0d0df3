/*
 * Abstract subclass of EntryBase that adds no members of its own.
 */
package unnamed;

public abstract class BaseViewModel extends EntryBase
{
}
