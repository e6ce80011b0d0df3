package app.ui2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Has no members, so it only marks elements; reflection can see it at run time.
 */
@Retention(RetentionPolicy.RUNTIME) // Make it available at runtime
public @interface RuntimeAnnotation {
}
