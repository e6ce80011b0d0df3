/*
 * Binder interface type for the fused provider callback; it declares no methods itself.
 */
package location.internal;

import android.os.IInterface;

public interface FusedLocationProviderCallback extends IInterface {
}
