package com.sybemex.jiffy.adapters;

import unnamed.PaletteColors;

/**
 * Walks the app's project palette (unnamed.PaletteColors). Each adapter keeps its own position,
 * so successive nextIndex() calls hand out the palette colors in turn.
 */
public class ProjectColorAdapter {
    private int position = -1;

    public int getCount() {
        return PaletteColors.palette.length;
    }

    public int colorAt(int index) {
        return PaletteColors.palette[index];
    }

    /** The palette entry new projects start on. */
    public int defaultIndex() {
        return 0;
    }

    /** The color's palette index; a color off the palette gives the nearest palette color's. */
    public int indexOfColor(int color) {
        int index = PaletteColors.indexOfColor(color);
        return index >= 0 ? index : PaletteColors.nearestPaletteIndex(color);
    }

    /** The index after the given one, wrapping at the palette's end. */
    public int nextIndex(int index) {
        return (index + 1) % getCount();
    }

    /** The next index of this adapter's walk through the palette. */
    public int nextIndex() {
        position = nextIndex(position);
        return position;
    }
}
