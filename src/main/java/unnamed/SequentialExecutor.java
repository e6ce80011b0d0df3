/*
 * Queues tasks and submits a single runner to the delegate, tracking progress in runState, which
 * holds values 1 to 4 under the queue lock. execute wraps a task in a QueuedTask, sets state 2 and
 * submits runner outside the lock. When the state is already 3 or 4, the raw task is only queued
 * and nothing is submitted.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Logger;

public final class SequentialExecutor implements Executor {
   public static final Logger log = Logger.getLogger(SequentialExecutor.class.getName());
   public final ArrayDeque queue = new ArrayDeque();
   public int runState = 1;
   public long runCount = 0L;
   // copies library internals: guava's private queue worker (DispatchTask's drainQueue) is not
   // part of this build, so the runner refuses to run
   public final Runnable runner = () -> { throw new UnsupportedOperationException(); }; /* new DispatchTask(this); */
   public final Executor delegate;

   public SequentialExecutor(Executor delegate) {
      NullChecks.checkNotNull(delegate);
      this.delegate = delegate;
   }

   public final void execute(Runnable task) {
      NullChecks.checkNotNull(task);
      long count;
      QueuedTask queued;
      synchronized(this.queue) {
         int state = this.runState;
         if(state == 4 || state == 3) {
            this.queue.add(task);
            return;
         }
         count = this.runCount;
         queued = new QueuedTask(task, (byte)1);
         this.queue.add(queued);
         this.runState = 2;
      }

      try {
         this.delegate.execute(this.runner);
      } catch (RuntimeException | Error e) {
         synchronized(this.queue) {
            int state = this.runState;
            // only a rejected task that could still be taken back out of the queue is swallowed
            boolean removed = (state == 1 || state == 2) && this.queue.removeLastOccurrence(queued);
            if(!(e instanceof RejectedExecutionException) || removed) {
               throw e;
            }
            return;
         }
      }

      // This unlocked read is only a shortcut. The state moves to 3 only if, under the lock, it is
      // still 2 and runCount still equals the value read before submitting.
      if(this.runState == 2) {
         synchronized(this.queue) {
            if(this.runCount == count && this.runState == 2) {
               this.runState = 3;
            }
         }
      }
   }

   /**
    * Identifies the instance by identity hash code and shows the delegate.
    */
   public final String toString() {
      return "SequentialExecutor@" + System.identityHashCode(this) + "{" + this.delegate + "}";
   }

}
