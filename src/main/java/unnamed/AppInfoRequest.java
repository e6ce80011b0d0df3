/*
 * Wraps one of five measurement queries on service.delegate as a TimedRunnable, with mode picking
 * the query that execute runs and one shared callback receiving the answer. In every mode,
 * onFinish hands null to that same callback.
 */
package unnamed;

import android.os.RemoteException;

/**
 * Runs one of several measurement service calls, chosen by mode, with the given callback.
 */
public final class AppInfoRequest extends TimedRunnable {

  public final MeasurementListenerRegistry service;
  public final AppInfoCallback callback;

  /**
   * 0 asks for the GMP app id, 1 for the cached app instance id, 2 for a new event id and 3 for
   * the current screen name; any other value, including a negative one, falls to the screen class
   * query.
   */
  public final byte mode;

  public AppInfoRequest(MeasurementListenerRegistry service, AppInfoCallback callback, byte mode) {
    super(service, true);
    this.mode = mode;
    this.service = service;
    this.callback = callback;
  }

  @Override
  public final void execute() throws RemoteException {
    switch (mode) {
      case 0:
        // Every branch confirms the delegate is initialized before it queries it.
        MeasurementChecks.ensureInitialized(service.delegate);
        service.delegate.getGmpAppId(callback);
        break;

      case 1:
        MeasurementChecks.ensureInitialized(service.delegate);
        service.delegate.getCachedAppInstanceId(callback);
        break;

      case 2:
        MeasurementChecks.ensureInitialized(service.delegate);
        service.delegate.generateEventId(callback);
        break;

      case 3:
        MeasurementChecks.ensureInitialized(service.delegate);
        service.delegate.getCurrentScreenName(callback);
        break;

      default:
        MeasurementChecks.ensureInitialized(service.delegate);
        service.delegate.getCurrentScreenClass(callback);
        break;
    }
  }

  @Override
  public final void onFinish() {
    switch (mode) {
      case 0:
        callback.deliver(null);
        break;
      case 1:
        callback.deliver(null);
        break;
      case 2:
        callback.deliver(null);
        break;

      case 3:
        callback.deliver(null);
        break;

      default:
        callback.deliver(null);
        break;
    }
  }
}
