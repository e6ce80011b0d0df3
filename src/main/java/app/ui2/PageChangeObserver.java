package app.ui2;

import android.database.DataSetObserver;

public final class PageChangeObserver extends DataSetObserver implements c3.f_2 {

    public final HistoryAdapter adapter;

    public PageChangeObserver(HistoryAdapter historyAdapter) {
        this.adapter = historyAdapter;
    }

    /**
     * Scroll state changes are not used.
     */
    @Override // c3.f_2
    public final void a(int state) {
    }

    @Override // c3.f_2
    public final void c(float pos, int position) {
        this.adapter.applyScrollFade(position, pos);
    }

    @Override // c3.f_2
    public final void b(int position) {
        this.adapter.applyScrollFade(position, 1.0f);
    }
}
