package tasks;

import android.os.AsyncTask;

import ud.c_2;
import util.async.TaskLauncher;

/**
 * Runs the launcher's source function in the background and hands its result to the task on the
 * main thread.
 */
public final class LaunchTask extends AsyncTask<Void, Void, Object> {
    public final TaskLauncher launcher;
    public final c_2 task;

    public LaunchTask(TaskLauncher launcher, c_2 task) {
        this.launcher = launcher;
        this.task = task;
    }

    @Override
    protected Object doInBackground(Void... voids) {
        return this.launcher.source.c();
    }

    @Override
    protected void onPostExecute(Object result) {
        this.task.n(result);
    }
}
