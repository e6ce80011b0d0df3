package unnamed;

/**
 * The start/stop token of one work run; its id is fixed at construction and is never
 * null-checked here.
 */
public final class DelegateHolder {
    public final WorkGenerationalId id;

    public DelegateHolder(WorkGenerationalId id) {
        this.id = id;
    }
}
