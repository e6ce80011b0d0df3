/*
 * Measures from the source's base value, adding the primary offset in mode 0, the secondary offset
 * in mode 1, and nothing in any other mode.
 */
package unnamed;

public final class SpanAccumulator extends SpanBase {

	public final byte mode;
	public final SpanSource source;

	public SpanAccumulator(SpanSource source, byte mode) {
		super(source);
		this.mode = mode;
		this.source = source;
	}

	@Override
	public final float measure() {

		final float result;
		switch (this.mode) {
		case 0:
			result = this.source.base + this.source.primaryOffset;
			break;
		case 1:
			result = this.source.base + this.source.secondaryOffset;
			break;
		default:
			result = this.source.base;
		}
		return result;
	}

}
