/*
 * Rebuilds a queue of pending topic operations from one SharedPreferences string stored under
 * topic_operation_queue, with entries joined by commas.
 */
package app.store;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class TopicOperationQueue {
    public ArrayDeque pendingOperations;
    public Object preferences;
    public String topicKey;
    public String separator;
    public Object executor;

    public static TopicOperationQueue load(SharedPreferences preferences, Executor executor) {
        TopicOperationQueue queue = new TopicOperationQueue();
        ArrayDeque deque = new ArrayDeque();
        queue.pendingOperations = deque;
        queue.preferences = preferences;
        queue.topicKey = "topic_operation_queue";
        queue.separator = ",";
        queue.executor = executor;

        // Restore the operations stored as one separator-joined string
        synchronized (deque) {
            // The deque's own lock is held while clearing and refilling, so code synchronizing on
            // it never sees a half-loaded queue.
            deque.clear();
            String storedOperations = ((SharedPreferences) queue.preferences).getString("topic_operation_queue", "");
            // A stored value with no comma is ignored: "a" yields an empty queue while "a,b,"
            // yields a and b; the -1 limit keeps trailing empty pieces, which the empty check then
            // skips.
            if (!TextUtils.isEmpty(storedOperations) && storedOperations.contains(",")) {
                String[] pendingOperations = storedOperations.split(",", -1);
                String[] parts = pendingOperations;
                int count = pendingOperations.length;

                for (int index = 0; index < count; ++index) {
                    String operation = parts[index];
                    if (!TextUtils.isEmpty(operation)) {
                        queue.pendingOperations.add(operation);
                    }
                }
            }

        }

        return queue;
    }
}
