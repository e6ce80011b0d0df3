package unnamed;

/**
 * Looks up result columns of a statement by name (see CheckUtil).
 */
public abstract class StatementColumns extends CheckUtil {
}
