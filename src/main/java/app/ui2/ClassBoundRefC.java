package app.ui2;

public final class ClassBoundRefC extends NavigationTarget {
    /**
     * Forwards screen type, require and argumentA to NavigationTarget as given.
     */
    public ClassBoundRefC(Class<?> screenType, int require, int argumentA) {
        super(screenType, require, argumentA);
    }
}
