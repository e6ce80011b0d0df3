/*
 * Abstract ComponentItem base whose no-argument constructor passes null to the superclass
 * constructor.
 */
package unnamed;

import components.ComponentItem;

public abstract class BaseItemAdapter extends ComponentItem {
    public static final int NONE = 0;

    protected BaseItemAdapter() {
        super(null);
    }
}
