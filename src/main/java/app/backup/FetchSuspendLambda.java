/*
 * Coroutine body that runs RepositoryFetcher.fetch on a BackupRepository and returns its value.
 * invoke uses create to build a fresh instance bound to the given continuation, then starts it
 * through invokeSuspend. invokeSuspend passes the incoming result to
 * ClickableBindings.throwOnFailure before fetching.
 */
package app.backup;

import eventloop.CoroutineScope;

import fetch.RepositoryFetcher;

import core.types.Unit;

import repository.BackupRepository;

import continuations.Continuation;
import lambdas.SuspendLambda;
import trace.ClickableBindings;
import functions.Function2;

public final class FetchSuspendLambda extends SuspendLambda implements Function2 {
	public final BackupRepository repository;

	public FetchSuspendLambda(BackupRepository repository, Continuation completion){
		// Arity 2 matches Function2: a coroutine scope and a continuation.
		super(2,completion);
		this.repository = repository;
	}

	@Override
	public final Continuation create(Object value, Continuation completion)
	{
		// The value argument is ignored; only the repository carries over to the new instance.
		return new FetchSuspendLambda(repository, completion);
	}

	@Override
	public final Object invoke(Object p1, Object p2)
	{
		return ((FetchSuspendLambda)create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result)
	{
		ClickableBindings.throwOnFailure(result);
		return RepositoryFetcher.fetch(repository);
	}
}
