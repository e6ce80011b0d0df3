package app.ui2;

public final class ClassBoundRefB extends NavigationTarget {
    /**
     * Identical pass-through to NavigationTarget, with no fields or behaviour of its own.
     */
    public ClassBoundRefB(Class<?> screenType, int require, int argumentA) {
        super(screenType, require, argumentA);
    }
}
