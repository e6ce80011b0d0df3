package app.ui2;

public final class ClassBoundRefC extends ScreenDescriptor {
    /**
     * Forwards screen type, require and argumentA to ScreenDescriptor as given.
     */
    public ClassBoundRefC(Class<?> screenType, int require, int argumentA) {
        super(screenType, require, argumentA);
    }
}
