package app.data.adjustment;

/**
 * The store of absences and absence types; its queries run through the callables that take it.
 */
public interface AdjustmentStore {
}
