package unnamed;

/**
 * A single-method function from one object to another, usable as a lambda.
 */
public interface ValueMapper {
   Object apply(Object input);
}
