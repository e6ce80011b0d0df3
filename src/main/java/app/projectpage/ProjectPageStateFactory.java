package app.projectpage;

import core.functions.Factory;
import core.lambdas.ArityLambda;

public final class ProjectPageStateFactory
		extends ArityLambda
		implements Factory {

	/**
	 * Shared zero-argument factory. Each create() builds a new ProjectPageState.
	 */
	public static final ProjectPageStateFactory INSTANCE = new ProjectPageStateFactory(0);

	public ProjectPageStateFactory(int arity) {
		super(arity);
	}

	@Override
	public final Object create() {
		return new ProjectPageState();
	}
}
