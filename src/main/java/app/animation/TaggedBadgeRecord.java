/*
 * A BadgeRecord subtype that passes its three arguments through unchanged.
 */
package app.animation;

public final class TaggedBadgeRecord extends BadgeRecord {
	public TaggedBadgeRecord(String hash, String title, String subtitle) {
		super(hash, title, subtitle);
	}
}
