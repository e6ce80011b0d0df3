package scope;

/**
 * Builds the scope of the view models that a keyed view-model factory creates; the screens hand
 * it to that factory together with the keys.
 */
public interface ScopeBuilder {
}
