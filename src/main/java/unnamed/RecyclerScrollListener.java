package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView scroll callback base; subclasses must handle scroll deltas, while state changes do
 * nothing by default.
 */
public abstract class RecyclerScrollListener 
{
	public void onScrollStateChanged(RecyclerView recyclerview, int state)
	{
		
	}
	
	public abstract void onScrolled( RecyclerView recyclerview, int dx, int dy);
}
