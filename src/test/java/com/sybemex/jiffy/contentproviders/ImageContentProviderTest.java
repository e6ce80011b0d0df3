/*
 * Checks that the image content provider draws an owner's picture in the owner's colour. A saved
 * owner's UUID is put into a content URI, and the stream the resolver opens is decoded to a
 * bitmap. The bitmap's centre pixel must equal the colour. Native graphics mode makes drawing
 * produce real pixels that getPixel can read.
 */
package com.sybemex.jiffy.contentproviders;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.sybemex.jiffy.EditOwnerActivityTest;
import com.sybemex.jiffy.Host;
import com.sybemex.jiffy.ProjectManagementActivityTest;
import com.sybemex.jiffy.mediate.JUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;

import app.model2.Project;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageContentProviderTest {

    @org.junit.After
    public void settle() {
        // Calls the shared settleBackground helper after every test in this class.
        EditOwnerActivityTest.settleBackground();
    }

    @Test
    public void anOwnersImageIsACircleInItsColour() throws Exception {
        Host.start();
        Project owner = ProjectManagementActivityTest.save(JUID.nullUUID, "Wayne", false);

        Uri uri = Uri.parse("content://com.sybemex.jiffy.images/" + owner.getUuid());
        Bitmap image;
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            image = BitmapFactory.decodeStream(in);
        }
        // Only the centre pixel is checked, and it lies inside a circle centred in the image. For
        // a 96 by 96 bitmap, that is pixel (48, 48).
        assertEquals(owner.getColor(), image.getPixel(image.getWidth() / 2, image.getHeight() / 2));
    }
}
