/*
 * Abstract BaseTask that tests a TaskTarget and builds TaskItems for it.
 */
package unnamed;

public abstract class BatchTask extends BaseTask {

  public abstract boolean accepts(TaskTarget target);
  public abstract TaskItem[] buildItems(TaskTarget target);

  public BatchTask(int i) {
    super(i);
  }
}
