package util.async;

import core.types.k_2;

import ud.c_2;

import vd.j_2;

public final class UnitFunction extends j_2 implements c_2 {

	public static final UnitFunction INSTANCE = new UnitFunction(1);

	/**
	 * Ignores its argument and always returns k_2.a.
	 */
	@Override
	public Object n(Object o) {
		return k_2.a;
	}

	public UnitFunction(int i) {
		super(i);
	}
}
