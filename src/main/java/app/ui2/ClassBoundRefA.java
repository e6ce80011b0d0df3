package app.ui2;

public final class ClassBoundRefA extends ScreenDescriptor {
    /**
     * Adds nothing to ScreenDescriptor; all three arguments pass through unchanged.
     */
    public ClassBoundRefA(Class<?> screenType, int require, int argumentA) {
        super(screenType, require, argumentA);
    }
}
