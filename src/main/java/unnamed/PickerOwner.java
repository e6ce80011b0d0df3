package unnamed;

/**
 * Holds the value a NumberPicker changes; refresh shows the new value.
 */
public abstract class PickerOwner {
    public int value;

    public abstract void refresh();
}
