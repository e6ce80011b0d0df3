package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime retention lets reflection read key and ref while the app runs.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface KeyReference {
    String key();

    Class ref();
}
