package com.sybemex.jiffy.views;

/**
 * One tick of a GraphView: its column index, its text, whether it is drawn and the gravity that
 * places it in its slot. The end ticks may be highlighted with their own gravity.
 */
public class ChartLabel {
    public final int index;
    public String text;
    public boolean visible;
    public int gravity;
    public boolean highlighted;
    public int highlightStyle;

    public ChartLabel(int index, String text, boolean visible, int gravity) {
        this.index = index;
        this.text = text;
        this.visible = visible;
        this.gravity = gravity;
    }
}
