package com.sybemex.jiffy.adapters;

import unnamed.PaletteColors;

/**
 * The column count of the colour grid: one row per hue, one column per shade of it.
 */
public class ColorGridColumns {

    public int getColumnCount() {
        return PaletteColors.shadeOffsets.length;
    }
}
