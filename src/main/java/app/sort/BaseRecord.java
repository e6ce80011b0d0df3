/*
 * Abstract subclass of BaseJob that declares no members of its own.
 */
package app.sort;

public abstract class BaseRecord extends BaseJob {
}
