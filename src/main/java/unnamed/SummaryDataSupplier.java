package unnamed;

import com.sybemex.jiffy.SummaryFragment;

public final class SummaryDataSupplier extends LambdaBase implements ValueSupplier {
    public final byte kind;
    public final SummaryFragment fragment;

    public SummaryDataSupplier(SummaryFragment summaryFragment, byte b) {
        super(0);
        this.kind = b;
        this.fragment = summaryFragment;
    }

    @Override
    public final Object get() {
        byte b = this.kind;
        BaseFragment fragment = this.fragment;
        switch (b) {
            case 0:
                ModelStore store = fragment.requireHostActivity().getModelStore();
                store.getClass();
                return store;
            case 1:
                return fragment.requireHostActivity().getDefaultExtras();
            case 2:
                return fragment.requireHostActivity().getDefaultFactory();
            default:
                return fragment;
        }
    }
}
