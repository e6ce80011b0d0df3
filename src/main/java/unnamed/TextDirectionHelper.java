/*
 * Gives a StaticLayout builder the text direction that the TextView reports through a reflective
 * getTextDirectionHeuristic call. If that lookup or call throws an Exception, it falls back to
 * first-strong left-to-right, while other Throwables propagate.
 */
package unnamed;

import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.widget.TextView;

public class TextDirectionHelper extends StaticLayoutConfigurer {
    @Override
    public void configure(StaticLayout.Builder builder, TextView textView) {
        Object textDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR;
        try {
            textDirectionHeuristic = TextViewReflection.findMethod("getTextDirectionHeuristic").invoke(textView, null);
        } catch (Exception e) {
            // keeps FIRSTSTRONG_LTR
        } catch (Throwable e) {
            throw e;
        }
        builder.setTextDirection((TextDirectionHeuristic) textDirectionHeuristic);
    }
}
