/*
 * Kotlin lambda implementing c_2 that discards its input; INSTANCE is a shared instance built with
 * arity 1.
 */
package util.async;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import ud.c_2;

public final class UnitFunction extends Lambda implements c_2 {

	public static final UnitFunction INSTANCE = new UnitFunction(1);

	/**
	 * Ignores its argument and always returns Unit.INSTANCE.
	 */
	@Override
	public Object n(Object o) {
		return Unit.INSTANCE;
	}

	/**
	 * The int is passed to Lambda as the function's arity.
	 */
	public UnitFunction(int i) {
		super(i);
	}
}
