package app.ui2;

public final class ClassBoundRefB extends ScreenDescriptor {
    /**
     * Identical pass-through to ScreenDescriptor, with no fields or behaviour of its own.
     */
    public ClassBoundRefB(Class<?> screenType, int require, int argumentA) {
        super(screenType, require, argumentA);
    }
}
