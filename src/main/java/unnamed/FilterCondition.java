/*
 * Selects one work constraint by kind and decides, from a tracked value, whether that constraint
 * holds the work back. appliesTo reports whether the entry asks for the constraint. isBlocked
 * reads a Boolean for kinds 0 and 1 and any other kind, and a NetworkStatus for kinds 2 and 3.
 */
package unnamed;

import android.os.Build;

public final class FilterCondition extends ConditionBase {

	public final byte kind;

	public FilterCondition(ConditionHost constraintTracker, byte kind) {
		super(constraintTracker);
		this.kind = kind;
	}

	@Override // ConditionBase
	public final boolean appliesTo(WorkEntry detector) {
		final boolean result;
		switch (this.kind) {
		case 0:
			result = detector.constraints.requiresCharging;
			break;
		case 1:
			result = detector.constraints.requiresBatteryNotLow;
			break;
		case 2:
			result = detector.constraints.requiredNetwork == 2;
			break;
		case 3:
			// On API 30 and up, kind 3 also matches required network type 6.
			result = detector.constraints.requiredNetwork == 3
					|| (Build.VERSION.SDK_INT >= 30 && detector.constraints.requiredNetwork == 6);
			break;
		default:
			result = detector.constraints.requiresStorageNotLow;
			break;
		}
		return result;
	}

	@Override // ConditionBase
	public final boolean isBlocked(Object value) {
		final boolean result;
		switch (this.kind) {
		case 0:
			result = !(boolean) value;
			break;
		case 1:
			result = !(boolean) value;
			break;
		case 2:
			final NetworkStatus range = (NetworkStatus) value;
			range.getClass();
			// From API 26 a connection counts only once it is also validated, so a connected but
			// unvalidated network blocks.
			if (Build.VERSION.SDK_INT >= 26) {
				result = !(range.connected && range.validated);
			} else {
				result = !range.connected;
			}
			break;
		case 3:
			final NetworkStatus range2 = (NetworkStatus) value;
			range2.getClass();
			result = !range2.connected || range2.metered;
			break;
		default:
			result = !(boolean) value;
			break;
		}
		return result;
	}
}
