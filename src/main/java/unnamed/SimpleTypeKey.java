/*
 * Passes two ints and a class unchanged to BaseSpec and adds nothing.
 */
package unnamed;

public final class SimpleTypeKey extends BaseSpec {

	public SimpleTypeKey(int left, int top, Class<?> type) {
		super(left, top, type);
	}
}
