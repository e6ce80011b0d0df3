/*
 * A ViewModel that holds one insertion-ordered map for its owner to fill.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class OrderedMapStore extends androidx.lifecycle.ViewModel {
    public final LinkedHashMap entries = new LinkedHashMap<>();
}
