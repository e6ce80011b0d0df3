/*
 * Holds one shared SessionUploader created when the class loads.
 */
package unnamed;

public abstract class DefaultsHolder {
    public static final SessionUploader DEFAULTS = new SessionUploader((byte) 11);
}
