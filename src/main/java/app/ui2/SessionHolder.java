/*
 * Session holding a data source and two volatile cache slots. Each slot starts as an Uninitialized
 * marker, and volatile makes a write on one thread visible to readers on others.
 */
package app.ui2;

import app.inject.Uninitialized;
import source.DataSource;

public final class SessionHolder extends BaseSession {
    public volatile Object eventCache = new Uninitialized();
    public volatile Object requestCache = new Uninitialized();
    public final DataSource sessionSource;

    public SessionHolder(DataSource dataSource) {
        super();
        this.sessionSource = dataSource;
    }
}
