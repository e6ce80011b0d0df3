/*
 * One-method contract mapping a MapperInput to a MappedResult.
 */
package unnamed;

public interface ResultMapper {
    MappedResult apply(MapperInput input);
}
