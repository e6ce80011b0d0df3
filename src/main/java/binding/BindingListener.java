package binding;

/**
 * Marks a part that takes part in view binding; it declares no members.
 */
public interface BindingListener {
}
