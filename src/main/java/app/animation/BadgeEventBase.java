/*
 * An abstract view holder that adds nothing to BaseViewHolder.
 */
package app.animation;

import app.model.BaseViewHolder;

public abstract class BadgeEventBase extends BaseViewHolder {
	public BadgeEventBase() {
	}
}
