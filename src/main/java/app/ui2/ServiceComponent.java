package app.ui2;

/**
 * The component of one service, made under the application's component.
 */
public final class ServiceComponent implements RunningTimeService_GeneratedInjector {
    public final SessionHolder session;

    public ServiceComponent(SessionHolder session) {
        this.session = session;
    }
}
