package app.ui2;

import core.coroutines.Continuation;
import core.coroutines.SuspendContinuation;

public final class RepositoryHolder  {
    public final DatabaseHolder databaseHolder;
    /**
     * Typed as Continuation although the constructor only accepts a SuspendContinuation.
     */
    public final Continuation repository;

    public RepositoryHolder(final DatabaseHolder databaseHolder, SuspendContinuation cont) {
        this.databaseHolder = databaseHolder;
        this.repository = cont;
    }
}
