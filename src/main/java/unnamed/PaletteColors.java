/*
 * Builds a fixed palette of 45 opaque colors, nine hues by five saturation and value steps. It
 * finds colors in that palette either by exact ARGB match or by the smallest weighted RGB
 * distance. The static block runs after the field initializers, so alphas is already set when the
 * palette is built.
 */
package unnamed;

import android.graphics.Color;

public final class PaletteColors
{
    public static final int[] palette;
    /**
     * Used by the static block as the HSV value of each of the five steps; the palette colors
     * themselves are fully opaque.
     */
    public static final float[] alphas = new float[] {1.0F, 1.0F, 1.0F, 0.7F, 0.4F};
    public static final int[] emptyColors = new int[0];
    /** The shades a group's children take in turn, as offsets into the parent's group of five. */
    public static final int[] shadeOffsets = {0, 1, 2, 3, 4};

    /**
     * The position of exactly this color in the palette, or -1 when it is not a palette color.
     */
    public static int indexOfColor(int argb) {
        // Palette entries all have full alpha, so an argb with any other alpha never matches and
        // yields -1.
        for (int i = 0; i < palette.length; i++) {
            if (palette[i] == argb) {
                return i;
            }
        }
        return -1;
    }

    public static int nearestPaletteIndex(int argb) {
        // Alpha is ignored here; each channel is scaled to the range 0 to 1 before weighting.
        float r1 = (float) Color.red(argb) / 255.0F;
        float g1 = (float) Color.green(argb) / 255.0F;
        float b1 = (float) Color.blue(argb) / 255.0F;
        int[] colors = palette;
        int nearestIdx = 0;
        double minDist = Double.MAX_VALUE;
        int idx = 0;

        for (int count = colors.length; idx < count; ++idx) {
            int color = colors[idx];
            float r2 = (float) Color.red(color) / 255.0F;
            float g2 = (float) Color.green(color) / 255.0F;
            float b2 = (float) Color.blue(color) / 255.0F;
            // Luma-weighted squared distance
            double dist = Math.pow((r1 - r2) * 0.299F, 2.0)
                    + Math.pow((g1 - g2) * 0.587F, 2.0)
                    + Math.pow((b1 - b2) * 0.114F, 2.0);
            // Strict less-than keeps the first of several equally near entries. For pure red, the
            // hue-0 entry at index 42 gives distance 0 and wins.
            if (dist < minDist) {
                minDist = dist;
                nearestIdx = idx;
            }
        }

        return nearestIdx;
    }

    static {
        float[] hues = new float[] {324.0F, 270.0F, 220.0F, 190.0F, 140.0F, 80.0F, 50.0F, 20.0F, 0.0F};
        float[] sat = new float[] {0.3F, 0.6F, 1.0F, 1.0F, 1.0F};
        int[] colors = new int[hues.length * sat.length];

        for (int hIdx = 0; hIdx < hues.length; ++hIdx) {
            float h = hues[hIdx];

            for (int sIdx = 0; sIdx < sat.length; ++sIdx) {
                float s = sat[sIdx];
                float a = alphas[sIdx];
                // The index is hIdx*5+sIdx. For example, index 7 is hue 270 at saturation 1.0 and
                // value 1.0.
                colors[hIdx * sat.length + sIdx] = Color.HSVToColor(new float[]{h, s, a});
            }
        }

        palette = colors;
    }
}
