/*
 * Draws a single bar anchored at the right edge, as wide as a fraction of the view's width, filled
 * with the color given to setBackgroundColor (green by default).
 */
package com.sybemex.jiffy.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class SingleBar extends View {    
    private Paint paint;
    private float percent = 0;
    
    public SingleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }
    
    public SingleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        this.paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        setBackgroundColor(Color.GREEN);
    }
    
    /**
     * The color goes to the bar paint while the real background is set transparent, so only the
     * bar shows. The paint must exist before this runs, which is why initPaint creates it first.
     */
    @Override
    public void setBackgroundColor(int color) {
        paint.setColor(color);
        super.setBackgroundColor(0x00000000);
    }
    
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        // percent acts as a fraction of the width. For width 200 and 0.25 the bar spans x 150 to
        // 200; at 0 the rectangle is empty.
        canvas.drawRect((int) ((1.0 - percent) * getWidth()), 0, getWidth(), getHeight(), paint);
    }
    
    public void setPercent(float percent) {
        this.percent = percent;
        invalidate();
    }
}
