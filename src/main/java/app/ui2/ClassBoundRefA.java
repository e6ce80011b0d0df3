package app.ui2;

public final class ClassBoundRefA extends NavigationTarget {
    /**
     * Adds nothing to NavigationTarget; all three arguments pass through unchanged.
     */
    public ClassBoundRefA(Class<?> screenType, int require, int argumentA) {
        super(screenType, require, argumentA);
    }
}
