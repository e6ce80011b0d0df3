package app.ui2;

/**
 * Adds nothing; passes the class and both ints to NavigationTarget.
 */
public final class ScreenDescriptorB extends NavigationTarget {
    public ScreenDescriptorB(Class<?> cls, int i2, int i3) {
        super(cls, i2, i3);
    }
}
