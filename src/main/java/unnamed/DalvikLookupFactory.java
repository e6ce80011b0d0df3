package unnamed;

/**
 * The MethodHandleHelper used when running on Android's VM.
 */
public final class DalvikLookupFactory extends MethodHandleHelper {
}
