/*
 * Keeps a list of samples per phase in one static map, and start must come before stop for a
 * phase. start appends a Sample, and stop stamps System.nanoTime as the end of the newest one.
 * summarize reads every list to report count, average and max.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Records the time taken by each {@link StartupPhase} and summarizes the count,
 * average and max values.
 */

public abstract class Timings {

  /**
   * Static map shared by every caller. Each StartupPhase maps to a LinkedList of Sample objects in
   * start order.
   */
  public static final HashMap samples = new HashMap<>();

  public static String summarize() {
    StringBuilder sb = new StringBuilder();
    sb.append("\n");

    for (StartupPhase constant : StartupPhase.values()) {
      LinkedList samples = (LinkedList) Timings.samples.get(constant);
      if (samples != null) {
        long time;
        long average = 0L;
        for (Iterator iterator = samples.iterator(); iterator.hasNext();) {
          Sample sample = (Sample) iterator.next();
          average += sample.end - sample.start;
        }

        // Lists are created only in start, which adds a Sample at once, so this divisor is at
        // least one for lists made here.
        average /= samples.size();

        Iterator maxIterator = samples.iterator();

        for (time = 0L; maxIterator.hasNext();) {
          Sample sample = (Sample) maxIterator.next();
          long duration;
          duration = sample.end - sample.start;
          if (duration > time) {
            time = duration;
          }
        }

        sb.append(constant.name());
        sb.append(", count:");
        sb.append(samples.size());
        sb.append(", average:");
        // Dividing by 1,000,000 truncates, so a difference of 2,999,999 prints as 2.
        sb.append(average / 1000000L);
        sb.append(", max:");
        sb.append(time / 1000000L);
        sb.append("\n");
      }
    }

    return sb.toString();
  }

  public static void start(StartupPhase phase) {
    HashMap map = Timings.samples;
    LinkedList list = (LinkedList) map.get(phase);
    if (list == null) {
      list = new LinkedList<>();
      map.put(phase, list);
    }
    list.add(new Sample());
  }

  public static void stop(StartupPhase phase) {
    LinkedList samples = (LinkedList) Timings.samples.get(phase);
    // A stop with no earlier start does nothing, and a second stop overwrites the end of the same
    // last sample.
    if (samples != null && samples.size() > 0) {
      Sample last = (Sample) samples.getLast();
      last.end = System.nanoTime();
    }

  }
}
