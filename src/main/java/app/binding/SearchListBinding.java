/*
 * Holds the views of a searchable list, passed in by subclasses: title, container, recycler view,
 * progress bar and search field. The casts only restate the parameters' declared types, and none
 * of the fields can change after construction.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.q_2;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchListBinding extends q_2 {
    public final TextView title;
    public final LinearLayout container;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;
    public final EditText searchInput;

    public SearchListBinding(Object object, View view, TextView textView, LinearLayout linearLayout, RecyclerView recyclerView, ProgressBar progressBar, EditText editText) {
        super(0, view, (Object)object);
        this.title = (TextView)textView;
        this.container = (LinearLayout)linearLayout;
        this.recyclerView = (RecyclerView)recyclerView;
        this.progressBar = (ProgressBar)progressBar;
        this.searchInput = (EditText)editText;
    }
}
