package unnamed;

/** The builder of ConfigMessage, which has no setters of its own. */
public final class ConfigMessageBuilder extends MessageLiteBuilder {
    public ConfigMessageBuilder(ConfigMessage defaultInstance) {
        super(defaultInstance);
    }
}
