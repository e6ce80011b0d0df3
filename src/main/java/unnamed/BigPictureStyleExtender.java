/*
 * Configures a BigPictureStyle on the notification builder held by the given DuplicateDetector,
 * taking the picture and large icon from the public icon fields. From API 31 the picture is
 * converted to a platform Icon with the detector's context; below that, only an icon whose
 * getType() is 1 is turned into a Bitmap picture.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.graphics.drawable.IconCompat;

public final class BigPictureStyleExtender extends NotificationStyle {

    public IconCompat icon;
    public boolean showLargeIcon;
    public IconCompat largeIcon;

    @Override
    public final void applyToBuilder(final DuplicateDetector duplicateDetector) {
        final Notification.Builder builder = (Notification.Builder) duplicateDetector.builder;
        // The style starts with a null title; below API 31 the style returned by setPicture is the
        // one used afterwards.
        Notification.BigPictureStyle bigPictureStyle = BigPictureStyleHelper.setTitle(BigPictureStyleHelper.create(builder), null);
        if (this.icon != null) {
            if (Build.VERSION.SDK_INT >= 31) {
                BigPictureStyleApi31.setPicture(bigPictureStyle, IconConverter.toIcon(this.icon, (Context) duplicateDetector.context));
            } else if (this.icon.getType() == 1) {
                final IconCompat icon = this.icon;
                Bitmap found = null;
                int type = icon.mType;
                Bitmap bitmap;
                // mType -1 takes mObj1 only when it is a Bitmap, else null; 5 flattens the
                // adaptive bitmap to a legacy one; any other type leaves the method before the
                // large icon is set.
                if (type == -1) {
                    final Object obj = icon.mObj1;
                    if (obj instanceof Bitmap) {
                        found = (Bitmap) obj;
                    }
                    bitmap = found;
                } else if (type == 1) {
                    bitmap = (Bitmap) icon.mObj1;
                } else if (type == 5) {
                    bitmap = IconCompat.createLegacyIconFromAdaptiveIcon((Bitmap) icon.mObj1, true);
                } else {
                    FirebaseDispatcher.throwIllegalState(icon, "called getBitmap() on ");
                    return;
                }
                bigPictureStyle = BigPictureStyleHelper.setPicture(bigPictureStyle, bitmap);
            }
        }
        if (this.showLargeIcon) {
            // With showLargeIcon set, a null largeIcon clears the large icon instead of leaving it
            // untouched.
            if (this.largeIcon == null) {
                BigPictureStyleHelper.setLargeIcon(bigPictureStyle, null);
            } else {
                BigPictureIconHelper.setLargeIcon(bigPictureStyle, IconConverter.toIcon(this.largeIcon, (Context) duplicateDetector.context));
            }
        }
        if (Build.VERSION.SDK_INT >= 31) {
            BigPictureStyleApi31.showWhenCollapsed(bigPictureStyle, false);
            BigPictureStyleApi31.setContentDescription(bigPictureStyle, null);
        }
    }
}
