package unnamed;

/**
 * Turns the text of a setting into a value of one type (EnumConverter for enums). kind tells the
 * converters apart; type is the class of the values made.
 */
public abstract class ConverterBase {
    public final int kind;
    public final Class type;

    public ConverterBase(int kind, Class type) {
        this.kind = kind;
        this.type = type;
    }

    /** The name of the type, for messages. */
    public abstract String getTypeName();

    /** The value that the text stands for; throws IllegalArgumentException if none. */
    public abstract Object convert(String value);
}
