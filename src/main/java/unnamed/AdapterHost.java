package unnamed;

/** The owner of an adapter's views. */
public interface AdapterHost {
}
