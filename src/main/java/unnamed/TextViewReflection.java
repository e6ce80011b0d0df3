package unnamed;

import android.widget.TextView;
import java.lang.reflect.Method;

/**
 * Finds TextView's own no-argument methods by name, hidden ones included, and makes them callable.
 */
public final class TextViewReflection {
    private TextViewReflection() {
    }

    public static Method findMethod(String name) throws NoSuchMethodException {
        Method method = TextView.class.getDeclaredMethod(name);
        method.setAccessible(true);
        return method;
    }
}
