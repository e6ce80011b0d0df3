package unnamed;

/**
 * An element of a chain that may hang under a parent element.
 */
public class LinkedElement {
    public final LinkedElement parent;

    public LinkedElement() {
        this(null);
    }

    public LinkedElement(LinkedElement parent) {
        this.parent = parent;
    }
}
