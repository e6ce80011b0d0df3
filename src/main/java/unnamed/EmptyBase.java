/*
 * Abstract base that calls ScopedGoogleClient's constructor with null, null, 0, null, null, null.
 */
package unnamed;

public abstract class EmptyBase extends ScopedGoogleClient {
    protected EmptyBase() {
        super(null, null, 0, null, null, null);
    }
}
