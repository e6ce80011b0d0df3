/*
 * Kotlin zero-argument function whose invoke returns a new ProjectPageState; ProjectPageViewModel
 * hands INSTANCE to SynchronizedLazy to build its state.
 */
package app.projectpage;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProjectPageStateFactory
		extends Lambda
		implements Function0 {

	/**
	 * Shared zero-argument factory. Each invoke() builds a new ProjectPageState.
	 */
	public static final ProjectPageStateFactory INSTANCE = new ProjectPageStateFactory(0);

	public ProjectPageStateFactory(int arity) {
		super(arity);
	}

	@Override
	public final Object invoke() {
		return new ProjectPageState();
	}
}
