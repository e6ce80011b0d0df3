package unnamed;

import android.view.View;

/** Binding of info_summary_empty. */
public final class InfoSummaryEmptyBinding extends LayoutRootBinding {
    public InfoSummaryEmptyBinding(View root) {
        super(root, (byte) 0);
    }
}
