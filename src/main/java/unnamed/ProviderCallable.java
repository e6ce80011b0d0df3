/*
 * Wraps source.primary for kind 0, or source.fallback for any other kind, in a new ProviderResult,
 * reading the field when call runs.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ProviderCallable implements Callable {

      public final byte kind;
      public final ProviderSource source;

      
      public ProviderCallable(ProviderSource source, byte kind) {

            this.kind = kind;
            this.source = source;
      }

      public final Object call() {
            switch (this.kind) {
                  default:
                        return new ProviderResult(source.fallback);

                  case (byte) 0: {
                        return new ProviderResult(source.primary);
                  }
            }
      }
}
