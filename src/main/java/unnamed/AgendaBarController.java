package unnamed;

import androidx.viewpager.widget.ViewPager;

/**
 * The bar above a paged date view; it follows the pager it is handed.
 */
public interface AgendaBarController {
    void setViewPager(ViewPager viewPager);
}
