/*
 * Builds a script object named internal.platform with one getVersion function property; each call
 * returns a new object.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class PlatformInfoFactory implements Callable {
   public static final PlatformInfoFactory INSTANCE = new PlatformInfoFactory();

   @Override
   public final Object call() {
      ScriptFunction platform = new BuiltinFunction("internal.platform", (byte) 4);
      BuiltinFunction getVersion = new BuiltinFunction("getVersion", (byte) 3);
      platform.properties.put("getVersion", getVersion);
      return platform;
   }
}
