package com.sybemex.jiffy;

/**
 * Attribute arrays of the app's widgets, read by position with obtainStyledAttributes.
 */
public final class StyleableIds {
    /** 0 fill colour. */
    public static final int[] CircleProgress = R.styleable.CircleProgress;

    /**
     * 0 gravity, 1 text size, 2 text colour, 3 hour, 4 minute, 5 second text, 6 enabled, 7 symbol
     * colour, 8 symbol text size, 9 value colour, 10 value text size.
     */
    public static final int[] TimeSumView = {android.R.attr.gravity, android.R.attr.textSize,
            android.R.attr.textColor, R.attr.hourText, R.attr.minuteText, R.attr.secondText,
            R.attr.sumEnabled, R.attr.symbolColor, R.attr.symbolTextSize, R.attr.valueColor,
            R.attr.valueTextSize};

    /** 0 minimum, 1 maximum header size. */
    public static final int[] SlideOutHeader = {R.attr.minHeaderSize, R.attr.maxHeaderSize};

    private StyleableIds() {
    }
}
