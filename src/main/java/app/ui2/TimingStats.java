/*
 * Collects startup timings per StartupStep. startTiming appends a new ElapsedTimer to that step's
 * list, and stopTiming sets the end time on the last timer in the list. summary reports the count,
 * the average and the maximum, in milliseconds, for each step that has timers. Steps appear in
 * StartupStep.values() order.
 */
package app.ui2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

public abstract class TimingStats {
    /**
     * Maps each StartupStep to a LinkedList of ElapsedTimer in start order. A list is created only
     * together with its first timer, so a stored list is never empty.
     */
    public static final HashMap timings = new HashMap();

    public static String summary() {
        StringBuilder sb = new StringBuilder("\n");
        for (StartupStep startupStep : StartupStep.values()) {
            LinkedList linkedList = (LinkedList) timings.get(startupStep);
            if (linkedList != null) {
                Iterator it = linkedList.iterator();
                long j = 0;
                while (it.hasNext()) {
                    ElapsedTimer elapsedTimer = (ElapsedTimer) it.next();
                    j += elapsedTimer.endNanos - elapsedTimer.startNanos;
                }
                // The division uses whole numbers, and size is never zero here. Example: runs of
                // 10, 20 and 31 ms average to 20333333 ns, which is shown as 20.
                long size = j / linkedList.size();
                Iterator it2 = linkedList.iterator();
                long j2 = 0;
                while (it2.hasNext()) {
                    ElapsedTimer elapsedTimer2 = (ElapsedTimer) it2.next();
                    long j3 = elapsedTimer2.endNanos - elapsedTimer2.startNanos;
                    if (j3 > j2) {
                        j2 = j3;
                    }
                }
                // Average and maximum are converted from nanoseconds to milliseconds by dividing
                // by 1000000, which drops the remainder.
                sb.append(startupStep.name()).append(", count:").append(linkedList.size()).append(", average:").append(size / 1000000).append(", max:").append(j2 / 1000000).append("\n");
            }
        }
        return sb.toString();
    }

    public static void startTiming(StartupStep startupStep) {
        HashMap hashMap = timings;
        LinkedList linkedList = (LinkedList) hashMap.get(startupStep);
        if (linkedList == null) {
            linkedList = new LinkedList();
            hashMap.put(startupStep, linkedList);
        }
        linkedList.add(new ElapsedTimer());
    }

    public static void stopTiming(StartupStep startupStep) {
        LinkedList linkedList = (LinkedList) timings.get(startupStep);
        // A stop with no earlier start for that step is ignored.
        if (linkedList == null || linkedList.size() <= 0) {
            return;
        }
        // Only the most recent timer is closed, so a second stop for the same step overwrites that
        // timer's end time.
        ElapsedTimer elapsedTimer = (ElapsedTimer) linkedList.getLast();
        elapsedTimer.getClass();
        elapsedTimer.endNanos = System.nanoTime();
    }
}
