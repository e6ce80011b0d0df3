package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * Base class for context wrappers that are created without a base context.
 */
public abstract class CompatContextWrapper extends ContextWrapper {

  /**
   * If the resources are not WrappedResources, ResourceIds is read so that its static
   * initialization runs.
   */
  public static void checkResources(Context context) {
    if (!(context.getResources() instanceof WrappedResources)) {
      context.getResources();
      // Reading the field forces ResourceIds to be initialized.
      int ids = ResourceIds.resourceId;
    }
  }

  public static final Object EMPTY_TOKEN = null;

  /**
   * Creates a ContextWrapper with a {@code null} base Context.
   */
  protected CompatContextWrapper() {
    // Delegating ContextWrapper calls have no base to reach until one is attached.
    super(null);
  }
}
