package messages;

/**
 * The message card shown on the dashboard until it is dismissed under key: the dark-mode notice.
 * message is the extra text that non-English users get as a second action.
 */
public final class MessageConfig {
    public final String key = "dark-mode";
    public final String title = "Dark mode";
    public final String text = "Jiffy now follows the dark mode setting of your device. You can change it in the settings.";
    public final String message = "Dark mode can be set in the settings, under appearance.";
}
