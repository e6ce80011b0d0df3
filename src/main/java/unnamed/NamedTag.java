/*
 * A tag holding one name; a null name throws NullPointerException at construction.
 */
package unnamed;

public final class NamedTag extends AbstractTag {
    public final String name;

    public NamedTag(String name) {
        super();
        name.getClass();
        this.name = name;
    }
}
