package unnamed;

/**
 * The item a SourceHolder holds.
 */
public class SourceItem {
}
