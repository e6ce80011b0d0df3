package unnamed;

public abstract class BaseListener implements ChangeListener, StateListener
{
}
