/*
 * Looks at the string at the head of a ForegroundNotifier's queue without removing it, and turns
 * it into a KeyValueEntry only when the string splits into exactly two parts.
 */
package unnamed;

import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.regex.Pattern;

public final class AccountInfoReader {
    public static WeakReference instance;
    public ForegroundNotifier notifier;

    // Reads the head of the queue and splits it into its two "!"-separated parts
    public final KeyValueEntry peekEntry() {
        KeyValueEntry entry;
        synchronized (this) {
            ForegroundNotifier foregroundNotifier = this.notifier;
            String s;
            // The queue has its own lock, separate from this reader's lock, and it is held only
            // for the peek.
            synchronized ((ArrayDeque) foregroundNotifier.queue) {
                s = (String) ((ArrayDeque) foregroundNotifier.queue).peek();
            }
            Pattern pattern = KeyValueEntry.PATTERN;
            boolean empty = TextUtils.isEmpty(s);
            entry = null;
            if (!empty) {
                // The -1 limit keeps trailing empty parts. So "a!" gives ("a", "") and makes an
                // entry, while "a!b!c" gives three parts and the method returns null.
                String[] parts = s.split("!", -1);
                if (parts.length == 2) {
                    entry = new KeyValueEntry(parts[0], parts[1]);
                }
            }
        }
        return entry;
    }
}
