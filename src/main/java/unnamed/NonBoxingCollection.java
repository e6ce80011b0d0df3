package unnamed;

/** Marks a repeated field's list that keeps primitive values unboxed. */
public interface NonBoxingCollection {
}
