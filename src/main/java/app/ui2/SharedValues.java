/*
 * Holds one process-wide ListValueMap, created when the class is initialised.
 */
package app.ui2;

import app.util2.ListValueMap;

public abstract class SharedValues {
    public static final ListValueMap instance = new ListValueMap();
}
