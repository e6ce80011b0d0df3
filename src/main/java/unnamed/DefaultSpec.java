/*
 * A BaseSpec whose constructor arguments are fixed at 3, 0 and null.
 */
package unnamed;

public final class DefaultSpec extends BaseSpec {

    public DefaultSpec()
    {
        super(3, 0, null);
    }
}
