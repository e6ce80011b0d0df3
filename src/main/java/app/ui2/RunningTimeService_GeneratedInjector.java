package app.ui2;

/**
 * What the running-time service's component offers to the service.
 */
public interface RunningTimeService_GeneratedInjector {
}
