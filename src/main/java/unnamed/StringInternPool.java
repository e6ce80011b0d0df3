/*
 * Bounded cache mapping strings to their JVM-interned copies, shared through one static instance.
 * Once it holds 180 entries, the whole map is cleared before the next insert instead of evicting
 * single entries.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class StringInternPool extends ConcurrentHashMap {
    public static final StringInternPool instance = new StringInternPool();
    public final Object lock;

    public StringInternPool() {
        super(180, 0.8f, 4);
        this.lock = new Object();
    }

    public final String intern(String str) {
        String cached = (String)this.get(str);
        if(cached != null) {
            return cached;
        }

        if(this.size() >= 180) {
            // The recheck under the lock makes concurrent callers that saw a full map clear it
            // only once; the put below runs outside the lock.
            synchronized(this.lock) {  // Check again
                if(this.size() >= 180) {
                    this.clear();
                }
            }
        }
        String internStr = str.intern();
        this.put(internStr, internStr);
        return internStr;
    }
}
