package util.async;

import tasks.LaunchTask;

import ud.a_2;
import ud.c_2;

/**
 * Class that facilitates the launching of tasks.
 */
public final class TaskLauncher {

	/**
	 * Stores the source function.
	 */
	public final a_2 source;

	/**
	 * Initializes the object with the given source.
	 * @param source the source function
	 */
	public TaskLauncher(a_2 source) {
		this.source = source;
	}

	/**
	 * Each call starts a new LaunchTask with this launcher and the given task.
	 */
	public void execute2(c_2 task) {
		new LaunchTask(this, task).execute(new Void[]{null});
	}
}
