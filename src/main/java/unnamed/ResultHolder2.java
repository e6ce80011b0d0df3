/*
 * Mutable pair of an untyped item list and a TrackingHelper callback.
 */
package unnamed;

import java.util.ArrayList;

public final class ResultHolder2
{
    public ArrayList items;
    public TrackingHelper callback;
}
