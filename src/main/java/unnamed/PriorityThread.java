/*
 * Thread that sets its own priority to 10, Android's background level, inside run so the new
 * thread rather than its creator is affected.
 */
package unnamed;

public final class PriorityThread extends Thread {
    public PriorityThread(Runnable target, String name) {
        super(target, name);
    }

    @Override
    public final void run() {
        android.os.Process.setThreadPriority(10);
        super.run();
    }
}
