package unnamed;

public final class TaggedRecord {
    public final TaggedEntry entry;

    public final MenuHost2 menuHost;
    public final int dbId;

    public TaggedRecord(TaggedEntry entryDefaults, MenuHost2 appTagR, int dbId) {
        this.entry = entryDefaults;
        this.menuHost = appTagR;
        this.dbId = dbId;
    }
}
