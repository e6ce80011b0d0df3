package unnamed;

/**
 * The result of a ResultMapper.
 */
public class MappedResult {
}
