/*
 * Abstract holder for a layout with a text view inside a frame layout, plus an
 * EmptyPlaceholderItem view model. The constructor stores the two views and passes 1, the root and
 * the binding component to q_2.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.q_2;

import app.model.EmptyPlaceholderItem;

public abstract class FrameTextBinding extends q_2 {

	public EmptyPlaceholderItem viewModel;

	public final TextView textView;

	public final FrameLayout frameLayout;

	public FrameTextBinding(Object _bindingComponent, View root, TextView textView,
							   FrameLayout frameLayout) {
		super(1, root, _bindingComponent);
		this.textView = textView;

		this.frameLayout = frameLayout;
	}

}
