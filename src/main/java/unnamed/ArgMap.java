package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An ordered map that may be written only while it is owned; MapMerger copies an unowned one
 * before writing to it.
 */
public final class ArgMap extends LinkedHashMap {
    public boolean owned = true;

    public ArgMap() {
    }

    public ArgMap(Map source) {
        super(source);
    }

    public void prepareForWrite() {
        if (!owned) {
            throw new UnsupportedOperationException();
        }
    }
}
