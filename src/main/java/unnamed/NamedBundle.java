/*
 * A tag that pairs a name with a Bundle of arguments, both stored as passed in.
 */
package unnamed;

import android.os.Bundle;

public final class NamedBundle extends AbstractTag
{
    public final String name;
    public final Bundle args;

    public NamedBundle(Bundle bundle, String str)
    {
        this.name = str;
        this.args = bundle;
    }
}
