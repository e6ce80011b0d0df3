package app.ui2;

/**
 * Adds nothing; passes the class and both ints to NavigationTarget.
 */
public final class ScreenDescriptorA extends NavigationTarget {
    public ScreenDescriptorA(Class<?> cls, int i2, int i3) {
        super(cls, i2, i3);
    }
}
