/*
 * Carries an IntentSender, an Intent, a request code and flags across a Parcel. writeToParcel
 * writes them in a fixed order, and the creator registered under key 16 reads them back in that
 * same order, so any new field must be added at the same position in both.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntentSenderParcel implements Parcelable {
    public final IntentSender sender;
    public final Intent intent;
    public final int requestCode;
    /**
     * This field is separate from writeToParcel's flags parameter: the parameter only goes to
     * writeParcelable, while this value is written as a plain int.
     */
    public final int flags;

    public IntentSenderParcel(IntentSender sender, Intent intent, int requestCode, int flags) {
        this.sender = sender;
        this.intent = intent;
        this.requestCode = requestCode;
        this.flags = flags;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.sender, flags);
        dest.writeParcelable(this.intent, flags);
        dest.writeInt(this.requestCode);
        dest.writeInt(this.flags);
    }

    public static final Parcelable.Creator<IntentSenderParcel> CREATOR = new ParcelCreator((byte)16);
    static {
        // Read back in the order writeToParcel writes: sender, intent, requestCode, flags.
        ParcelCreator.register(16, (in, loader) -> new IntentSenderParcel(
                in.readParcelable(IntentSender.class.getClassLoader()),
                in.readParcelable(Intent.class.getClassLoader()), in.readInt(), in.readInt()),
                IntentSenderParcel[]::new);
    }
}
