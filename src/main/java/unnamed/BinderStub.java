/*
 * Abstract base that is both an Android Binder and a RemoteInterface.
 */
package unnamed;

import android.os.Binder;

public abstract class BinderStub extends Binder implements RemoteInterface
{
	public static final int NONE = 0;
}
