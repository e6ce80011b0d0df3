/*
 * Abstract base shared by three layouts of different shape. Each constructor stores its own views
 * into the same fields, so what a field holds depends on which constructor built the binding. The
 * first fills every field except item. The second leaves panel and content null, and the third
 * leaves content null. No constructor sets item.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybemex.jiffy.views.RoundedView;
import com.sybemex.jiffy.views.projectList.ExpandableView;

public abstract class ExpandableItemBinding3 extends androidx.databinding.q_2 {
    public final View body;
    public Object content;
    public final View expandable;
    public final View extra;
    public final LinearLayout header;
    public final ImageView icon;
    public Object item;
    public final TextView label;
    public Object panel;

    public ExpandableItemBinding3(Object obj, View view, LinearLayout linearLayout, FrameLayout frameLayout, LinearLayout linearLayout2, RoundedView roundedView, ImageView imageView, ImageView imageView2, ExpandableView expandableView, TextView textView) {
        // Here panel is a FrameLayout, expandable a RoundedView, extra an ImageView and content an
        // ExpandableView.
        super(1, view, obj);
        this.header = linearLayout;
        this.panel = frameLayout;
        this.body = linearLayout2;
        this.expandable = roundedView;
        this.icon = imageView;
        this.extra = imageView2;
        this.content = expandableView;
        this.label = textView;
    }

    public ExpandableItemBinding3(Object obj, View view, LinearLayout linearLayout, RoundedView roundedView, View view2, TextView textView, TextView textView2, ImageView imageView) {
        // Here body is a RoundedView, expandable a TextView and extra a plain View. Panel and
        // content stay null.
        super(2, view, obj);
        this.header = linearLayout;
        this.body = roundedView;
        this.extra = view2;
        this.label = textView;
        this.expandable = textView2;
        this.icon = imageView;
    }

    public ExpandableItemBinding3(Object obj, View view, LinearLayout linearLayout, LinearLayout linearLayout2, ImageView imageView, LinearLayout linearLayout3, TextView textView, TextView textView2, View view2) {
        // Here panel is a LinearLayout, expandable a TextView and extra a plain View. Content
        // stays null.
        super(1, view, obj);
        this.header = linearLayout;
        this.body = linearLayout2;
        this.icon = imageView;
        this.panel = linearLayout3;
        this.label = textView;
        this.expandable = textView2;
        this.extra = view2;
    }
}
