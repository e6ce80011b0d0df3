package unnamed;

/** Holds the resource id that CompatContextWrapper reads. */
public final class ResourceIds {
    public static int resourceId;

    private ResourceIds() {
    }
}
