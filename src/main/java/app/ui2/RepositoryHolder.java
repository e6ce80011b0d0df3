/*
 * Pairs a DatabaseHolder with a coroutine continuation, which is kept as a Continuation in
 * repository.
 */
package app.ui2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryHolder  {
    public final DatabaseHolder databaseHolder;
    public final Continuation repository;

    public RepositoryHolder(final DatabaseHolder databaseHolder, ContinuationImpl cont) {
        this.databaseHolder = databaseHolder;
        this.repository = cont;
    }
}
