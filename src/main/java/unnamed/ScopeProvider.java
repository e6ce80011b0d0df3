package unnamed;

/**
 * Component that exposes an AppScope.
 */
public interface ScopeProvider extends BaseComponent {
  AppScope getScope();
}
