/*
 * Serializable holder of a regex compiled at construction, so an invalid pattern throws
 * PatternSyntaxException there; toString returns the source pattern.
 */
package unnamed;

import java.io.Serializable;
import java.util.regex.Pattern;

public final class SerializablePattern implements Serializable {
    public final Pattern pattern;

    public SerializablePattern(String str) {
        Pattern compile = Pattern.compile(str);
        this.pattern = compile;
    }

    @Override
    public final String toString() {
        String pattern = this.pattern.toString();
        return pattern;
    }
}
