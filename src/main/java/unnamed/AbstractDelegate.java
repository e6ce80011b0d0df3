package unnamed;

/**
 * Declares no members; subclasses get everything from DelegateBase.
 */
public abstract class AbstractDelegate extends DelegateBase {}
