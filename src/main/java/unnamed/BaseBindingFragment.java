package unnamed;

public abstract class BaseBindingFragment extends ItemViewHolder {
    @Override
    public void bindFields() {
        BoundItem current = item;
        androidx.databinding.a binding = this.binding;
        binding.B(73, current);
        binding.y(eventData);
        EntryBase entry = (EntryBase) item;
    }

    @Override
    public void bindListeners() {
        SelectionState selection = this.selection;
        androidx.databinding.a binding = this.binding;
        binding.B(100, selection);
        binding.B(50, this);
    }

    public BaseBindingFragment(ContextHolder3 host) { super(host); }
}
