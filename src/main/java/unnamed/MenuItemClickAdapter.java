/*
 * Menu click listener with two modes chosen by constructor: kind 0 reflectively calls a Method
 * stored in target on the object in listener, and kind 1 passes the item through a MenuItemMapper
 * before handing it to a wrapped listener.
 */
package unnamed;

import android.view.MenuItem;

import java.lang.reflect.Method;

public final class MenuItemClickAdapter implements MenuItem.OnMenuItemClickListener {

    public static final Class[] PARAMETER_TYPES = {MenuItem.class};

    public final byte kind;

    public Object target;
    public Object listener;

    // Constructor Kind 0 (Method)
    public MenuItemClickAdapter() {
        // This form leaves target and listener null, so both must be assigned a Method and its
        // receiver before the first click.
        this.kind = 0;
    }

    // Constructor Kind 1 (Wrapper)
    public MenuItemClickAdapter(MenuItemMapper callback, MenuItem.OnMenuItemClickListener delegate) {
        this.kind = 1;
        this.target = callback;
        this.listener = delegate;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (kind) {
            case 0:
                // Reflective invocation of a handler method on the listener object.
                Object activity = this.listener;
                Method method = (Method) this.target;

                try {
                    // Only a primitive boolean return is passed back; any other return type,
                    // including void, counts as handled and yields true. Any failure is logged and
                    // reported as not handled.
                    if (method.getReturnType() == boolean.class) {
                        return (Boolean) method.invoke(activity, item);
                    } else {
                        method.invoke(activity, item);
                        return true;
                    }
                } catch (Exception e) {
                    MapGuard.logError(e);
                    return false;
                }

            default:
                MenuItemMapper provider = (MenuItemMapper) this.target;
                MenuItem.OnMenuItemClickListener delegate = (MenuItem.OnMenuItemClickListener) this.listener;

                // provider.map(item) converts the item before delegating
                return delegate.onMenuItemClick(provider.map(item));
        }


    }

}
