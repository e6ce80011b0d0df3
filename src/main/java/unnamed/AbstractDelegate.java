package unnamed;

/**
 * Declares only the host constructor; subclasses get everything from DelegateBase.
 */
public abstract class AbstractDelegate extends DelegateBase {
    public AbstractDelegate(app.jiffy.helpers.ScreenContext host) {super(host);}
}
