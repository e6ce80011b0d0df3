/*
 * Groups reflective observer methods by the lifecycle event they handle and invokes them on a
 * target object. The constructor keeps the given method-to-event map and builds the reverse map
 * from each event to its list of methods. dispatchEvent takes one such list and calls every method
 * on the target, passing zero, one or two arguments as its callType says.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ObserverRegistry {

    // A map of method to its associated event.
    public final HashMap methodEvents;
    // A map of event to its associated methods.
    public final HashMap eventListeners;

    /**
     * Each list follows the HashMap's iteration order, which is unspecified.
     */
    public ObserverRegistry(HashMap methods) {
        methodEvents = methods;
        eventListeners = new HashMap();
        Iterator iterator = methods.entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            LifecycleEvent event = (LifecycleEvent)entry.getValue();
            List observers = (List)eventListeners.get(event);
            if (observers == null) {
                observers = new ArrayList();
                eventListeners.put(event, observers);
            }

            observers.add((ObserverMethod)entry.getKey());
        }

    }

    // Invokes the methods from last to first with as many arguments as each one takes.
    public static void dispatchEvent(List methods, LifecycleOwner source, LifecycleEvent event, EventTarget target) {

        if(methods != null) {
            int size = methods.size();
            int index = size + -1;
            while(index >= 0) {
                ObserverMethod observer = (ObserverMethod)methods.get(index);

                try {
                    Method method = observer.method;
                    int callType = observer.callType;
                    if (callType == 0) {
                        // A null varargs array makes invoke pass no arguments.
                        method.invoke(target, null);
                    } else {
                        if (callType == 1) {
                            method.invoke(target, source);
                        } else if (callType == 2) {
                            method.invoke(target, source, event);
                        }
                    }
                    index += -1;
                } catch (InvocationTargetException e) {
                    // The first failing method stops dispatch, so methods at lower indices are not
                    // called. The exception thrown inside the observer is passed on as the cause.
                    CrashlyticsComponent.throwRuntimeWithCause("Failed to call observer method", e.getCause());
                    return;
                } catch (IllegalAccessException e) {
                    FirebaseDispatcher.throwRuntime(e);
                    return;
                }
            }
        }

    }
}
