/*
 * Single-method callback that accepts one object of any type.
 */
package util.async;

public interface Callback {
	void accept(Object obj);
}
