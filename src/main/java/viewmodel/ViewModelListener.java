package viewmodel;

/**
 * Marks a part that listens to view models; it declares no members.
 */
public interface ViewModelListener {
}
