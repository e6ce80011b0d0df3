/*
 * Base for components that register with the application when created and may be initialized once.
 * The main constructor increments componentCount, initialize notifies the application and sets the
 * flag, and checkInitialized throws until that has happened.
 */
package unnamed;

public abstract class Initializable extends NotificationStyle
{
    public boolean initialized;

    public Initializable(AnalyticsService application)
    {
        super(application);
        ((AnalyticsService) this.builder).componentCount++;
    }

    /**
     * A second call throws; when canInitialize returns true nothing happens and the flag stays
     * false.
     */
    public final void initialize()
    {
        if(this.initialized)
        {
            CrashlyticsComponent.throwIllegalState("Can't initialize twice");
        }
        else if(!this.canInitialize())
        {
            ((AnalyticsService) this.builder).onComponentInitialized();
            this.initialized = true;
        }

    }

    public final void checkInitialized()
    {
        if(!this.initialized)
        {
            CrashlyticsComponent.throwIllegalState("Not initialized");
        }

    }


    public boolean canInitialize()
    {
        return false;
    }

    /**
     * This overload skips the componentCount increment.
     */
    public Initializable(AnalyticsService application, int marker)
    {
        super(application);
    }
}
