/*
 * Component that exposes an AppScope through getScope.
 */
package unnamed;

import app.ui2.AppScope;

public interface ScopeProvider extends BaseComponent {
  AppScope getScope();
}
