/*
 * Hooks for rewriting an Intent, taking a parameter map and choosing which ButtonType values to
 * handle.
 */
package unnamed;

import com.sybemex.jiffy.ButtonType;

import android.content.Intent;

import java.util.Map;

public interface IntentHandler
{
    Intent adjustIntent(Intent p0);
    
    void applyParams(final Map p0);
    
    boolean shouldHandle(final ButtonType p0);
}
