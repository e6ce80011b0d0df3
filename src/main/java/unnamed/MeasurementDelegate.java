package unnamed;

import android.os.RemoteException;

/**
 * The measurement service's app info calls; each answers through the callback.
 */
public interface MeasurementDelegate {
    void getGmpAppId(AppInfoCallback callback) throws RemoteException;

    void getCachedAppInstanceId(AppInfoCallback callback) throws RemoteException;

    void generateEventId(AppInfoCallback callback) throws RemoteException;

    void getCurrentScreenName(AppInfoCallback callback) throws RemoteException;

    void getCurrentScreenClass(AppInfoCallback callback) throws RemoteException;
}
