package viewmodel;

/**
 * Marks a source of view models; it declares no members.
 */
public interface ViewModelSource {
}
