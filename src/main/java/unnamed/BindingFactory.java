package unnamed;

public interface BindingFactory {
    ItemViewHolder createBinding(ContextHolder3 holder);
}
