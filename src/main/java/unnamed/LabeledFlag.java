/*
 * Holds an optional flag, label and timestamp, and compares instances by all three fields, where
 * two nulls count as equal. hashCode uses the same three fields, so equal instances hash alike.
 * toString formats through RpcErrorStyle.DEFAULT.
 */
package unnamed;

import com.dropbox.core.util.LangUtil;

import java.util.Arrays;
import java.util.Date;

public final class LabeledFlag {

	public final Date timestamp;
	public final String label;
	public final Boolean flag;

	public LabeledFlag(Boolean flag, String label, Date timestamp) {
		this.flag = flag;
		this.label = label;
		// The timestamp is stored without its milliseconds, as the API keeps times.
		this.timestamp = LangUtil.truncateMillis(timestamp);
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj == this) {
			return Boolean.TRUE;
		}
		if (obj == null) {
			return Boolean.FALSE;
		}

		final Class<?> c1 = obj.getClass();
		final Class<?> c2 = LabeledFlag.class;
		// Requires an exact class match, which for this final class acts like an instanceof check
		// on non-null input.
		if (c1.equals(c2)) {
			final LabeledFlag p = (LabeledFlag) obj;
			return ((this.flag == p.flag) || (this.flag != null && this.flag.equals(p.flag)))
					&& ((this.label == p.label) || (this.label != null && this.label.equals(p.label)))
					&& ((this.timestamp == p.timestamp) || (this.timestamp != null && this.timestamp.equals(p.timestamp)));
		}
		return Boolean.FALSE;
	}

	@Override
	public final int hashCode() {
		final String s = this.label;
		final Date d = this.timestamp;
		final Object[] os = { this.flag, s, d };
		return Arrays.hashCode(os);
	}

	@Override
	public final String toString() {
		return RpcErrorStyle.DEFAULT.format(this, false);
	}
}
