/*
 * Holds a set of display options and moves them through an Android Parcel. Most options are boxed
 * so that null can mean "not set". writeToParcel flattens every field in one fixed order, and the
 * nested creator reads them back in that same order into a fresh instance, so the two lists must
 * change together. Only the no-argument constructor fills in defaults.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public final class DisplaySettings implements Parcelable {

    /**
     * A plain int, so it is written with writeInt and reads back as 0 when never set, unlike the
     * boxed fields beside it.
     */
    public int resId;

    /**
     * Boxed values go through writeSerializable, which carries a null through the parcel, so an
     * unset colour stays unset after a round trip.
     */
    public Integer backgroundColor;

    public Integer badgeTextColor;

    public Integer badgeBackgroundColor;

    public Integer borderColor;

    public Integer textColor;

    public Integer number;

    public Integer maxCharacterCount;

    /**
     * This is 255 after the no-argument constructor and 0 after the int constructor.
     */
    public int alpha;

    public Locale locale;

    public String text;
    /**
     * Both sizes start at -2 in the no-argument constructor and at 0 in the int constructor.
     */
    public int widthParam;
    public int heightParam;

    public int offsetX;

    public int offsetY;

    public Integer titleRes;

    public Integer iconRes;

    public Integer badgeGravity;

    public Integer paddingStart;

    public Integer paddingEnd;

    public Integer paddingTop;

    public Integer paddingBottom;

    public Boolean visible;
    /**
     * The kind byte 5 given to the creator is stored in it but is not read while building
     * instances.
     */
    public static final Parcelable.Creator<DisplaySettings> CREATOR = new DisplaySettingsCreator((byte) 5);

    @Override
    public final int describeContents() {
        return 0;
    }

    public DisplaySettings() {
        this.alpha = 255;
        this.widthParam = -2;
        this.heightParam = -2;
        this.visible = Boolean.TRUE;
    }

    /**
     * The int argument is ignored and no defaults are set, so alpha, widthParam and heightParam
     * are 0 and visible is null here.
     */
    public DisplaySettings(int i) {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The field order here is the wire format. createFromParcel reads by position, so
        // inserting, dropping or reordering a write without the same change there misreads every
        // later field.
        parcel.writeInt(this.resId);
        parcel.writeSerializable(this.backgroundColor);
        parcel.writeSerializable(this.badgeTextColor);
        parcel.writeSerializable(this.badgeBackgroundColor);
        parcel.writeSerializable(this.borderColor);
        parcel.writeSerializable(this.textColor);
        parcel.writeSerializable(this.number);
        parcel.writeSerializable(this.maxCharacterCount);
        parcel.writeInt(this.alpha);
        parcel.writeInt(this.widthParam);
        parcel.writeInt(this.heightParam);
        String text = this.text;
        // A null text is written as a null string and comes back as null from readString.
        parcel.writeString(text == null ? null : text.toString());
        parcel.writeInt(this.offsetX);
        parcel.writeInt(this.offsetY);
        parcel.writeSerializable(this.titleRes);
        parcel.writeSerializable(this.iconRes);
        parcel.writeSerializable(this.badgeGravity);
        parcel.writeSerializable(this.paddingStart);
        parcel.writeSerializable(this.paddingEnd);
        parcel.writeSerializable(this.paddingTop);
        parcel.writeSerializable(this.paddingBottom);
        parcel.writeSerializable(this.visible);
        parcel.writeSerializable(this.locale);
    }

    /**
     * The CREATOR of DisplaySettings (kind 5): reads the fields back in the order writeToParcel
     * writes them.
     */
    public static final class DisplaySettingsCreator implements Parcelable.Creator {
        public final byte kind;

        public DisplaySettingsCreator(byte kind) {
            this.kind = kind;
        }

        @Override
        public final Object createFromParcel(Parcel in) {
            // The no-argument constructor's defaults are all overwritten below, so the result
            // reflects only what was parcelled.
            DisplaySettings settings = new DisplaySettings();
            settings.resId = in.readInt();
            settings.backgroundColor = (Integer) in.readSerializable();
            settings.badgeTextColor = (Integer) in.readSerializable();
            settings.badgeBackgroundColor = (Integer) in.readSerializable();
            settings.borderColor = (Integer) in.readSerializable();
            settings.textColor = (Integer) in.readSerializable();
            settings.number = (Integer) in.readSerializable();
            settings.maxCharacterCount = (Integer) in.readSerializable();
            settings.alpha = in.readInt();
            settings.widthParam = in.readInt();
            settings.heightParam = in.readInt();
            settings.text = in.readString();
            settings.offsetX = in.readInt();
            settings.offsetY = in.readInt();
            settings.titleRes = (Integer) in.readSerializable();
            settings.iconRes = (Integer) in.readSerializable();
            settings.badgeGravity = (Integer) in.readSerializable();
            settings.paddingStart = (Integer) in.readSerializable();
            settings.paddingEnd = (Integer) in.readSerializable();
            settings.paddingTop = (Integer) in.readSerializable();
            settings.paddingBottom = (Integer) in.readSerializable();
            settings.visible = (Boolean) in.readSerializable();
            settings.locale = (Locale) in.readSerializable();
            return settings;
        }

        @Override
        public final Object[] newArray(int size) {
            return new DisplaySettings[size];
        }
    }
}
