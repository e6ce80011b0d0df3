package unnamed;

import com.sybemex.jiffy.onboarding.SelectedFlow;

import java.util.function.Consumer;

public final class FlowMatchConsumer implements Consumer {

	public final SelectedFlow flow;
	public final byte clazz;

	public FlowMatchConsumer(SelectedFlow flow, byte clazz) {
		this.clazz = clazz;
		this.flow = flow;
	}

	@Override
	public void accept(Object independent) {
		FlowOptionItem item = (FlowOptionItem) independent;
		switch (clazz) {
			case 0:
				if (flow == item.selectedFlow) {
					item.setSelected(true);
				}
				if (flow.isWork() && item.selectedFlow.isWork()) {
					item.setSelected(true);
				}
				break;
			case 1:
				if (flow == item.selectedFlow) {
					item.setSelected(true);
				}
				break;
			default:
				if (flow == item.selectedFlow) {
					item.setSelected(true);
				}
				if (flow.isEmployee() && item.selectedFlow.isEmployee()) {
					item.setSelected(true);
				}
		}
	}
}
