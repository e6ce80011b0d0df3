package unnamed;

/**
 * The primary and fallback values a ProviderCallable hands out.
 */
public class ProviderSource {
    public Object primary;
    public Object fallback;
}
