package source;

/**
 * What a SourceHolder hands out.
 */
public interface Source {
}
