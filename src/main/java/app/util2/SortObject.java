/*
 * Holds a project, an enabled flag and lowercase copies of its filter strings for matching.
 * Lowercasing uses the default locale at construction time, and a null string in the array throws
 * NullPointerException.
 */
package app.util2;

import java.util.ArrayList;
import java.util.Locale;

import app.model2.Project;

public final class SortObject {
    public final Project owner;
    public final ArrayList filterText;
    public final boolean enabled;

    public SortObject(final Project owner, final boolean enabled, final String... array) {
        this.owner = owner;
        this.enabled = enabled;
        final ArrayList<String> filterText = new ArrayList<String>(array.length);
        for (int length = array.length, i = 0; i < length; ++i) {
            final String s = array[i];
            final Locale locale = Locale.getDefault();
            final String lowerCase = s.toLowerCase(locale);
            filterText.add(lowerCase);
        }
        this.filterText = filterText;
    }

    @Override
    public final String toString() {
        return "SortObject{filterText=" + this.filterText + ", owner=" + this.owner + "}";
    }
}
