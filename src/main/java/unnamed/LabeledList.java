/*
 * Pairs a settable label with an item list that starts empty and is never replaced.
 */
package unnamed;

import java.util.ArrayList;

public final class LabeledList {

    public String label;

    public final ArrayList items = new ArrayList<>();

}
