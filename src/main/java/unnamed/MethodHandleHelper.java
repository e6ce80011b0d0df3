/*
 * Invokes one specific method implementation through MethodHandles, bypassing overriding so that
 * the declaring class's own version runs. The shared instance is chosen once at class load: a
 * DalvikLookupFactory on a Dalvik VM, otherwise this class.
 */
package unnamed;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.concurrent.Executor;

public class MethodHandleHelper {
   public static final MethodHandleHelper instance;
   public final Constructor lookupConstructor;

   static {
      if ("Dalvik".equals(System.getProperty("java.vm.name"))) {
         instance = new DalvikLookupFactory();
      } else {
         instance = new MethodHandleHelper();
      }
   }

   public MethodHandleHelper() {
      Constructor constructor = null;

      try {
         Class[] parameterTypes = new Class[]{Class.class, Integer.TYPE};
         // Reaches the private Lookup constructor. If the runtime lacks it, the field stays null
         // and invokeDefault falls back to MethodHandles.lookup().
         Constructor declared = MethodHandles.Lookup.class.getDeclaredConstructor(parameterTypes);
         constructor = declared;
         declared.setAccessible(true);
      } catch (NoClassDefFoundError e) {
         ;
      } catch (NoSuchMethodException e) {
         ;
      }

      this.lookupConstructor = constructor;
   }

   public Executor getExecutor() {
      return null;
   }

   public Object invokeDefault(Method method, Class declaringClass, Object target, Object... args) throws Throwable {
      MethodHandles.Lookup lookup;
      if (this.lookupConstructor != null) {
         // Builds a Lookup whose lookup class is declaringClass, passing -1 as its int argument,
         // so the lookup class matches the special caller later given to unreflectSpecial.
         lookup = (MethodHandles.Lookup)this.lookupConstructor.newInstance(declaringClass, -1);
      } else {
         lookup = MethodHandles.lookup();
      }

      return lookup.unreflectSpecial(method, declaringClass).bindTo(target).invokeWithArguments(args);
   }
}
