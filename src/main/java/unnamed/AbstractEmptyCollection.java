package unnamed;

public abstract class AbstractEmptyCollection extends CollectionBase implements CollectionContract {
  public static final int DEFAULT_FLAGS;

  static {
    // DEFAULT_FLAGS is always 0.
    DEFAULT_FLAGS = 0;
  }

  protected AbstractEmptyCollection() {
    // CollectionBase receives null, and this class adds no state of its own.
    super(null);
  }
}
