/*
 * Message kinds, each with a byte code from 0 to 3 that getCode returns widened to int.
 */
package unnamed;

public enum MessageType implements NumberedEnum {

    UNKNOWN(0),
    DATA_MESSAGE(1),
    TOPIC(2),
    DISPLAY_NOTIFICATION(3);

    public final byte value;

    MessageType(int value) {
        this.value = (byte)value;
    }


    @Override
    public final int getCode() {
        return this.value;
    }
}
