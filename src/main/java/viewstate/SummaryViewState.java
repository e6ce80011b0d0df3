package viewstate;

import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * What the summary screen shows: the range and titles, whether the filter sheet is expanded, the
 * page adapter and the current page. Writers notify the binding themselves.
 */
public final class SummaryViewState extends BaseObservable {
    public boolean loading;
    public boolean expanded;
    public int currentPage;
    public String rangeName;
    public String title;
    public String subtitle;
    public RecyclerView.Adapter adapter;
}
