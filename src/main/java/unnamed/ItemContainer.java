/*
 * Exposes a list of items, the ViewGroup holding them, and a listener hook.
 */
package unnamed;

import android.view.ViewGroup;

import java.util.List;

public interface ItemContainer {

	List<?> getItems();
	
	ViewGroup getContainer();
	
	void setListener(components.ComponentItem listener);
}
