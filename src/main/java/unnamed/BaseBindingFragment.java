/*
 * Data binding glue for a component: onBind puts the item into variable 73 and sets the lifecycle
 * owner, and onAttach puts the screen's event bus into variable 100 and this component into 50.
 */
package unnamed;

public abstract class BaseBindingFragment extends components.ComponentItem {
    @Override
    public void onBind() {
        Object current = item;
        androidx.databinding.ViewDataBinding binding = this.binding;
        binding.setVariable(73, current);
        binding.setLifecycleOwner(owner);
        // Throws ClassCastException unless item is null or an EntryBase.
        EntryBase entry = (EntryBase) item;
    }

    @Override
    public void onAttach() {
        eventbus.EventBus selection = screenContext.bus;
        androidx.databinding.ViewDataBinding binding = this.binding;
        binding.setVariable(100, selection);
        binding.setVariable(50, this);
    }

    public BaseBindingFragment(app.jiffy.helpers.ScreenContext host) { super(host); }
}
