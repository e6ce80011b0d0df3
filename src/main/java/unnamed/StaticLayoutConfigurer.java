/*
 * Base for strategies that adjust a StaticLayout.Builder from a TextView's settings, with a
 * reflective helper that reads horizontal scrolling.
 */
package unnamed;

import android.text.StaticLayout;
import android.widget.TextView;

import java.lang.reflect.Method;

public abstract class StaticLayoutConfigurer {
    public boolean isHorizontallyScrolling(TextView textView) {
        Object horizontallyScrolling = Boolean.FALSE;
        try {
            Method method = TextViewReflection.findMethod("getHorizontallyScrolling");
            // Any exception from the lookup or the call leaves the default FALSE in place.
            horizontallyScrolling = method.invoke(textView, null);
        } catch (Exception ex) {
        }
        return (Boolean) horizontallyScrolling;
    }

    public abstract void configure(StaticLayout.Builder builder, TextView textView);
}
