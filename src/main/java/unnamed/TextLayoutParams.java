/*
 * Value object bundling the TextPaint, text direction heuristic, break strategy and hyphenation
 * frequency that shape a text layout. It is built either from raw values or by copying a
 * PrecomputedText.Params. equals compares paint attributes one by one rather than paint identity,
 * so two params with distinct but equally configured paints match. hashCode and toString read the
 * paint's attributes each time they run, so changing the paint after construction can change all
 * three results.
 */
package unnamed;

import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

public final class TextLayoutParams {
    /**
     * Held by reference, so later edits to the paint show through this object.
     */
    public final TextPaint textPaint;

    public final TextDirectionHeuristic textDir;

    public final int breakStrategy;

    public final int hyphenationFrequency;

    public TextLayoutParams(TextPaint paint, TextDirectionHeuristic dir, int strategy, int frequency) {
        if (Build.VERSION.SDK_INT >= 29) {
            new PrecomputedText.Params.Builder(paint).setBreakStrategy(strategy).setHyphenationFrequency(frequency).setTextDirection(dir)
                    .build();
        }

        textPaint = paint;
        textDir = dir;
        breakStrategy = strategy;
        hyphenationFrequency = frequency;
    }

    /**
     * Copies the four values out of an existing PrecomputedText.Params, a type available only from
     * API 28.
     */
    public TextLayoutParams(PrecomputedText.Params params) {
        textPaint = params.getTextPaint();
        textDir = params.getTextDirection();
        breakStrategy = params.getBreakStrategy();
        hyphenationFrequency = params.getHyphenationFrequency();
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof TextLayoutParams)) {
            return false;
        }

        var params = (TextLayoutParams) o;
        // The cheap int comparisons run first; a mismatch skips the paint checks and returns false
        // at the end.
        if (breakStrategy == params.breakStrategy
                && hyphenationFrequency == params.hyphenationFrequency) {
            var paint = textPaint;

            var paint1 = params.textPaint;
            // Compares size, scale, skew and letter spacing with ==, font feature settings
            // null-safely through TextUtils.equals, and the paint flags.
            if (!(paint.getTextSize() == paint1.getTextSize()
                    && paint.getTextScaleX() == paint1.getTextScaleX()
                    && paint.getTextSkewX() == paint1.getTextSkewX()
                    && paint.getLetterSpacing() == paint1.getLetterSpacing()
                    && TextUtils.equals(paint.getFontFeatureSettings(), paint1.getFontFeatureSettings())
                    && paint.getFlags() == paint1.getFlags())) {
                return false;
            }

            // getTextLocales returns a LocaleList compared by equals; that API exists from API 24.
            if (!paint.getTextLocales().equals(paint1.getTextLocales())) {
                return false;
            }

            // Two null typefaces match; a null typeface against a non-null one does not.
            if (paint.getTypeface() == null) {
                if (paint1.getTypeface() != null) {
                    return false;
                }
            } else if (!paint.getTypeface().equals(paint1.getTypeface())) {
                return false;
            }

            // Directions compare by reference, since TextDirectionHeuristics exposes shared
            // constant instances.
            return textDir == params.textDir;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        Object[] objArr;
        var paint = textPaint;
        objArr = new Object[11];
        objArr[0] = paint.getTextSize();
        objArr[1] = paint.getTextScaleX();
        objArr[2] = paint.getTextSkewX();
        objArr[3] = paint.getLetterSpacing();
        objArr[4] = paint.getFlags();
        objArr[5] = paint.getTextLocales();
        objArr[6] = paint.getTypeface();
        objArr[7] = paint.isElegantTextHeight();
        objArr[8] = textDir;
        objArr[9] = breakStrategy;
        objArr[10] = hyphenationFrequency;

        // ObjectsCompat.hash boxes the eleven values and hashes them as an array.
        return androidx.core.util.ObjectsCompat.hash(objArr);
    }

    @Override
    public final String toString() {
        // The output has the form {textSize=..., textScaleX=..., ...}, with entries in the order
        // they are appended below.
        var sb = new StringBuilder("{");
        var paint = textPaint;
        var sb2 = new StringBuilder();
        sb2.append("textSize=");
        sb2.append(paint.getTextSize());
        sb.append(sb2.toString());
        sb2 = new StringBuilder();
        sb2.append(", textScaleX=");
        sb2.append(paint.getTextScaleX());
        sb.append(sb2.toString());
        sb2 = new StringBuilder();
        sb2.append(", textSkewX=");
        sb2.append(paint.getTextSkewX());
        sb.append(sb2.toString());
        sb2 = new StringBuilder();
        sb2.append(", letterSpacing=");
        sb2.append(paint.getLetterSpacing());
        sb.append(sb2.toString());
        sb2 = new StringBuilder();
        sb2.append(", elegantTextHeight=");
        sb2.append(paint.isElegantTextHeight());
        sb.append(sb2.toString());

        sb2 = new StringBuilder();
        sb2.append(", textLocale=");
        sb2.append(paint.getTextLocales());
        sb.append(sb2.toString());

        sb2 = new StringBuilder();
        sb2.append(", typeface=");
        sb2.append(paint.getTypeface());
        sb.append(sb2.toString());
        // getFontVariationSettings exists only from API 26, so older devices omit that entry.
        if (Build.VERSION.SDK_INT >= 26) {
            sb2 = new StringBuilder();
            sb2.append(", variationSettings=");
            sb2.append(paint.getFontVariationSettings());
            sb.append(sb2.toString());
        }

        sb2 = new StringBuilder();
        sb2.append(", textDir=");
        sb2.append(textDir);
        sb.append(sb2.toString());
        sb2 = new StringBuilder();
        sb2.append(", breakStrategy=");
        sb2.append(breakStrategy);
        sb.append(sb2.toString());
        sb2 = new StringBuilder();
        sb2.append(", hyphenationFrequency=");
        sb2.append(hyphenationFrequency);
        sb.append(sb2.toString());
        sb.append("}");

        return sb.toString();
    }
}
