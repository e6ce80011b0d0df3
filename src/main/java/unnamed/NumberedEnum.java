package unnamed;

/**
 * An enum constant that has a numeric code.
 */
public interface NumberedEnum {
    int getCode();
}
