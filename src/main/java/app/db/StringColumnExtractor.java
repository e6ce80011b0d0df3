/*
 * Kotlin function object that turns a regex match into its first capture group.
 * NamedParamStatement maps its :name matches through the shared INSTANCE to get bare placeholder
 * names.
 */
package app.db;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.MatchResult;

public final class StringColumnExtractor extends Lambda implements Function1 {
    public static final StringColumnExtractor INSTANCE = new StringColumnExtractor(1);

    public StringColumnExtractor(int i) {
        super(i);
    }

    // Returns the first capture group of a regex match.
    @Override
    public final Object invoke(Object obj) {
        MatchResult match = (MatchResult) obj;
        Intrinsics.checkNotNullParameter(match, "value");
        return match.getGroupValues().get(1);
    }
}
