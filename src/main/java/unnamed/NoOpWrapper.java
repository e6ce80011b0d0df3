/*
 * A BaseWrapper subclass that adds nothing of its own.
 */
package unnamed;

public final class NoOpWrapper extends BaseWrapper
{
}
