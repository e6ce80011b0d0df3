/*
 * Static helpers that each pass one TextView property straight to the matching TextView getter or
 * setter, covering break strategy, hyphenation frequency, and compound drawable tint list and
 * mode. No value is checked or converted on the way. All eight TextView methods used here exist
 * only from API level 23, so callers must not reach them on older devices.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.widget.TextView;

public abstract class TextViewApi
{
    /**
     * Returns one of the Layout.BREAK_STRATEGY_* constants.
     */
    public static int getBreakStrategy(final TextView textView) {
        return textView.getBreakStrategy();
    }
    
    public static ColorStateList getCompoundDrawableTintList(final TextView textView) {
        return textView.getCompoundDrawableTintList();
    }
    
    public static PorterDuff.Mode getCompoundDrawableTintMode(final TextView textView) {
        return textView.getCompoundDrawableTintMode();
    }
    
    /**
     * Returns one of the Layout.HYPHENATION_FREQUENCY_* constants.
     */
    public static int getHyphenationFrequency(final TextView textView) {
        return textView.getHyphenationFrequency();
    }
    
    public static void setBreakStrategy(final TextView textView, final int breakStrategy) {
        textView.setBreakStrategy(breakStrategy);
    }
    
    /**
     * Passing null clears the compound drawable tint.
     */
    public static void setCompoundDrawableTintList(final TextView textView, final ColorStateList compoundDrawableTintList) {
        textView.setCompoundDrawableTintList(compoundDrawableTintList);
    }
    
    public static void setCompoundDrawableTintMode(final TextView textView, final PorterDuff.Mode compoundDrawableTintMode) {
        textView.setCompoundDrawableTintMode(compoundDrawableTintMode);
    }
    
    public static void setHyphenationFrequency(final TextView textView, final int hyphenationFrequency) {
        textView.setHyphenationFrequency(hyphenationFrequency);
    }
}
