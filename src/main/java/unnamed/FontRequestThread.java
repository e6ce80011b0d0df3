/*
 * Named thread that sets its priority to 10, the background level, from inside run, because
 * setThreadPriority affects only the calling thread.
 */
package unnamed;

public final class FontRequestThread extends Thread {
    public final byte priority;

    public FontRequestThread(Runnable runnable) {
        super(runnable, "fonts-androidx");
        this.priority = 10;
    }

    @Override
    public final void run() {
        android.os.Process.setThreadPriority(this.priority);
        super.run();
    }
}
