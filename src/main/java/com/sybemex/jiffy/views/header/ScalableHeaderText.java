/*
 * Draws one line of text that shrinks smoothly between a start and an end text size. The text is
 * rendered once at the start size into a bitmap, together with a separate ellipsis bitmap. The
 * bitmap is then drawn scaled, with alpha, and tinted through a colour filter. setScale maps a
 * collapse fraction to a draw scale and an alpha, and onMeasure reports the scaled height. When
 * the scaled text is wider than the view, onDraw cuts it at a character boundary and appends the
 * ellipsis. Changing the text, sizes or typeface throws away the bitmap and rebuilds it.
 */
package com.sybemex.jiffy.views.header;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.sybemex.jiffy.R;

public class ScalableHeaderText extends View {
    private static final String TAG = ScalableHeaderText.class.getSimpleName();

    private TextPaint textPaint;
    private Paint paint;
    private Bitmap textBitmap;
    /**
     * Overwritten by the styled attribute in the three-argument constructor, where a missing
     * attribute gives null.
     */
    private CharSequence text = "Testing";
    private int measuredWidth;
    private float scale = 1f;
    private float startScale = 1f;
    private float endScale = 1f;
    private float alpha;
    private float startTextSize;
    private float endTextSize;
    private Typeface typeface;
    private int textColor;
    /**
     * Per-character advance widths at the start size. onDraw uses them to find where to cut.
     */
    private float[] charWidths;
    private Bitmap ellipsisBitmap;
    /**
     * Starts at -1 so the first setScale call always runs.
     */
    private float lastScale = -1;

    public ScalableHeaderText(Context context) {
        this(context, null);
    }

    public ScalableHeaderText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScalableHeaderText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Load attributes
        endTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24f, context.getResources().getDisplayMetrics());
        startTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 32f, context.getResources().getDisplayMetrics());
        final TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ScalableHeaderText, 0, 0);

        try {
            startTextSize = ta.getDimension(1, startTextSize);
            endTextSize = ta.getDimension(2, endTextSize);
            endScale = ta.getFloat(3, endScale);
            startScale = ta.getFloat(4, startScale);
            // A null or empty text makes prepareText skip the bitmap, and onMeasure then reports
            // 0x0.
            text = ta.getString(0);
        } finally {
            ta.recycle();
        }
    }

    @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    public ScalableHeaderText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setScale(float scale) {
        if (lastScale == scale) {
            return;
        }
        lastScale = scale;

        // Calculate correct scale factor
        float endFactor = endTextSize / startTextSize;
        this.scale = ValueInterpolator.interpolate(endFactor, 1, scale);
        setPivotX(0);
        setPivotY(getHeight());

        // Check if alpha animation is needed
        if (endScale != startScale) {
            alpha = ValueInterpolator.interpolate(startScale, endScale, scale);
        } else {
            alpha = endScale;
        }
        ensurePaint();
        // Example: alpha 0.5 gives 127. Values outside 0..1 are clamped to 0..255.
        paint.setAlpha(Math.min(255, Math.max(0, (int) (alpha * 255))));
        // The measured height depends on scale, so every scale change needs a new layout pass.
        requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (textBitmap != null) {
            // ellipsisBitmap is created together with textBitmap, so it is present whenever this
            // branch runs.
            float ellipsisWidth = ellipsisBitmap.getWidth();
            // Leaves room for the ellipsis at the current scale.
            float maxWidth = getWidth() - ellipsisWidth * scale;
            float actualWidth = textBitmap.getWidth() * scale;
            float widthSoFar = 0;
            boolean didClip = false;
            float clipPosition = widthSoFar;
            if (actualWidth > getWidth()) {
                // Find where to cut the text so that the ellipsis fits after it
                for (int i = 0; i < charWidths.length; i++) {
                    widthSoFar += charWidths[i];
                    if (widthSoFar * scale > maxWidth) {
                        widthSoFar -= charWidths[i];
                        widthSoFar--;
                        break;
                    }
                } // End for
                didClip = true;
                clipPosition = widthSoFar;
            } // End if maxwidth is too great


            int saveCount = canvas.save();
            if (didClip) {
                // The clip rectangle is in view pixels, so the unscaled cut position is multiplied
                // by scale.
                canvas.clipRect(0, 0, clipPosition * scale, getHeight());
            }
            canvas.scale(scale, scale);
            canvas.drawBitmap(textBitmap, 0, 0, paint);
            canvas.restoreToCount(saveCount);
            if (didClip) {
                saveCount = canvas.save();
                canvas.scale(scale, scale);
                // The canvas is scaled here, so the ellipsis goes at the unscaled cut position,
                // right after the clipped text.
                canvas.drawBitmap(ellipsisBitmap, widthSoFar, 0, paint);
                canvas.restoreToCount(saveCount);
            }
        } // End if not null
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Builds the bitmap lazily on the first measure if it is still missing.
        prepareText();
        if (textBitmap == null) {
            setMeasuredDimension(0, 0);
        } else {
            setMeasuredDimension(measuredWidth, (int) (textBitmap.getHeight() * scale));
        }
    }

    public CharSequence getText() {
        return text;
    }

    public void setText(CharSequence text) {
        this.text = text;
        // Text is baked into the bitmap, so a new text needs a rebuild.
        recycleText();
    }

    private void recycleText() {
        if (textBitmap != null) {
            textBitmap.recycle();
            textBitmap = null;
        }
        prepareText();
        requestLayout();
        invalidate();
    }

    private void ensurePaint() {
        if (paint == null) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        }
    }

    private void prepareText() {
        if (textPaint == null) {
            // The paint is created once, at the start size and in black. The black glyphs are
            // later tinted by the SRC_IN colour filter in setTextColor.
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
            textPaint.setTextSize(startTextSize);
            textPaint.setColor(Color.BLACK);
            if (typeface != null) {
                textPaint.setTypeface(typeface);
            }
        }

        if (textBitmap == null && !TextUtils.isEmpty(text)) {
            int width = (int) textPaint.measureText(text.toString());
            // Height is the font's line spacing. The baseline sits one descent above the bottom.
            int height = (int) textPaint.getFontMetrics(null);
            float endFactor = endTextSize / startTextSize;

            // Limit the bitmap width to what fits on screen at the end scale.
            width = (int) Math.min(width, getContext().getResources().getDisplayMetrics().widthPixels / endFactor);

            // Get the widths of all characters
            charWidths = new float[text.length()];
            textPaint.getTextWidths(text.toString(), charWidths);

            // And with the new height and width we create a bitmap that we draw the text to
            textBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(textBitmap);
            canvas.drawText(text, 0, text.length(), 0, height - textPaint.descent(), textPaint);

            // And also create the ellipsis char bitmap.
            width = (int) textPaint.measureText("…");
            height = (int) textPaint.getFontMetrics(null);
            ellipsisBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(ellipsisBitmap);
            canvas.drawText("…", 0, 1, 0, height - textPaint.descent(), textPaint);

            if (paint == null) {
                paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            }
        }

        ensurePaint();
    }

    public float getEndTextSize() {
        return endTextSize;
    }

    public void setEndTextSize(float endTextSize) {
        // endTextSize only affects the bitmap width cap and the scale factor, so the paint size is
        // not changed.
        this.endTextSize = endTextSize;
        recycleText();
    }

    public float getStartTextSize() {
        return startTextSize;
    }

    public void setStartTextSize(float startTextSize) {
        this.startTextSize = startTextSize;
        // If the paint does not exist yet, the new size is applied when prepareText creates it.
        if (textPaint != null) {
            textPaint.setTextSize(startTextSize);
        }
        recycleText();
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        // SRC_IN keeps each glyph's alpha and replaces its colour, so recolouring needs no bitmap
        // rebuild.
        PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_IN);
        ensurePaint();
        paint.setColorFilter(porterDuffColorFilter);
        invalidate();
    }

    public void setTypeFace(Typeface typeface) {
        this.typeface = typeface;
        // Before the paint exists, the typeface is only stored and is applied when prepareText
        // creates the paint.
        if (textPaint != null) {
            textPaint.setTypeface(typeface);
            recycleText();
        }
    }
}
