package com.sybemex.supportlibrary;

import com.sybemex.jiffy.R;

/**
 * The attribute sets of the scalable views, as the app's resources define them.
 */
public final class Styleable {
    public static final int[] ScalableTextView = R.styleable.ScalableTextView;
    public static final int ScalableTextView_minTextSize = R.styleable.ScalableTextView_minTextSize;
    public static final int[] ScalableSpace = R.styleable.ScalableSpace;
    public static final int ScalableSpace_minScaleHeight = R.styleable.ScalableSpace_minScaleHeight;
    public static final int ScalableSpace_maxScaleHeight = R.styleable.ScalableSpace_maxScaleHeight;

    private Styleable() {
    }
}
