/*
 * Holds option flags and a level for the owner-selection dialog, and writes them into a Bundle
 * under keys built from the dialog class name. fillBundle writes all six fields, but isValidBundle
 * requires only the level and expandable keys.
 */
package app.args;

import android.os.Bundle;

import app.maps.MapSupport;

import com.sybemex.jiffy.SelectOwnerDialog;

public class SelectOwnerOptions extends MapSupport {

    /**
     * Each key is SelectOwnerDialog's fully qualified class name followed by a suffix such as
     * .STOP_ALL.
     */
    public static final String STOP_ALL = SelectOwnerDialog.class.getName().concat(".STOP_ALL");
    public static final String TOGGLE = SelectOwnerDialog.class.getName().concat(".TOGGLE");
    public static final String BREAK = SelectOwnerDialog.class.getName().concat(".BREAK");
    public static final String ADD = SelectOwnerDialog.class.getName().concat(".ADD");
    public static final String LEVEL = SelectOwnerDialog.class.getName().concat(".LEVEL");
    public static final String EXPANDABLE = SelectOwnerDialog.class.getName().concat(".EXPANDABLE");

    /**
     * The fields are public and mutable; the no-argument constructor leaves them at Java defaults,
     * 0 and false, until they are set.
     */
    public int level;
    public boolean expandable, add, breakRequested, stopAll, toggle;

    @Override
    public final boolean isValidBundle(final Bundle bundle) {
        for (final String arg : new String[]{
                LEVEL,
                EXPANDABLE
        }) if (!bundle.containsKey(arg)) return false;
        return true;
    }

    @Override
    public final Bundle fillBundle(final Bundle bundle) {
        bundle.putInt(LEVEL, level);
        bundle.putBoolean(EXPANDABLE, expandable);
        bundle.putBoolean(ADD, add);
        bundle.putBoolean(TOGGLE, toggle);
        bundle.putBoolean(BREAK, breakRequested);
        bundle.putBoolean(STOP_ALL, stopAll);
        return bundle;
    }

    public SelectOwnerOptions() {
    }

    public SelectOwnerOptions(final Bundle bundle) {
        super(bundle);
    }
}
