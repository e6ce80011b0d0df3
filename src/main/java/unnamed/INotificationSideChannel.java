/*
 * Declares a binder interface with the dotted android.support.v4.app.INotificationSideChannel
 * descriptor.
 */
package unnamed;

import android.os.IInterface;

public interface INotificationSideChannel extends IInterface {
    static final String DESCRIPTOR = "android$support$v4$app$INotificationSideChannel".replace('$', '.');

}
