/*
 * Consumer that ticks ActionButtonItems matching a selected onboarding flow; it only ever sets
 * items checked, never clears them.
 */
package unnamed;

import com.sybemex.jiffy.onboarding.SelectedFlow;

import java.util.function.Consumer;

import app.items.ActionButtonItem;

public final class FlowMatchConsumer implements Consumer {

	public final SelectedFlow flow;
	public final byte clazz;

	public FlowMatchConsumer(SelectedFlow flow, byte clazz) {
		this.clazz = clazz;
		this.flow = flow;
	}

	@Override
	public void accept(Object independent) {
		ActionButtonItem item = (ActionButtonItem) independent;
		// Values are compared by identity; mode 0 also checks any work item when the flow is work,
		// mode 1 needs the exact flow, and any other mode also checks employee items when the flow
		// is employee.
		switch (clazz) {
			case 0:
				if (flow == item.value) {
					item.setChecked(true);
				}
				if (flow.isWork() && item.value.isWork()) {
					item.setChecked(true);
				}
				break;
			case 1:
				if (flow == item.value) {
					item.setChecked(true);
				}
				break;
			default:
				if (flow == item.value) {
					item.setChecked(true);
				}
				if (flow.isEmployee() && item.value.isEmployee()) {
					item.setChecked(true);
				}
		}
	}
}
