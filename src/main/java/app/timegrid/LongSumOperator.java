package app.timegrid;

import java.util.function.BinaryOperator;

/**
 * Adds two Long values.
 */
public final class LongSumOperator implements BinaryOperator {

	/**
	 * @param o the first Long
	 * @param o1 the second Long
	 * @return the sum
	 */
	@Override
	public final Object apply(Object o, Object o1) {
		// Both values must be non-null Longs; overflow wraps silently.
		return (long)o + (long)o1;
	}
}
