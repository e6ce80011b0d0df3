package unnamed;

/**
 * The parent of a crash report's native library mapping (BuildIdMapping): which build id a
 * library had for an architecture.
 */
public abstract class MappingKey {
}
