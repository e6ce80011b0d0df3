package format;

import app.model2.Project;

import java.util.Comparator;

/**
 * Orders timers as the user arranged them: by position, then by name.
 */
public final class DurationFormatter {
    private DurationFormatter() {
    }

    public static Comparator<Project> timerComparator() {
        return Comparator.comparingInt((Project timer) -> timer.position)
                .thenComparing(timer -> timer.name, Comparator.nullsFirst(String.CASE_INSENSITIVE_ORDER));
    }
}
