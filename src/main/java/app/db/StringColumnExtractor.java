package app.db;

import functions.Continuation;

import lambdas.FunctionBase;

import runtime.PopupClickListener;
import runtime.Preconditions;

import text.RegexMatch;

public final class StringColumnExtractor extends FunctionBase implements Continuation {
    public static final StringColumnExtractor INSTANCE = new StringColumnExtractor(1);

    public StringColumnExtractor(int i) {
        super(i);
    }

    // Returns the first capture group of a regex match.
    @Override
    public final Object invoke(Object obj) {
        RegexMatch match = (RegexMatch) obj;
        Preconditions.checkNotNullParameter(match, "value");
        // The group values are built once and cached on the match, so later calls reuse them.
        if (match.groupValues == null) {
            match.groupValues = new PopupClickListener(match);
        }
        PopupClickListener groups = match.groupValues;
        Preconditions.checkNotNull(groups);
        // Group 1 is the text after the colon. It may be empty, because the pattern allows zero
        // word characters.
        return (String) groups.get(1);
    }
}
