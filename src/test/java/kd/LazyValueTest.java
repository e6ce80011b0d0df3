package kd;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The unsynchronized lazy holder computes its value on first use and keeps it. */
public class LazyValueTest {

    @Test
    public void firstGetValueRunsTheInitializerOnce() {
        int[] runs = {0};
        l_2 lazy = new l_2();
        lazy.q = () -> "value " + (++runs[0]);
        assertEquals("value 1", lazy.getValue());
        assertEquals("value 1", lazy.getValue());
        assertEquals(1, runs[0]);
    }
}
