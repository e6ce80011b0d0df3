/*
 * Action carrying one int value fixed at construction; the class is left open for subclasses.
 */
package app.ui2;

import app.event.Action;

public class NumberEvent extends Action {
    public final int value;

    public NumberEvent(int value) {
        this.value = value;
    }
}
