/*
 * Base for adapters that pass null to the AdapterBase constructor.
 */
package unnamed;

public abstract class NullBaseAdapter extends AdapterBase {

	protected NullBaseAdapter() {
        super(null);
	}
	
}
