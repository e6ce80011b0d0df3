package levels;

/**
 * Depth of a time owner in the tree: a customer holds projects and a project holds tasks. Callers
 * rely on this declaration order through ordinal().
 */
public enum OwnerLevel {
    Customer,
    Project,
    Task
}
