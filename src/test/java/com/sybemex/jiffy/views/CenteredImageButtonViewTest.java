/*
 * Checks how CenteredImageButtonView measures and draws, using Robolectric's native graphics so
 * that drawn pixels can be read back. Each test builds the view from an empty attribute set. The
 * drawing tests put the view in a 200 by 40 FrameLayout, draw the parent into a bitmap and inspect
 * the pixels. One test checks a set drawable's colour; the other finds the bounding box of the
 * drawn string.
 */
package com.sybemex.jiffy.views;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Robolectric only rasterises drawing in NATIVE mode, so without it the getPixel checks below
 * would have no drawn pixels to read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CenteredImageButtonViewTest {

    private static CenteredImageButtonView viewWithoutAttributes() {
        // An empty AttributeSet sets no string or dimensions, so the view falls back to its
        // defaults.
        return new CenteredImageButtonView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
    }

    @Test
    public void aViewWithoutItsStringMeasuresToItsDefaultSize() {
        CenteredImageButtonView view = viewWithoutAttributes();
        // UNSPECIFIED specs let the view choose its own size, which here must be 200 by 40.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        assertEquals(200, view.getMeasuredWidth());
        assertEquals(40, view.getMeasuredHeight());
    }

    /** Draws the view, 200 by 40 pixels, the way its parent does. */
    private static Bitmap drawnInAParent(CenteredImageButtonView view) {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        parent.addView(view);
        parent.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        // layout must follow measure and come before draw, or the child keeps zero-size bounds.
        parent.layout(0, 0, 200, 40);
        Bitmap bitmap = Bitmap.createBitmap(200, 40, Bitmap.Config.ARGB_8888);
        parent.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void itsParentDrawsItsDrawableWithoutABackground() {
        CenteredImageButtonView view = viewWithoutAttributes();
        GradientDrawable square = new GradientDrawable();
        square.setColor(Color.BLUE);
        square.setSize(10, 10);
        view.setExampleDrawable(square);
        // Pixel (5,5) must be exactly opaque blue, so nothing may be drawn over it or blended into
        // it.
        assertEquals(Color.BLUE, drawnInAParent(view).getPixel(5, 5));
    }

    @Test
    public void itsStringIsDrawnAcrossItsMiddleInsideIt() {
        CenteredImageButtonView view = viewWithoutAttributes();
        view.setExampleDimension(20f);
        view.setExampleString("HH");
        Bitmap bitmap = drawnInAParent(view);
        // The bounds start inverted so that the first non-transparent pixel found replaces each of
        // them.
        int left = 200, right = -1, top = 40, bottom = -1;
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 40; y++) {
                // The bitmap starts fully transparent, so any non-zero pixel is ink from the drawn
                // string.
                if (bitmap.getPixel(x, y) != 0) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        // The ink's horizontal middle must be 100 within 3 pixels; ink from 80 to 121 gives
        // (80+121)/2 = 100.
        assertEquals(100, (left + right) / 2, 3);
        // Top above row 0 and bottom below row 39 mean the text touches neither edge, so it is not
        // clipped.
        assertTrue(top > 0 && bottom < 39);
    }
}
