package unnamed;

/**
 * The input of a ResultMapper.
 */
public class MapperInput {
}
