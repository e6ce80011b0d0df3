/*
 * Immutable settings value sent across process boundaries as a safe parcelable. writeToParcel
 * emits five fields with ids 1 to 5 in declaration order, each as one 4-byte int with booleans as
 * 1 or 0, and CREATOR rebuilds the object on the other side.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ConfigParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ConfigParcel> CREATOR
            = new ParcelCreator2((byte) 20);
    public final int mode;
    public final boolean enabled;
    public final boolean visible;
    public final int priority;
    public final int count;

    public ConfigParcel(final int mode,
                        final boolean enabled,
                        final boolean visible,
                        final int priority,
                        final int count) {
        this.mode = mode;
        this.enabled = enabled;
        this.visible = visible;
        this.priority = priority;
        this.count = count;
    }

    @Override
    public final void writeToParcel(final Parcel out, final int flags) {
        // The returned value is passed back to finishObject after the last field; the ids and
        // sizes written here must match what CREATOR reads.
        final int restore = ParcelWriter.beginObject(20293, out);

        ParcelWriter.writeHeader(out, 1, 4);
        out.writeInt(this.mode);

        ParcelWriter.writeHeader(out, 2, 4);
        out.writeInt(this.enabled ? 1 : 0);

        ParcelWriter.writeHeader(out, 3, 4);
        out.writeInt(visible ? 1 : 0);

        ParcelWriter.writeHeader(out, 4, 4);
        out.writeInt(priority);

        ParcelWriter.writeHeader(out, 5, 4);
        out.writeInt(count);

        ParcelWriter.finishObject(restore, out);
    }
}
