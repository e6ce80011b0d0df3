/*
 * Holds one shared EMPTY instance, made at class load, and a volatile instance slot that starts
 * out null.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class LazyHolder {

	public static final LazyHolder EMPTY;
	public static volatile LazyHolder instance;

	static {
		final LazyHolder holder = new LazyHolder();
		final Map map = Collections.EMPTY_MAP;
		EMPTY = holder;
	}
}
