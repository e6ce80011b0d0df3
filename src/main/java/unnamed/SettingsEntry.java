/*
 * An EntryBase with two texts, an int and a flag.
 */
package unnamed;

public final class SettingsEntry extends EntryBase {
    public String firstText;
    public String secondText;
    public int intValue;
    public boolean flag;
}
