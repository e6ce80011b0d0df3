/*
 * Wraps a Provider so its value is built on the first get and then cached.
 */
package unnamed;

import com.google.firebase.inject.Provider;

public final class Lazy2 implements Provider
{
    public volatile Provider initializer;
    public volatile Object value = UNINITIALIZED;

    /**
     * A sentinel, so a null result is cached too.
     */
    public static final Object UNINITIALIZED = new Object();

    public Lazy2(final Provider provider)
    {
        this.initializer = provider;
    }

    @Override
    public final Object get()
    {
        Object obj = this.value;
        if(obj == UNINITIALIZED)
        {
            // Checked again under the lock, so only one thread runs the initializer, which is then
            // released.
            synchronized(this)
            {
                obj = this.value;
                if(obj == UNINITIALIZED)
                {
                    obj = this.initializer.get();
                    this.value = obj;
                    this.initializer = null;
                }
            }
        }
        return obj;
    }
}
