/*
 * Stand-in for androidx.databinding.DataBindingUtil of databinding-runtime, which the registry
 * does not serve. The binding of a layout comes from the app's generated mapper,
 * <package>.DataBinderMapperImpl, and the mappers it lists, found by name as the build generates
 * no androidx.databinding.DataBinderMapperImpl here.
 */
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Method;
import java.util.List;

public class DataBindingUtil {
    private static Object mapper;

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent) {
        boolean useChildren = parent != null && attachToParent;
        int start = useChildren ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (useChildren) {
            // Binds only the first view the inflation added, unlike the library, which binds all
            // added root views together when the layout adds several.
            return bind(parent.getChildAt(start), layoutId);
        }
        return bind(view, layoutId);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Binds only the last child of the content view, where the library binds every child the
        // layout added when there are several.
        return bind(content.getChildAt(content.getChildCount() - 1), layoutId);
    }

    /** Returns the binding of an inflated layout, made by the app's mapper. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root, int layoutId) {
        T existing = getBinding(root);
        if (existing != null) {
            return existing;
        }
        Object found = find(mapper(root), root, layoutId, 0);
        return found instanceof ViewDataBinding ? (T) found : null;
    }

    public static <T extends ViewDataBinding> T bind(View root) {
        T existing = getBinding(root);
        if (existing != null) {
            return existing;
        }
        Object tag = root.getTag();
        if (!(tag instanceof String) || !((String) tag).startsWith("layout/")) {
            throw new IllegalArgumentException("View is not a binding layout");
        }
        // The layout id is looked up by the resource name in the tag, where the library asks its
        // mapper for the id and throws for a tag the mapper does not know.
        String name = ((String) tag).substring(7, ((String) tag).lastIndexOf('_'));
        int layoutId = root.getResources().getIdentifier(name, "layout",
                root.getContext().getPackageName());
        return bind(root, layoutId);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T getBinding(View view) {
        int key = view.getResources().getIdentifier("dataBinding", "id",
                view.getContext().getPackageName());
        Object binding = key == 0 ? null : view.getTag(key);
        return binding instanceof ViewDataBinding ? (T) binding : null;
    }

    private static synchronized Object mapper(View view) {
        if (mapper == null) {
            try {
                mapper = Class.forName(view.getContext().getPackageName() + ".DataBinderMapperImpl")
                        .getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return mapper;
    }

    private static Object find(Object mapper, View root, int layoutId, int depth) {
        if (mapper == null || depth > 8) {
            return null;
        }
        try {
            Method getDataBinder = mapper.getClass().getMethod("getDataBinder", View.class, int.class);
            Object binding = getDataBinder.invoke(mapper, root, layoutId);
            if (binding != null) {
                return binding;
            }
            Object others = mapper.getClass().getMethod("getDataBinderMappers").invoke(mapper);
            if (others instanceof List) {
                for (Object other : (List<?>) others) {
                    binding = find(other, root, layoutId, depth + 1);
                    if (binding != null) {
                        return binding;
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
        }
        return null;
    }
}
