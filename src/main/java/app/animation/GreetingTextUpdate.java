/*
 * Step that switches the dashboard greeting to the goal-reached title and text, then passes its
 * captured map to the view model's liveState. h builds a fresh instance with the same view model,
 * map and context for a new continuation. m builds one that way and runs its body o. The greeting
 * is rewritten only when welcomePresenter exists and its child is a TwoLineTextPresenter, but the
 * map is passed on in every case.
 */
package app.animation;

import adapter.ChildItem;
import adapter.ParentItem;

import android.content.Context;

import com.sybemex.jiffy.R;

import eventloop.a0_2;

import java.util.ArrayList;
import java.util.Map;

import app.util.Log2;

public final class GreetingTextUpdate extends qd.i_2 implements ud.e_2 {

	public final Context $context;

	public final DashboardViewModel presenter;

	public final Map values;

	public GreetingTextUpdate(DashboardViewModel viewModel, Map map, Context context, od.e_2 continuation) {
		super(2, continuation);
		this.presenter = viewModel;
		this.values = map;
		this.$context = context;
	}

	@Override
	public final od.e_2 h(Object value, od.e_2 continuation) {
		DashboardViewModel viewModel = this.presenter;
		Map vals = this.values;
		Context context = this.$context;
		return new GreetingTextUpdate(viewModel, vals, context, continuation);
	}

	@Override
	public final Object m(Object object, Object cont) {
		GreetingTextUpdate update = (GreetingTextUpdate) h((a0_2) object, (od.e_2) cont);
		kd.k_2 unit = kd.k_2.a;
		update.o(unit);
		return unit;
	}

	@Override
	public final Object o(Object obj) {
		fd.e_2.R(obj);
		DashboardViewModel viewModel = this.presenter;
		ParentItem groupItem = viewModel.welcomePresenter;
		if (groupItem != null) {
			ArrayList children = groupItem.children;
			ld.j_2.i(children, "it.children");
			ChildItem item = (ChildItem) ld.n_2.X(children);
			String str = null;
			TwoLineTextPresenter textPresenter = null;
			if (item instanceof TwoLineTextPresenter) {
				textPresenter = (TwoLineTextPresenter) item;
			}
			// With a null context, both title and text are set to null but are still announced,
			// through properties 114 and 107.
			if (textPresenter != null) {
				Context context = this.$context;
				String string = context != null ? context.getString(R.string.greeting_day_goal_reached_title) : null;
				textPresenter.title = string;
				textPresenter.notifyPropertyChanged(114);
				Log2.info("TwoLineTextPresenter", "Title set to " + string);
				if (context != null) {
					str = context.getString(R.string.greeting_day_goal_reached_text);
				}
				textPresenter.text = str;
				textPresenter.notifyPropertyChanged(107);
				Log2.info("TwoLineTextPresenter", "Text set to " + str);
			}
		}
		// Runs even when there was no greeting card to rewrite.
		viewModel.liveState.i(values);
		return kd.k_2.a;
	}

}
