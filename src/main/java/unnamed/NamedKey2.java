/*
 * Value key that is compared and hashed by its name string alone; its text form comes from
 * RpcErrorStyle.DEFAULT.
 */
package unnamed;

import java.util.Arrays;

public final class NamedKey2
{
    public final String name;

    public NamedKey2(String name)
    {
        this.name = name;
    }

    public final boolean equals(Object obj)
    {
        boolean flag;
        if(obj != this)
        {
            // Requires the exact class; the names match when they are the same reference or equal
            // strings.
            if(obj != null && obj.getClass().equals(NamedKey2.class))
            {
                obj = (NamedKey2)obj;
                if(name != ((NamedKey2) (obj)).name && !name.equals(((NamedKey2) (obj)).name))
                    flag = false;
                else
                    flag = true;
            } else
            {
                flag = false;
            }
        } else
        {
            flag = true;
        }
        return flag;
    }

    public final int hashCode()
    {
        // Hashes a one-element array holding the name, which agrees with equals comparing only the
        // name.
        return Arrays.hashCode(new Object[] {
            name
        });
    }

    public final String toString()
    {
        return RpcErrorStyle.DEFAULT.format(this, false);
    }
}
