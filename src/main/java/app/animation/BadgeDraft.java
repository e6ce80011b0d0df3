/*
 * A mutable holder for a target reference, its UUID and an enabled flag.
 */
package app.animation;

import ui.item.BaseItem;
import java.util.UUID;
import refs.TargetRef;

public final class BadgeDraft extends BaseItem {
	public boolean enabled;
	public TargetRef target;
	public UUID targetId;
}
