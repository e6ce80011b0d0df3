package components;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.jiffy.helpers.ScreenContext;

import java.util.List;

import ui.item.BaseItem;

/**
 * The holder of one list item: it inflates the registered layout through DataBindingUtil, and
 * each bind hands the item to the subclass hooks, which set the binding's variables. The hooks
 * run in this order: onViewCreated once the registry has built the holder; onBind and then
 * onAttach on each bind; onStart and onStop while the view is attached to a window.
 */
public abstract class ComponentItem extends RecyclerView.ViewHolder {
    /** The layout's binding; null for a layout that has none. */
    public final ViewDataBinding binding;
    public final LifecycleOwner owner;
    public final ScreenContext screenContext;
    /** The bound item; null until the first bind. */
    public Object item;

    public ComponentItem(ScreenContext screenContext) {
        this(screenContext, inflate(screenContext));
    }

    private ComponentItem(ScreenContext screenContext, Object inflated) {
        super(inflated instanceof ViewDataBinding ? ((ViewDataBinding) inflated).getRoot() : (View) inflated);
        this.screenContext = screenContext;
        this.owner = screenContext.owner;
        this.binding = inflated instanceof ViewDataBinding ? (ViewDataBinding) inflated : null;
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                onStart();
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                onStop(item instanceof BaseItem ? (BaseItem) item : null);
            }
        });
    }

    /** The layout's binding, or its plain view when the layout declares no binding. */
    private static Object inflate(ScreenContext screenContext) {
        ViewGroup parent = screenContext.parent;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, screenContext.layoutId, parent, false);
        return binding != null ? binding : inflater.inflate(screenContext.layoutId, parent, false);
    }

    /**
     * Shows the item: the hooks set it on the binding, and a container gets a child holder for
     * each of the item's children, built by the same registry.
     */
    public final void bind(Object item) {
        this.item = item;
        onBind();
        onAttach();
        if (this instanceof ChildContainer && item instanceof BaseItem) {
            ChildContainer container = (ChildContainer) this;
            List<ComponentItem> pages = container.getPages();
            for (ComponentItem page : pages) {
                if (page.itemView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) page.itemView.getParent()).removeView(page.itemView);
                }
            }
            pages.clear();
            for (Object child : ((BaseItem) item).children) {
                container.addChild(screenContext.registry.createHolder(child, container.getChildContainer(), owner, screenContext.bus));
            }
        }
        // A holder rebound while its view stays attached gets no new attach, so it starts here.
        if (itemView.isAttachedToWindow()) {
            onStart();
        }
        if (binding != null) {
            // The owner is set once the item is bound, so the first pass never runs on a null item.
            if (owner != null) {
                binding.setLifecycleOwner(owner);
            }
            binding.executePendingBindings();
        }
    }

    /** Posts the action on the screen's bus; a null action, or a holder without a bus, posts nothing. */
    public final void dispatch(Object action) {
        if (action != null && screenContext.bus != null) {
            screenContext.bus.post(action);
        }
    }

    public void onViewCreated() {
    }

    public void onBind() {
    }

    public void onAttach() {
    }

    public void onStart() {
    }

    public void onStop(BaseItem item) {
    }
}
