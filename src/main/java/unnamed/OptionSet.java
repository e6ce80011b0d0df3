package unnamed;

public final class OptionSet extends ErrorBase {
    public final int flags;

    public OptionSet(String name, int n, ReportItem ... items) {
        super(name);
        this.flags = n;
        CollectionUtils.addAll(ReportRegistry.ITEMS, items);
    }
}
