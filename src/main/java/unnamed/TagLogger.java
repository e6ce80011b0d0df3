package unnamed;

/**
 * The analytics service's logger, handed out by AnalyticsComponent.logger(); its tag decides
 * whether debug output is shown.
 */
public class TagLogger {
    public final String tag;

    public TagLogger(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
